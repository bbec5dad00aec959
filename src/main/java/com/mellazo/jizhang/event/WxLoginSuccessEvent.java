/*
 * A marker object with no fields that reports success and carries no data.
 */
package com.mellazo.jizhang.event;

/**
 * 描述：登录成功
 */

public class WxLoginSuccessEvent {

    public WxLoginSuccessEvent() {
    }
}
