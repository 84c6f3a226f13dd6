/*
 * Holds a member's full profile as public fields; fields such as fen_num, is_focus and storeId are
 * ints, while wallet, coupon_money and expend_money are strings.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//获取个人信息
public class MyBean  implements Serializable{
	public String guildId,password2,area,video_count,share_url,reason,nickName,xing,sign,birthday,image_head,wallet,alipay,tel,coupon_money,erweima,trueName,weixin,roomId,expend_money,news_count,song,shou,goods,good_count,focus,spreadId1,experience,growth,memberId;
	public int fen_num,fensi,type,experience_type,sex,member_type,status,is_focus,is_look,storeId,is_kai,is_ok;
	public String openid_wx;
}
