/*
 * Carries the Date of a saved record, set by the constructor.
 */
package com.mellazo.jizhang.event;

import java.util.Date;

public class RecordSaveEvent {

    public RecordSaveEvent(Date date) {
        this.date = date;
    }

    public Date date;
}
