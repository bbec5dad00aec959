/*
 * Carries an isLogout flag, which stays false when the no-argument constructor is used.
 */
package com.mellazo.jizhang.event;

/**
 * 描述：登录
 */
public class LoginEvent {

    public boolean isLogout;

    public LoginEvent() {
    }

    public LoginEvent(boolean isLogout) {
        this.isLogout = isLogout;
    }
}
