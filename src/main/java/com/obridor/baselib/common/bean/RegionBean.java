package com.obridor.baselib.common.bean;

import java.io.Serializable;

/**
 * A user's region as the server sends it ({"province", "city", "district"}, the fields
 * UpdateUserBean.Region sends). Shown as the names one after another, e.g. "广东省 深圳市 南山区";
 * a city named like its province (北京市) is shown once.
 */
public class RegionBean implements Serializable {
    private String province;
    private String city;
    private String district;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{province, city, district}) {
            if (part == null || part.isEmpty() || sb.indexOf(part) >= 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(part);
        }
        return sb.toString();
    }
}
