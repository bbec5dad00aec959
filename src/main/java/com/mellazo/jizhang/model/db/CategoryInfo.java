/*
 * A category record: type, icons for the normal and selected states, the server category id,
 * title, deletion flag, user category id and a selection flag. Every field but two has a getter
 * and a setter. userCategoryId is a public field with only a setter, and is_deleted has only a
 * getter.
 */
package com.mellazo.jizhang.model.db;

import org.litepal.crud.LitePalSupport;

/**
 * 描述：记账分类。Stored through LitePal (table categoryinfo), read by Gson from the server's
 * snake_case category lists, and posted on EventBus as the chosen category.
 */
public class CategoryInfo extends LitePalSupport {

    private int type;                     //1 支出, 2 收入
    /**
     * Public, so readers use the field directly; setUserCategoryId writes the same field.
     */
    public String userCategoryId;
    private String icon;
    private String icon_selected;
    private int account_category_id;
    private String title;
    /**
     * An int flag with no setter, so only stored or received data sets it.
     */
    private int is_deleted;
    private boolean choosed;              //选中状态, only the grids use it

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserCategoryId(String userCategoryId) {
        this.userCategoryId = userCategoryId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon_selected() {
        return icon_selected;
    }

    public void setIcon_selected(String icon_selected) {
        this.icon_selected = icon_selected;
    }

    /**
     * The numeric category id, as opposed to the string userCategoryId.
     */
    public int getAccount_category_id() {
        return account_category_id;
    }

    public void setAccount_category_id(int account_category_id) {
        this.account_category_id = account_category_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
