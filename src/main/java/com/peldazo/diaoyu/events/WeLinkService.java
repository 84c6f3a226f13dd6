package com.peldazo.diaoyu.events;

import cn.jpush.android.service.JCommonService;

/**
 * 极光推送通用服务
 */
public class WeLinkService extends JCommonService {

}
