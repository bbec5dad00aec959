/*
 * Pairs one account book with a selection flag. Both are fixed at construction and have no
 * setters, so changing the selection means building a new instance.
 */
package com.mellazo.jizhang.model.bean;

/**
 * 描述：图表页选择账本弹窗的一项：账本及其是否选中
 */

public class ChartBookBean {

    private CreateAccountBookuserListBean bean;
    private boolean selected;

    public ChartBookBean(CreateAccountBookuserListBean bean, boolean selected) {
        this.bean = bean;
        this.selected = selected;
    }

    public CreateAccountBookuserListBean getBean() {
        return bean;
    }

    public boolean isSelected() {
        return selected;
    }
}
