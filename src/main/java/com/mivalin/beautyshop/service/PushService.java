/*
 * Empty subclass of the JPush common service; all behaviour comes from JCommonService.
 */
package com.mivalin.beautyshop.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
