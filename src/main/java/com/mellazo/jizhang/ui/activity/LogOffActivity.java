/*
 * Asks the user to confirm account deletion and sends the request. initView sets the title, loads
 * the user through initUser and wires the confirm button. initData shows the nickname when logged
 * in. Confirming requires the agreement box to be ticked. On success a LogOffEvent is posted on
 * the default EventBus for its subscribers, and the screen closes.
 */
package com.mellazo.jizhang.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.LogOffEvent;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.utils.ToastUtil;
import com.lzy.okgo.OkGo;

import org.greenrobot.eventbus.EventBus;

public class LogOffActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.cb_agree)
    CheckBox cbAgree;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_off;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle("申请注销账号",true);
        initUser();
        setListener();
    }

    @Override
    protected void initData() {
        super.initData();
        // Both the login flag and the user must be present; otherwise the label keeps its layout
        // text.
        if (Constants.isLogin && mUser != null) {
            tvName.setText("注销账号："+mUser.getNickname());
        }
    }

    private void setListener() {
        btnConfirm.setOnClickListener(v->{
            // An unticked box stops here with a toast, and no request is sent.
            if(!cbAgree.isChecked()){
                ToastUtil.show("请阅读并同意上述内容!");
                return;
            }
            logOff();
        });
    }

    private void logOff(){
        // The post adds no parameters of its own, and JsonCallBack is given no context.
        OkGo.<BaseBean>post("https://app.ledger.example" + Api.logOff)
                .execute(new JsonCallBack<BaseBean>(null, BaseBean.class) {
                    @Override
                    public void success(BaseBean baseBean) {
                        // Only code 0 deletes the account; a refusal's message is shown by fail.
                        if (baseBean.getCode() == 0) {
                            ToastUtil.show("操作成功");
                            // The event is posted before finish, so subscribers learn of the
                            // deletion while this screen is still closing.
                            EventBus.getDefault().post(new LogOffEvent());
                            finish();
                        }
                    }
                });
    }
}
