/*
 * Only getters exist, so the id, nickname and avatar are filled by a JSON parser from keys of the
 * same names.
 */
package com.mellazo.jizhang.model;

/**
 * 描述：用户信息，stored as JSON under the "user_info" preference.
 */

public class UserInfo {

    private int user_id;
    private String nickname;
    private String avatar;

    public int getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
