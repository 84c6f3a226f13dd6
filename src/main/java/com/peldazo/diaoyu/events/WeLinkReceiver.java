package com.peldazo.diaoyu.events;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 自定义接受器
 */
public class WeLinkReceiver extends JPushMessageReceiver {

}
