/*
 * A full-width, content-height popup that sends the text typed into edt_remark together with a
 * fixed id through ZcUtils.updateMoney. An empty field shows a toast and sends nothing. On success
 * the popup dismisses itself and posts CommonEvent(1) on the default EventBus so subscribers can
 * react.
 */
package com.mellazo.jizhang.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.CommonEvent;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.ui.activity.asset.ZcUtils;
import com.mellazo.jizhang.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class PopupWindowModifyMoney extends PopupWindow {

    private final Context mContext;
    private EditText edt_remark;
    /**
     * Fixed at construction and sent with every submit.
     */
    private final String id;

    public PopupWindowModifyMoney(Context context, String id) {
        super(context);
        mContext = context;
        this.id = id;
        init();
    }

    private void init() {
        View view = View.inflate(mContext, R.layout.pop_up_window_modify_balance, null);
        setContentView(view);
        setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
        setHeight(ConstraintLayout.LayoutParams.WRAP_CONTENT);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);// 设置可弹出键盘时不覆盖键盘
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 设置可弹出键盘时不覆盖键盘
        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        initClickListener(view);
    }

    private void initClickListener(View view) {
        edt_remark = view.findViewById(R.id.edt_remark);
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            String remark = edt_remark.getText().toString();
            // The text is not trimmed, so input made only of spaces passes this check and is sent.
            if (TextUtils.isEmpty(remark)) {
                ToastUtil.show(R.string.str_asset_detail);
            } else {
                // With a null id, String.valueOf returns the text "null".
                updateMoney(String.valueOf(id), remark);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void updateMoney(String id, String remark) {
        ZcUtils.updateMoney(id, remark, new JsonCallBack<BaseBean>(mContext, BaseBean.class) {
            @Override
            public void success(BaseBean baseBean) {
                PopupWindowModifyMoney.this.dismiss();
                // Posted only after the popup has been dismissed, and only on success.
                EventBus.getDefault().post(new CommonEvent(1));
            }
        });
    }
}
