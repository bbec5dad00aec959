/*
 * A marker object with no fields, so its type alone is the signal.
 */
package com.mellazo.jizhang.event;

/**
 * 添加预算
 */

public class AddBudgetEvent {
    public AddBudgetEvent() {
    }

}
