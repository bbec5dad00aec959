/*
 * Carries one string, the current account book id, passed in through the constructor.
 */
package com.mellazo.jizhang.event;

/**
 * 获取账本id
 */

public class GetAccountBookIdEvent {
    public String cur_account_book_id;

    public GetAccountBookIdEvent(String cur_account_book_id) {
        this.cur_account_book_id = cur_account_book_id;
    }
}
