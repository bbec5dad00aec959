/*
 * A marker object with no fields; it carries no data, only its type.
 */
package com.mellazo.jizhang.event;

public class RecordPageChangeEvent {

    public RecordPageChangeEvent() {
    }
}
