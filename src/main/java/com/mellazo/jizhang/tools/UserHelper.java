/*
 * Holds the signed-in user, persisted as JSON under the "user_info" preference key and cached in
 * memory, and keeps Constants.userName in step with it. getUser rereads storage at most once per
 * 500 ms. clearUserInfo and logout wipe stored data and login state, and reLogin also closes every
 * tracked screen and reopens MainActivity.
 */
package com.mellazo.jizhang.tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.event.LoginEvent;
import com.mellazo.jizhang.model.UserInfo;
import com.mellazo.jizhang.ui.activity.MainActivity;
import com.mellazo.jizhang.utils.AppManager;
import com.mellazo.jizhang.utils.SPUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class UserHelper {
    private UserHelper() {

    }

    /**
     * The holder class loads on the first getInstance call, which creates the single instance
     * lazily under the JVM's class-initialisation lock.
     */
    private static class UserHelperHolder {
        private static UserHelper instance = new UserHelper();
    }

    public static UserHelper getInstance() {
        return UserHelperHolder.instance;
    }

    public void saveUser(UserInfo userInfo) {
        if (userInfo != null) {
            String userInfoTxt = new Gson().toJson(userInfo);
            SPUtils.put( "user_info", userInfoTxt);
            mUser = userInfo;
            Constants.userName = userInfo.getNickname();
        }
    }

    public void saveUserForJson(String userInfoTxt) {
        // Only storage changes here; mUser and Constants.userName keep their values until getUser
        // next rereads storage.
        SPUtils.put( "user_info", userInfoTxt);
    }

    /**
     * Time of the last storage read in milliseconds; starting at 0 it forces the first getUser to
     * read. Example: reads at 1000 and 1600 hit storage, while a call at 1300 returns the cached
     * user.
     */
    long time;
    UserInfo mUser;

    public UserInfo getUser() {
        long cur = System.currentTimeMillis();
        long offset = cur - time;
        Log.e("user_info ", "get user " + offset);
        // 500ms 内重复调用直接返回缓存
        if (offset > 500) {
            time = System.currentTimeMillis();
            String settingTxt = (String) SPUtils.get( "user_info", "");
            if (!TextUtils.isEmpty(settingTxt)) {
                mUser = new Gson().fromJson(settingTxt, UserInfo.class);
            } else {
                mUser = null;
            }
            Constants.userName = mUser == null ? null : mUser.getNickname();
        }
        return mUser;
    }



    public void clearUserInfo() {
        SPUtils.putForever( "token","");
        SPUtils.clear();
        mUser = null;
        Constants.userName = null;
    }

    public boolean hasUserInfo() {
        boolean hasUser = false;
        UserInfo user = getUser();
        if (user != null) {
            // A stored user counts only with a positive user_id, so a record with id 0 reads as
            // signed out.
            if (user.getUser_id()>0) {
                hasUser = true;
            }
        }
        return hasUser;
    }

    public void logout() {
        Constants.mToken = "null";
        Constants.isLogin = false;
        getInstance().clearUserInfo();
        // BaseActivity and BaseFragment subscribers react to this event by calling refreshUser.
        EventBus.getDefault().post(new LoginEvent(true));
    }
    /**
     * 清除用户信息，关闭所有页面并回到主页面
     */
    public void reLogin(Context context) {
        getInstance().clearUserInfo();
        AppManager.getInstance().finishAllActivity();
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }
}
