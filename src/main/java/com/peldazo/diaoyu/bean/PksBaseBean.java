/*
 * Extends BaseBean with a list of members, each flagged by is_invite, which starts false.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class PksBaseBean extends BaseBean{

	public List<PksBean> data;

	public class PksBean implements Serializable {
		public String nickName,image_head,roomId,memberId;
		public boolean is_invite=false;
	}
}
