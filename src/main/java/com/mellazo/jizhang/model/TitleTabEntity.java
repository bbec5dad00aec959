/*
 * Wraps a single title for a tab layout's CustomTabEntity, set once in the constructor and
 * returned by getTabTitle; no icon ids are stored.
 */
package com.mellazo.jizhang.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 描述：只有标题的 Tab (支出/收入), so both icons are 0.
 */

public class TitleTabEntity implements CustomTabEntity {

    private String title;

    public TitleTabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
