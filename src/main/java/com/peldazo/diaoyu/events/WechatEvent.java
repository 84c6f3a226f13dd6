/*
 * Mutable holder for one OkGo Response<String>, set in the constructor and replaceable through the
 * setter.
 */
package com.peldazo.diaoyu.events;

import com.lzy.okgo.model.Response;

public class WechatEvent {

	private Response<String> message;

	public WechatEvent(Response<String> message){
		this.message = message;
	}

	public Response<String> getMessage() {
		return message;
	}

	public void setMessage(Response<String> message) {
		this.message = message;
	}

}
