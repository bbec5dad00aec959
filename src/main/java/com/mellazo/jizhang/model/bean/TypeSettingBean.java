/*
 * One named option with a changeable selected flag. The name is fixed at construction, and the
 * boolean getter is named getSelected, not isSelected.
 */
package com.mellazo.jizhang.model.bean;

/**
 * 描述：偏好设置中的一个选项
 */

public class TypeSettingBean {

    private String name;
    private boolean selected;

    public TypeSettingBean(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
