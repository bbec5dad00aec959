/*
 * Builds the "mine" tab: it shows the signed-in user's nickname and avatar or a sign-in prompt,
 * the app version and two counters fetched from a statistics endpoint, and ties each row of the
 * layout to an activity. Views are injected by MyFragment_ViewBinding, then initView fills the
 * header and version and installs the click listeners. Most rows check the shared
 * Constants.isLogin flag first and open WxLoginActivity instead when it is false. The header
 * depends on that flag and the inherited mUser, so setUserInfo is re-run from initUser,
 * refreshData and after a confirmed logout to keep it in step.
 */
package com.mellazo.jizhang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.BaseApplication;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.RecordChangeEvent;
import com.mellazo.jizhang.event.RecordDeleteEvent;
import com.mellazo.jizhang.event.RecordSaveEvent;
import com.mellazo.jizhang.event.UpdateLocalEvent;
import com.mellazo.jizhang.model.bean.MyToatlBean;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.tools.ImageManager;
import com.mellazo.jizhang.tools.MarketUtil;
import com.mellazo.jizhang.tools.UserHelper;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.ui.activity.CommonWebActivity;
import com.mellazo.jizhang.ui.activity.FeedbackActivity;
import com.mellazo.jizhang.ui.activity.MyAccountBookMoreActivity;
import com.mellazo.jizhang.ui.activity.SettingActivity;
import com.mellazo.jizhang.ui.activity.TimingRecordActivity;
import com.mellazo.jizhang.ui.activity.TypeSettingActivity;
import com.mellazo.jizhang.ui.activity.UserShareActivity;
import com.mellazo.jizhang.ui.activity.WxLoginActivity;
import com.mellazo.jizhang.ui.mine.CategorySetActivity;
import com.mellazo.jizhang.utils.CommonUtil;
import com.mellazo.jizhang.utils.UIutils;
import com.mellazo.jizhang.widget.CustomDialog;
import com.mellazo.jizhang.widget.PopupWindowShareApp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.suke.widget.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * The BindView fields are assigned by MyFragment_ViewBinding, so they are null before binding and
 * again after unbind.
 */
public class MyFragment extends BaseFragment {

    @BindView(R.id.headview)
    CircleImageView headview;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_continuous)
    TextView tvContinuous;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_nums)
    TextView tvNums;
    @BindView(R.id.rl_feed_back)
    RelativeLayout rlFeedBack;
    @BindView(R.id.rl_privacy)
    RelativeLayout rlPrivacy;
    @BindView(R.id.rl_user_privacy)
    RelativeLayout rlUserPrivacy;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    @BindView(R.id.rl_setting)
    RelativeLayout rlSetting;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.rl_appraise)
    RelativeLayout rl_appraise;

    @BindView(R.id.rl_my_accountbook)
    RelativeLayout rl_my_accountbook;

    @BindView(R.id.rl_cty_set)
    RelativeLayout rlCatSet;

    @BindView(R.id.rl_default_record_type)
    ConstraintLayout rl_default_record_type;
    @BindView(R.id.rl_icon_setting)
    ConstraintLayout rl_icon_setting;

    @BindView(R.id.rl_record_timing)
    ConstraintLayout rl_record_timing;

    /**
     * 关于 意见反馈
     */
    public static int[] iconsArr2 = {R.drawable.ic_feed_back, R.drawable.ic_about};

    /**
     * Starts empty and is replaced in initView by the fixed-size list Arrays.asList returns over
     * the mine_items2 strings; setAdapter reads it both for row texts and for icon lookup.
     */
    List<String> itemList =new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // setUserInfo dereferences tvUserName and headview, so it must run only once the views are
        // bound.
        setUserInfo();
        itemList = Arrays.asList(UIutils.getStrings(R.array.mine_items2)) ;
        // The version name gets a "V " prefix, so "1.2.0" is shown as "V 1.2.0".
        tvVersion.setText("V " + CommonUtil.getVersionName(getContext()));
        initListener();
    }

    @Override
    protected void initData() {
    }

    private void initListener() {

        headview.setOnClickListener(view -> userClick());
        tvUserName.setOnClickListener(view -> userClick());

        rl_my_accountbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns early so a signed-out user reaches only the login screen, never the
                // account book list.
                if(!Constants.isLogin){
                    WxLoginActivity.launch(getContext());
                    return;
                }

                toActivity(MyAccountBookMoreActivity.class);

            }
        });

        rlFeedBack.setOnClickListener(view -> {
            startActivity(new Intent(getActivity(), FeedbackActivity.class));
        });

        // Both agreement rows open the same web activity, differing only in the title and the URL
        // taken from Constants.
        rlPrivacy.setOnClickListener(view -> CommonWebActivity.launch(getContext(), "隐私协议", Constants.privacyPolicyUrl));
        rlUserPrivacy.setOnClickListener(view -> CommonWebActivity.launch(getContext(), "用户协议", Constants.agreementUrl));
        rl_default_record_type.setOnClickListener(view -> {
            if (!Constants.isLogin) {
                WxLoginActivity.launch(getContext());
            } else {
                // TypeSettingActivity serves two rows; its second argument tells them apart, 0
                // here and 1 for the icon-setting row below.
                TypeSettingActivity.launch(getContext(),0);
            }
        });
        rl_icon_setting.setOnClickListener(view -> {
            if (!Constants.isLogin) {
                WxLoginActivity.launch(getContext());
            } else {
                TypeSettingActivity.launch(getContext(),1);
            }
        });

        rl_record_timing.setOnClickListener(view -> {
            if (!Constants.isLogin) {
                WxLoginActivity.launch(getContext());
            } else {
                TimingRecordActivity.launch(getContext());
            }
        });
        rlLogout.setOnClickListener(view -> logOut());
        rlSetting.setOnClickListener(view -> {
            if (!Constants.isLogin) {
                WxLoginActivity.launch(getContext());
            } else {
                this.startActivity(new Intent(getContext(), SettingActivity.class));
            }
        });
        rlCatSet.setOnClickListener(view -> {
            if (!Constants.isLogin) {
                WxLoginActivity.launch(getContext());
            } else {
                this.startActivity(new Intent(getContext(), CategorySetActivity.class));
            }
        });
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The nickname is passed only when both the login flag is set and mUser exists;
                // otherwise the popup is built without a name.
                if (Constants.isLogin && mUser != null) {
                    String nickname = mUser.getNickname();
                    new PopupWindowShareApp(getActivity(),nickname).showAtLocation(view, Gravity.CENTER, 0, 0);
                } else {
                    new PopupWindowShareApp(getActivity()).showAtLocation(view, Gravity.CENTER, 0, 0);
                }
            }
        });

        rl_appraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getActivity returns null once the fragment is detached, so the market call is
                // skipped then rather than throwing.
                if (getActivity() != null) {
                    MarketUtil.getTools().startMarket(getActivity().getApplicationContext(), "com.mellazo.jizhang");
                }
            }
        });
    }

    /**
     * Does nothing when signed out. On confirm it logs out through UserHelper, calls
     * BaseApplication.setHeaders and redraws the header; the dialog is dismissed for either
     * answer.
     */
    private void logOut() {
        if (Constants.isLogin) {
            CustomDialog dialog = new CustomDialog(getContext(), R.style.CustomDialog, "确定要退出吗", (dialog1, confirm) -> {
                if (confirm) {
                    UserHelper.getInstance().logout();
                    BaseApplication.setHeaders();
                    setUserInfo();
                }
                dialog1.dismiss();
            });
            dialog.show();
        }
    }

    @Override
    protected void initUser() {
        super.initUser();
        // initUser can arrive before the views are bound; the null check skips the redraw then,
        // and initView's own setUserInfo call covers that case.
        if (tvUserName != null) {
            setUserInfo();
        }
    }

    private void setUserInfo() {
        // Both the flag and mUser are required, so a set flag with no user object still shows the
        // "点击登录" prompt and the default avatar.
        if (Constants.isLogin && mUser != null) {
            tvUserName.setText(mUser.getNickname());
            ImageManager.display(headview, mUser.getAvatar(), R.drawable.ic_avatar_default);
        } else {
            tvUserName.setText("点击登录");
            headview.setImageResource(R.drawable.ic_avatar_default);
        }
    }

    /**
     * Tapping the avatar or name opens settings when signed in and the login screen otherwise.
     */
    private void userClick() {
        if (Constants.isLogin) {
            this.startActivity(new Intent(getContext(), SettingActivity.class));
        } else {
            this.startActivity(new Intent(getContext(), WxLoginActivity.class));
        }
    }

    /**
     * Redraws the header at once, then starts the asynchronous counter fetch, whose result lands
     * later in the callback.
     */
    public void refreshData() {

        setUserInfo();
        getTotalData();
    }

    private void getTotalData() {
        String url = "https://api.ledger.example/api/v2/accounts/logs/statistics";
        // Posts with no body; JsonCallBack parses the response into MyToatlBean and hands it to
        // success or error.
        OkGo.<MyToatlBean>post(url)
                .execute(new JsonCallBack<MyToatlBean>(null, MyToatlBean.class) {

                    @Override
                    public void success(MyToatlBean data) {
                        // Signed out, the server refuses with no data: the counters stay as they are.
                        if (data.data != null) {
                            tvDays.setText(data.data.accountDay);
                            tvNums.setText(data.data.accountNum);
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // Only delegates to the base callback, so a failed request leaves both
                        // counters unchanged.
                        super.error(msg);
                    }
                });
    }

    /**
     * 统计记录中不同日期的天数
     */
    private String getDays(List<MoneyRecord> list) {
        // Keys are date strings and only the first money value per date is kept, so the map size
        // is the count of distinct dates. Records dated A, A, B give "2"; an empty list gives "0".
        HashMap<String, Object> map = new HashMap<>();
        for (MoneyRecord record : list) {
            if (!map.containsKey(record.getDateStr())) {
                map.put(record.getDateStr(), record.getMoney());
            }
        }
        return "" + map.size();
    }

    private void setAdapter() {

        // Each row shows its text and an icon chosen by that text's position in itemList.
        BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_mine, itemList) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_mine, item);
                ImageView iv = helper.getView(R.id.iv_mine);

                SwitchButton switchView = helper.getView(R.id.switch_btn);

                // indexOf returns the first match, so duplicate labels share one icon, and the
                // index must stay below the two entries of iconsArr2.
                int index = itemList.indexOf(item);
                iv.setImageResource(iconsArr2[index]);

                // The switch is hidden on every row.
                switchView.setVisibility(View.GONE);

            }
        };
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            dealClick(position);
        });
    }

    private void dealClick(int position) {
        // Only position 7 is handled, opening UserShareActivity; any other position does nothing.
        switch (position){

            case 7:
                toActivity(UserShareActivity.class);
                break;
        }
    }

    /**
     * Each of the four record events, whether save, delete, change or local update, calls
     * initData.
     */
    @Subscribe
    public void afterAdd(RecordSaveEvent ev) {
        initData();
    }

    @Subscribe
    public void afterDelete(RecordDeleteEvent ev) {
        initData();
    }

    @Subscribe
    public void afterChange(RecordChangeEvent ev) {
        initData();
    }

    @Subscribe
    public void afterLocalUpdate(UpdateLocalEvent ev) {
        initData();
    }
}
