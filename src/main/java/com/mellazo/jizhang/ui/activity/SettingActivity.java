/*
 * Settings screen that shows the logged-in user's nickname and avatar, opens the system
 * notification settings for this app, and offers deactivation and logout. onViewClicked blocks
 * both account actions with a toast when Constants.isLogin is false. Deactivation opens
 * LogOffActivity. Logout asks for confirmation and then calls UserHelper's logout and
 * BaseApplication.setHeaders, asks AppManager to finish all activities, and starts
 * WxLoginActivity. A LogOffEvent runs the same logout path without a dialog.
 */
package com.mellazo.jizhang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.BaseApplication;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.event.LogOffEvent;
import com.mellazo.jizhang.tools.ImageManager;
import com.mellazo.jizhang.tools.UserHelper;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.utils.AppManager;
import com.mellazo.jizhang.utils.ToastUtil;
import com.mellazo.jizhang.widget.CustomDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.Subscribe;

public class SettingActivity extends BaseActivity {

    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 返回
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * 标题
     */
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    /**
     * 头像
     */
    @BindView(R.id.civ_avatar)
    CircleImageView civAvatar;
    /**
     * 昵称
     */
    @BindView(R.id.tv_nick)
    TextView tvNick;
    /**
     * 性别
     */
    @BindView(R.id.tv_gender)
    TextView tvGender;

    /**
     * 通知
     */
    @BindView(R.id.rl_close_push)
    RelativeLayout rlClosePush;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle("设置", true);
        setListener();
    }


    @Override
    protected void initData() {
        super.initData();
        // Nickname and avatar are filled only when logged in and mUser is set; otherwise the
        // layout defaults stay. tvGender is not written here.
        if (Constants.isLogin && mUser != null) {
            tvNick.setText(mUser.getNickname());
            ImageManager.display(civAvatar, mUser.getAvatar(), R.drawable.ic_avatar_default);
        }
    }

    private void setListener() {
        // The notification row is wired by hand here, not through @OnClick, so its click is not
        // debounced like the two account rows.
        rlClosePush.setOnClickListener(v -> {
            openNotificationSettingsForApp(this);
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }


    @OnClick({R.id.rl_logoff,R.id.rl_logout})
    public void onViewClicked(View view) {
        // One login check covers both the deactivation and logout rows.
        if (!Constants.isLogin){
            ToastUtil.show("用户未登录");
            return;
        }
        switch (view.getId()) {
            case R.id.rl_logoff:
                startActivity(new Intent(this,LogOffActivity.class));
                break;
            case R.id.rl_logout:
                CustomDialog dialog =new CustomDialog(this, R.style.CustomDialog, "确定要退出吗", (dialog1, confirm) ->{
                    if (confirm){
                        logOut();
                    }
                    dialog1.dismiss();
                });
                dialog.show();
                break;
        }
    }

    /**
     * WxLoginActivity is started last, after AppManager has been asked to finish all activities,
     * and it uses this activity's context.
     */
    private void logOut() {
        UserHelper.getInstance().logout();
        BaseApplication.setHeaders();
        AppManager.getInstance().finishAllActivity();
        WxLoginActivity.launch(this);
    }


    /**
     * 跳转到| 应用信息--通知管理器 |界面
     *
     * @param context
     */
    public static void openNotificationSettingsForApp(Context context) {
        // The "app_package"/"app_uid" extras serve older Android releases, and
        // "android.provider.extra.APP_PACKAGE" serves Android 8 and later, so the settings screen
        // can find this app on both.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra("app_package", context.getPackageName());
        intent.putExtra("app_uid", context.getApplicationInfo().uid);
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        context.startActivity(intent);
    }

    /**
     * On a LogOffEvent the user is logged out at once, with no confirmation dialog and no isLogin
     * check.
     */
    @Subscribe
    public void afterLogOff(LogOffEvent event){
        logOut();
    }





}
