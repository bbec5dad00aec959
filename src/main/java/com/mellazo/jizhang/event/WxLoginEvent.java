/*
 * Carries the login code string handed to the constructor and stores it in code.
 */
package com.mellazo.jizhang.event;

/**
 * 描述：微信登录
 */
public class WxLoginEvent {

    public WxLoginEvent(String code) {
        this.code = code;
    }

    public String code;
}
