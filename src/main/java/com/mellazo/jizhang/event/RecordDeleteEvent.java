/*
 * A marker object with no payload, so only its type matters.
 */
package com.mellazo.jizhang.event;

/**
 * description:删除账单
 */

public class RecordDeleteEvent {
    public RecordDeleteEvent() {
    }
}
