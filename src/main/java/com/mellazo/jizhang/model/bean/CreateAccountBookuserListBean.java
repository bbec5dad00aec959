/*
 * Describes one user account book and supplies a fallback default book.
 */
package com.mellazo.jizhang.model.bean;

import com.mellazo.jizhang.app.Constants;

public class CreateAccountBookuserListBean {

    /**
     * id : 37
     * sysBookId : 1
     * remark : null
     * name : 现金
     * icon : xxx.png
     * income : null
     * expenditure : null
     * balance : null
     */

    public String id;
    public String sysBookId;
    public  Object remark;
    public String name;
    public String icon;
    public  Object income;
    public  Object expenditure;
    public  Object balance;


    /**
     * Builds the fallback book with id and sysBookId both "0" and its name taken from
     * Constants.defaultBookName; remark, icon, income, expenditure and balance stay null.
     */
    public static CreateAccountBookuserListBean getDefaultBook(){
        CreateAccountBookuserListBean bookuserListBean = new CreateAccountBookuserListBean();
        bookuserListBean.id = "0";
        bookuserListBean.name = Constants.defaultBookName;
        bookuserListBean.sysBookId = "0";

        return bookuserListBean;
    }
}
