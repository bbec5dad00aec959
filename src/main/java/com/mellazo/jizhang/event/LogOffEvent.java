/*
 * A marker object with no fields, so receivers react to its type alone.
 */
package com.mellazo.jizhang.event;

/**
 * 描述：退出登陆intent
 */

public class LogOffEvent {

    public LogOffEvent() {
    }
}
