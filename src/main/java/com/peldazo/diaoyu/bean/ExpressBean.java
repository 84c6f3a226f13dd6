/*
 * Serializable holder of an express id and a company name.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class ExpressBean implements Serializable {
    public String expressId;
    public String company_name;
}
