/*
 * Builds and shows a full-screen privacy consent dialog that cannot be cancelled. In the text, two
 * bracketed agreement titles are coloured and clickable, and each opens CommonWebActivity with its
 * own URL. "Agree" stores agreed_privacy = 1 through SPUtils.putForever, closes the dialog and
 * then calls the optional callback. "Disagree" closes the dialog and finishes the host activity,
 * so only these two buttons close it.
 */
package com.mellazo.jizhang.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.ui.activity.CommonWebActivity;
import com.mellazo.jizhang.utils.SPUtils;

public class PrivacyDialog {


    public static void showDialog(Activity activity){
        // Same dialog, without a confirm callback.
        showDialog(activity,null);
    }

    public static void showDialog(Activity activity, PrivacyCallBack back){
        View view = View.inflate(activity, R.layout.dialog_privacy, null);
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        TextView tvContent = view.findViewById(R.id.tv_content);
        SpannableStringBuilder ssb = new SpannableStringBuilder("为了给您提供更优质的服务，钱钱记账将会使用您的个人信息，请在使用前认真阅读");
        ssb.append("《钱钱记账隐私协议》");
        // The offsets are hard-coded: the opening sentence is 37 characters long and the bracketed
        // title that follows is 10, which gives the span 37–47. Editing either text shifts these
        // numbers.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#3b9afc")), 37, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CommonWebActivity.launch(activity, "隐私协议", Constants.privacyPolicyUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The underline is turned off and super is not called, so the span's colour comes
                // from the ForegroundColorSpan above.
                ds.setUnderlineText(false);
            }
        }, 37, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append("和");
        ssb.append("《钱钱记账用户协议》");
        // "和" sits at index 47, so the second 10-character title covers 48–58.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#3b9afc")), 48, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                CommonWebActivity.launch(activity, "用户协议", Constants.agreementUrl);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 48, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append("，如您同意以上协议内容，请点击“同意”，若选择不同意，将无法使用我们的产品与服务" +
                "我们将自行或通过第三方收集您在使用本服务时的手机设备信息和个人行为信息，进行必要的业务运营、评估和客户支持。您可在《钱钱记账用户协议》与《钱钱记账隐私协议》中全面了解个人信息收集、使用和共享的情况。" +
                "我们的产品集成友盟+SDK,友盟+SDK需要收集您的设 备Mac地址、唯一设备识别码(IMEI/android ID/IDFA/OPENUDID/GUID. SIM卡IMSI信息)以提供统计分析服务，提供基础反作弊能力。");
        // Without LinkMovementMethod the ClickableSpans would never receive taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setText(ssb);
        // A transparent highlight removes the coloured box drawn on a link while it is pressed.
        tvContent.setHighlightColor(Color.parseColor("#00000000"));
        Dialog dialog = new Dialog(activity,R.style.CustomDialog);
        dialog.setContentView(view);

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Reapplies the edited attributes so the dialog window fills the screen.
        dialog.onWindowAttributesChanged(params);
        dialog.setCanceledOnTouchOutside(false);
        // Together with the previous line, this leaves the two buttons as the only way to close
        // the dialog.
        dialog.setCancelable(false);

        btnConfirm.setOnClickListener(v -> {
            // The consent flag is written before the callback runs, so code in the callback
            // already sees it.
            SPUtils.putForever("agreed_privacy", 1);
            dialog.dismiss();
            if (back != null){
                back.onConfirm();
            }
        });

        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
            // Declining closes the host activity as well.
            activity.finish();
        });

        dialog.show();
    }

    public interface PrivacyCallBack{
        public void onConfirm();
    }
}
