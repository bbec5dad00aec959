/*
 * Base page for fragments, mirroring BaseActivity: it inflates the subclass layout, binds views to
 * it and resolves the current user, then calls initView and initData. It stays registered with
 * EventBus from onCreate to onDestroy so a LoginEvent reloads the user, while ButterKnife bindings
 * follow the view lifecycle. Title helpers find their views in parentView, so they work only after
 * onCreateView. The five-argument variant wires the more, right and back icons to onMoreClick,
 * onRlClick or finishing the activity.
 */
package com.mellazo.jizhang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.event.EmptyEevent;
import com.mellazo.jizhang.event.LoginEvent;
import com.mellazo.jizhang.model.UserInfo;
import com.mellazo.jizhang.tools.UserHelper;
import com.mellazo.jizhang.utils.NetUtil;
import com.mellazo.jizhang.utils.ProgressUtil;
import com.mellazo.jizhang.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFragment extends Fragment {
    public static final int WEEKLY_VIEW = 1;
    public static final int MONTH_VIEW = 2;
    public static final int YEAR_VIEW = 3;
    private Unbinder bind;
    protected View parentView;
    protected UserInfo mUser;

    protected int mUid;
    protected int mPage = 1;
    protected int mPageSize = 20;
    /**
     * Null until the five-argument initTitle looks it up in parentView.
     */
    public TextView tv_sys_acconunt;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The isRegistered check prevents a second registration, which EventBus would reject. A
        // class whose simple name is ChartTypeFragment20 is never registered, so it gets no
        // LoginEvent, and onDestroy's own check skips unregistering it.
        if (!EventBus.getDefault().isRegistered(this) && !this.getClass().getSimpleName().equals("ChartTypeFragment20"))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; parentView keeps it for the title helpers.
        parentView = inflater.inflate(getLayoutId(), container, false);
        return parentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Binding is made per view and released in onDestroyView, because the fragment can outlive
        // its view and get a new one later.
        bind = ButterKnife.bind(this, view);
        initUser();
        initView(savedInstanceState);
        initData();

    }

    protected void initData() {

    }

    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bind != null) {
            bind.unbind();
        }
    }


    /**
     * 初始化用户
     */
    protected void initUser() {
        if (mUser == null) {
            // Offline, the page is treated as signed out locally while Constants.isLogin keeps its
            // value, as in BaseActivity.
            if (NetUtil.isNetworkAvailable(getContext())) {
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
        if (NetUtil.isNetworkAvailable(getContext())) {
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
        // getContext must be non-null here, so this works only while the fragment is attached.
        initTitle(getContext().getString(id));
    }

    /**
     * 初始化标题
     */
    protected void initTitle(String title) {
        TextView tvTitle = parentView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        ImageView mBtnleft = parentView.findViewById(R.id.iv_back);
        if (mBtnleft != null) {
            // This variant always hides the back icon.
            mBtnleft.setVisibility(View.GONE);
        }
    }

    protected void initTitle(String title, boolean showBackIcon, int flag, boolean showRightIcon, boolean showTitleIcon) {
        TextView tvTitle = parentView.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        ImageView mBtnleft = parentView.findViewById(R.id.iv_back);
        ImageView iv_more = parentView.findViewById(R.id.iv_more);
        ImageView iv_right = parentView.findViewById(R.id.iv_right);
        ImageView iv_title = parentView.findViewById(R.id.iv_title);
         tv_sys_acconunt = parentView.findViewById(R.id.tv_sys_acconunt);

        if (mBtnleft != null) {
            mBtnleft.setVisibility(showBackIcon ? View.VISIBLE : View.GONE);
            // With flag 1 and the back icon hidden, iv_more and tv_sys_acconunt are shown and both
            // route to onMoreClick, so the layout must contain them. Any other flag makes the back
            // icon finish the hosting activity.
            if (flag==1){
                if (!showBackIcon){
                    mBtnleft.setVisibility(View.GONE);
                    iv_more.setVisibility(View.VISIBLE);
                    tv_sys_acconunt.setVisibility(View.VISIBLE);
                    tv_sys_acconunt.setOnClickListener(view -> {
                        onMoreClick();
                    });
                    iv_more.setOnClickListener(view -> {
                        onMoreClick();
                    });
                }
            }else {
                mBtnleft.setOnClickListener(v -> getActivity().finish());
            }
        }
        // iv_right is touched only when showRightIcon is true, but iv_title is always set, so
        // every layout passed here must contain it.
        if (showRightIcon){
            iv_right.setVisibility(showRightIcon ? View.VISIBLE : View.GONE);
            iv_right.setOnClickListener(v -> onRlClick());
        }
        iv_title.setVisibility(showTitleIcon?View.VISIBLE:View.GONE);
    }

    /**
     * Empty hooks that subclasses override to handle the more and right icons wired in initTitle.
     */
    public void onMoreClick() {

    }

    public void onRlClick() {

    }

    protected void toActivity(Class cls) {
        Intent intent = new Intent(getContext(), cls);
        startActivity(intent);
    }

    public void showToast(String text) {
        ToastUtil.show(text);
    }

    public void showToast(int textRes) {
        ToastUtil.show(textRes);
    }

    public void showDialog() {
        ProgressUtil.startLoad(getActivity());
    }

    public void showDialog(String text) {
        ProgressUtil.startLoad(getActivity(), text);
    }

    public void hideDialog() {
        ProgressUtil.stopLoad();
    }

    /**
     * 空订阅方法，保证注册 EventBus 时至少有一个订阅方法
     */

    @Subscribe
    public void onEmptyEvent(EmptyEevent event) {

    }

    @Subscribe
    public void afterLogin(LoginEvent event) {
        refreshUser();
    }

}
