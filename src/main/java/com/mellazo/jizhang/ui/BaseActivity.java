/*
 * Base screen for the app: it inflates the subclass layout, binds views and resolves the current
 * user, then calls the subclass's initView and initData hooks in that order. Each screen is
 * registered with EventBus and AppManager while alive, so a LoginEvent makes it reload the user
 * and AppManager can finish all screens at once. It also pins the font scale to 1, styles the
 * status bar, and offers shared helpers for titles, toasts, progress dialogs and navigation.
 */
package com.mellazo.jizhang.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.event.EmptyEevent;
import com.mellazo.jizhang.event.LoginEvent;
import com.mellazo.jizhang.model.UserInfo;
import com.mellazo.jizhang.tools.UserHelper;
import com.mellazo.jizhang.utils.AppManager;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.NetUtil;
import com.mellazo.jizhang.utils.ProgressUtil;
import com.mellazo.jizhang.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder bind;
    protected SQLiteDatabase recordDB;
    protected UserInfo mUser;
    protected int mUid;
    /**
     * Paging defaults for subclasses that load lists: pages start at 1, with 20 items a page.
     */
    protected int mPage = 1;
    protected int mPageSize = 20;


    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in it. initUser
        // runs before initView and initData, so both hooks can rely on mUser and mUid.
        setContentView(getLayoutId());
        getWindow().setNavigationBarColor(getResources().getColor(R.color.color_f5));
        initStatusBar();
        bind = ButterKnife.bind(this);
        recordDB = LitePal.getDatabase();
        initUser();
        initView(savedInstanceState);
        initData();

        // Registration comes after initData, so events posted during the hooks above do not reach
        // this screen; onDestroy undoes both this and the AppManager entry.
        EventBus.getDefault().register(this);

        AppManager.getInstance().addActivity(this);
        MyLog.e("jz--->" + getClass().getSimpleName());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void initData() {

    }

    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        EventBus.getDefault().unregister(this);
        AppManager.getInstance().remove(this);
    }

    /**
     * 空订阅方法，保证注册 EventBus 时至少有一个订阅方法
     */

    @Subscribe
    public void onEmptyEvent(EmptyEevent event) {

    }
    /**
     * 初始化用户
     */
    protected void initUser() {
        // Only resolves the user when none is cached. Without network the screen is signed out
        // locally (mUser null, mUid 0), but Constants.isLogin is left unchanged.
        if (mUser == null) {
            if (NetUtil.isNetworkAvailable(this)) {
                mUser = UserHelper.getInstance().getUser();
                if (mUser != null) {
                    mUid = mUser.getUser_id();
                    Constants.isLogin = true;
                } else {
                    Constants.isLogin = false;
                }
            } else {
                mUser = null;
                mUid = 0;
            }
        }
    }

    protected void refreshUser() {
        // Same checks as initUser but unconditional, so it replaces a cached user; afterLogin
        // calls it on every LoginEvent.
        if (NetUtil.isNetworkAvailable(this)) {
            mUser = UserHelper.getInstance().getUser();
            if (mUser != null) {
                mUid = mUser.getUser_id();
                Constants.isLogin = true;
            } else {
                Constants.isLogin = false;
            }
        } else {
            mUser = null;
            mUid = 0;
        }
    }


    /**
     * 初始化标题
     */
    protected void initTitle(@StringRes int id) {
        initTitle(getString(id), true);
    }

    /**
     * 初始化标题
     */
    protected void initTitle(String title) {
        initTitle(title,true);
    }

    protected void initTitle(@StringRes int id, boolean showBack) {
        initTitle(getString(id), showBack);
    }

    protected void initTitle(String title, boolean showBack) {
        // The layout must contain R.id.tv_title, while the back button R.id.iv_back is optional;
        // when present, it finishes this screen.
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);
        ImageView mBtnleft = findViewById(R.id.iv_back);
        if (mBtnleft != null) {
            mBtnleft.setVisibility(showBack ? View.VISIBLE : View.GONE);
            mBtnleft.setOnClickListener(v -> finish());
        }
    }

    protected void toActivity(Class cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    public void showToast(String text) {
        ToastUtil.show(text);
    }

    public void showToast(int textRes) {
        ToastUtil.show(textRes);
    }

    public void showDialog() {
        ProgressUtil.startLoad(this);
    }

    public void showDialog(String text) {
        ProgressUtil.startLoad(this, text);
    }

    public void hideDialog() {
        ProgressUtil.stopLoad();
    }


    @Subscribe
    public void afterLogin(LoginEvent event) {
        refreshUser();
    }

    /**
     * 禁止字体跟随系统缩放
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        //禁止app字体大小跟随系统字体大小调节
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
    protected void initStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.colorPrimary).init();
    }


    /**
     * A recreated screen drops the pages the system restored (the fragments placed in a
     * container), where the screen adds every page anew.
     */
    protected void dropRestoredPages(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                // A fragment placed into a container view reports that container's id; id 0 means
                // no container, so such fragments are kept. commitNow completes the removal before
                // the caller adds fresh pages.
                if (fragment.getId() != 0) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitNow();
        }
    }
}
