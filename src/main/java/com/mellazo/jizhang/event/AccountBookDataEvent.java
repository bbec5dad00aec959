/*
 * Bundles the current account book id, sysBookId, account name and account type as public strings,
 * which the constructor takes in exactly that order.
 */
package com.mellazo.jizhang.event;

/**
 * 获取账本数据成功
 */

public class AccountBookDataEvent {
    public String cur_account_book_id,sysBookId,account_name,account_type;

    public AccountBookDataEvent(String cur_account_book_id,String sysBookId,String account_name,String account_type) {
        this.cur_account_book_id = cur_account_book_id;
        this.sysBookId = sysBookId;
        this.account_name = account_name;
        this.account_type = account_type;
    }
}
