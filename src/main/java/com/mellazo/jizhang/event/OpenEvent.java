/*
 * A marker object with no fields, so its type alone is the message.
 */
package com.mellazo.jizhang.event;

/**
 * 描述：打开savedFragment
 */
public class OpenEvent {

    public OpenEvent() {
    }
}
