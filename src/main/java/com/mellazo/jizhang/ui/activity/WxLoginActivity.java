/*
 * Runs sign-in through WeChat. The user must first tick the privacy checkbox; wxLogin then sends
 * an authorization request to the WeChat app. The code that comes back arrives as a WxLoginEvent
 * in wxCode, which posts it to the server and, on success, saves the returned token and calls
 * setHeaders. mType, read from the "type" extra, decides what happens next: 0 opens MainActivity
 * and posts WxLoginSuccessEvent a second later, while any other value posts the event at once. In
 * both cases this screen then finishes.
 */
package com.mellazo.jizhang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.BaseApplication;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.WxLoginEvent;
import com.mellazo.jizhang.event.WxLoginSuccessEvent;
import com.mellazo.jizhang.model.bean.LoginBean;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.utils.SPUtils;
import com.mellazo.jizhang.utils.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WxLoginActivity extends BaseActivity {
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.cb_privacy)
    CheckBox cbPrivacy;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_skip)
    TextView tvSkip;

    /**
     * This is 0 when the screen is opened through launch(context). Only values above 0 show the
     * skip link, and only 1 makes skipping open NewRecordActivity.
     */
    int mType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_login;
    }

    public static void launch(Context context) {
        launch(context, 0);
    }

    public static void launch(Context context, int type) {
        Intent intent = new Intent(context, WxLoginActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        this.mType = getIntent().getIntExtra("type", 0);
        if (getIntent().hasExtra("type") && this.mType > 0) {
            this.tvSkip.setVisibility(View.VISIBLE);
        }
        this.btnLogin.setOnClickListener(view -> wxLogin());
        this.rlBack.setOnClickListener(view -> finish());
        this.tvSkip.setOnClickListener(view -> skipClick());
        initPrivacy();
    }

    private void initPrivacy() {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder("已阅读并同意");
        // The span offsets below are fixed character counts of these literals, so changing any
        // prefix text shifts both link ranges. With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at a
        // range edge is not styled.
        spanBuilder.append("《隐私协议》");
        // characters 6..12 are the privacy agreement title, 13..19 the user agreement title
        spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3b9afc")), 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CommonWebActivity.launch(WxLoginActivity.this, "隐私协议", Constants.privacyPolicyUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 6, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.append("和");
        spanBuilder.append("《用户协议》");
        // This span is set only after 《用户协议》 has been appended, because setSpan throws if the
        // range runs past the current text length.
        spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3b9afc")), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CommonWebActivity.launch(WxLoginActivity.this, "用户协议", Constants.agreementUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so the
        // two links would not open.
        this.tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        this.tvPrivacy.setText(spanBuilder);
        // The highlight is fully transparent (alpha 00), so a tapped link shows no background
        // flash.
        this.tvPrivacy.setHighlightColor(Color.parseColor("#00666666"));
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).init();
    }

    private void skipClick() {
        // The flag is saved on every skip, but only mType 1 leaves this screen; with any other
        // value the user stays here.
        SPUtils.putForever("jump_login", 1);
        if (this.mType == 1) {
            startActivity(new Intent(this, NewRecordActivity.class));
            finish();
        }
    }

    private void setTestData() {
        Constants.mToken = "";
        SPUtils.putForever("token", Constants.mToken);
        BaseApplication.setHeaders();
        if (this.mType == 0) {
            startActivity(new Intent(this, MainActivity.class));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new WxLoginSuccessEvent());
                    WxLoginActivity.this.finish();
                }
            }, 1000L);
        } else {
            EventBus.getDefault().post(new WxLoginSuccessEvent());
        }
        finish();
    }

    private void wxLogin() {
        // The checks run in order: the agreement box first, then whether WeChat is installed. If
        // either fails, a toast is shown and no request is sent.
        if (!this.cbPrivacy.isChecked()) {
            ToastUtil.show("请同意隐私协议和用户协议");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("您的设备未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        // This method does not wait for the user's answer; the code that comes back is handled in
        // wxCode.
        api.sendReq(req);
    }

    /**
     * Called when a WxLoginEvent is delivered by EventBus. The event carries the code from the
     * WeChat authorization.
     */
    @Subscribe
    public void wxCode(WxLoginEvent event) {
        PostRequest request = OkGo.post("https://app.bookkeeping.example" + Api.WxLogin);
        // The code is always sent. userId is added only when mUser is present, so the current
        // user's id goes along with the code.
        if (this.mUser == null) {
            request.params("code", event.code);
        } else {
            request.params("code", event.code);
            request.params("userId", this.mUser.getUser_id());
        }
        request.execute(new JsonCallBack<LoginBean>(this, LoginBean.class) {
            @Override
            public void success(LoginBean response) {
                // A response with null data does nothing: no token is saved and the screen stays
                // open.
                if (response.getData() != null) {
                    Constants.mToken = response.getData().getToken();
                    SPUtils.putForever("token", Constants.mToken);
                    BaseApplication.setHeaders();
                    if (WxLoginActivity.this.mType == 0) {
                        Intent intent = new Intent(WxLoginActivity.this, MainActivity.class);
                        WxLoginActivity.this.startActivity(intent);
                        // The success event is posted one second after MainActivity is started,
                        // not right away, and the runnable then calls finish on this activity.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                EventBus.getDefault().post(new WxLoginSuccessEvent());
                                WxLoginActivity.this.finish();
                            }
                        }, 1000L);
                    } else {
                        EventBus.getDefault().post(new WxLoginSuccessEvent());
                    }
                    // This runs in both modes. With mType 0 the screen therefore finishes at once,
                    // and the delayed runnable still posts the event a second later.
                    WxLoginActivity.this.finish();
                }
            }
        });
    }
}
