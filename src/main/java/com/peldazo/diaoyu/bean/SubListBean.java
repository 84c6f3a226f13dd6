/*
 * Holds a list of members with contact fields and an int member_type, an int count, and three
 * further counts kept as strings.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

//订阅页面：
public class SubListBean   implements Serializable{
    public List<SubList>  list;
    public String  count1,count2,count3;
    public int  count;
    public class SubList implements Serializable{

        public String image_head,nickName,memberId,openid_wx,create_time,tel;
        public int member_type;
    }
}
