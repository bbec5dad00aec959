/*
 * Optionally carries the MoneyRecord involved; the no-argument constructor leaves moneyRecord
 * null, so receivers must handle both forms.
 */
package com.mellazo.jizhang.event;

import com.mellazo.jizhang.model.db.MoneyRecord;

public class RecordChangeEvent {

    public MoneyRecord moneyRecord;

    public RecordChangeEvent() {

    }

    public RecordChangeEvent(MoneyRecord moneyRecord) {
        this.moneyRecord = moneyRecord;
    }
}
