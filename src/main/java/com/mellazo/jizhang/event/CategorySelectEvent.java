/*
 * Pairs an int type with the chosen CategoryInfo; both are public and set only by the constructor.
 */
package com.mellazo.jizhang.event;

import com.mellazo.jizhang.model.db.CategoryInfo;

/**
 * 描述：选中分类
 */
public class CategorySelectEvent {

    public int type;
    public CategoryInfo categoryInfo;

    public CategorySelectEvent(int type, CategoryInfo categoryInfo) {
        this.type = type;
        this.categoryInfo = categoryInfo;
    }
}
