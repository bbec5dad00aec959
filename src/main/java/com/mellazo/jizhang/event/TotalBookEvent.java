/*
 * Carries one string id for the total book, set at construction.
 */
package com.mellazo.jizhang.event;

/**
 * 描述：总账本id
 */

public class TotalBookEvent {

    public String id;

    public TotalBookEvent(String id) {
        this.id = id;
    }
}
