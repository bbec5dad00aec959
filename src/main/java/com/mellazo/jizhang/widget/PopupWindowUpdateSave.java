/*
 * Full-screen popup that shows a saved entry's money and start time and asks for a remark. On
 * confirm it posts pid, the entry id as "pdeid" and the remark to the ensureSave endpoint. A
 * non-null response first runs the optional IOnEnsureClick callback and then closes the popup.
 * Tapping the backdrop (ll_root) dismisses the popup; taps on the inner content are absorbed.
 */
package com.mellazo.jizhang.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.bean.save.SaveDetailItemBean;
import com.mellazo.jizhang.utils.MyLog;
import com.lzy.okgo.OkGo;

public class PopupWindowUpdateSave extends PopupWindow{

    private final Context mContext;

    private final SaveDetailItemBean bean;

    /**
     * Sent as the "pid" parameter together with bean.id on confirm.
     */
    private final int pid;

    /**
     * Optional; it stays null unless setOnEnsureClick is called, and success checks it for null
     * before use.
     */
    private IOnEnsureClick iOnEnsureClick;

    private EditText  edt_remark;

    public PopupWindowUpdateSave(Context context, SaveDetailItemBean bean, int pid){
        super(context);
        mContext = context;
        this.bean = bean;
        this.pid = pid;
        init();
    }

    private void init(){
        View view = View.inflate(mContext, R.layout.pop_up_window_update_save, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());

        setClippingEnabled(false);

        initClickListener(view);
    }

    private void initClickListener(View root){
        TextView tv_money = root.findViewById(R.id.tv_tips_money);
        // bean is dereferenced here during construction, so it must be non-null; its money and
        // start_ts strings are shown exactly as stored.
        tv_money.setText(bean.money);
        TextView tv_time = root.findViewById(R.id.tv_tips_time);
        tv_time.setText(bean.start_ts);
        edt_remark = root.findViewById(R.id.edt_remark);

        root.findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The remark is read at tap time and sent unchanged, even when it is empty.
                String remark = edt_remark.getText().toString();
                ensureSave(remark);
            }
        });

        root.findViewById(R.id.ll_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Consume clicks on the content so they don't reach ll_root and dismiss the popup
        root.findViewById(R.id.ll_root_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void ensureSave(String remark){
        // The request URL is the fixed host string followed by the Api.ensureSave path.
        OkGo.<BaseBean>post("https://service.example" + Api.ensureSave)
                .params("pid",pid)
                .params("pdeid",bean.id)
                .params("remark",remark)
                .execute(new JsonCallBack<BaseBean>(mContext, BaseBean.class) {
                    @Override
                    public void success(BaseBean result) {
                        // With a null result the popup stays open and the callback is not run.
                        if (result != null){
                            MyLog.i("SUCCESS");
                            // The callback runs before dismiss, while the popup is still showing.
                            if (iOnEnsureClick != null ){
                                iOnEnsureClick.onClick();
                            }
                            dismiss();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        MyLog.e(msg);
                        // The message is logged first and then handed to JsonCallBack's own error
                        // handling; the popup stays open.
                        super.error(msg);

                    }
                });
    }

    /**
     * Can be called at any time before the request succeeds, because success reads the field only
     * when the response arrives.
     */
    public void setOnEnsureClick(IOnEnsureClick iOnEnsureClick) {
        this.iOnEnsureClick = iOnEnsureClick;
    }

    public interface IOnEnsureClick{
        void onClick();
    }

}
