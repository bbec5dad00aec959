/*
 * Optionally carries the updated MoneyRecord; the no-argument constructor leaves moneyRecord null,
 * which receivers must allow for.
 */
package com.mellazo.jizhang.event;

import com.mellazo.jizhang.model.db.MoneyRecord;

public class RecordUpdateEvent {

    public MoneyRecord moneyRecord;

    public RecordUpdateEvent() {

    }

    public RecordUpdateEvent(MoneyRecord moneyRecord) {
        this.moneyRecord = moneyRecord;
    }
}
