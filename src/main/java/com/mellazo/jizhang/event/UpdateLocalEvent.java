/*
 * A marker object with no fields, so its type alone is the signal to act.
 */
package com.mellazo.jizhang.event;

public class UpdateLocalEvent {

    public UpdateLocalEvent() {
    }
}
