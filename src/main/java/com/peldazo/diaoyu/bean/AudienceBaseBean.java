/*
 * Nests an AudienceBean inside BaseBean; its count and list hold Audience entries that each have a
 * member id, an avatar and a nickname.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class AudienceBaseBean extends BaseBean {
    public AudienceBean data;
    public class AudienceBean implements Serializable{
        public int count;
        public List<Audience> list;
        public class Audience implements Serializable{
            public String memberId;
            public String image_head;
            public String nickName;
        }
    }
}
