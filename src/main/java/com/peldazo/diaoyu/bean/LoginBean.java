/*
 * Carries a member's profile values as public mutable fields, with sex, member_type and status as
 * ints and the rest as strings.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//登录/个人信息
public class LoginBean implements Serializable{
	public String memberId,reason,nickName,xing,image_head,tel,area,experience_type;
	public int sex,member_type,status;
	public String experience;
}
