/*
 * Shows a full-screen share poster with buttons to save it, send it to a WeChat chat, post it to
 * WeChat moments, or close the popup. Each button grabs the poster view (llPoster) as a bitmap at
 * the moment it is tapped. That bitmap then goes either to saveFile or to shareUtils.sharePic,
 * which gets 0 from the chat button and 1 from the moments button. Both constructors inflate the
 * same layout and wire the same listeners; the one that takes a name also fills in the "shared
 * from" label.
 */
package com.mellazo.jizhang.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.utils.BitmapUtil;
import com.mellazo.jizhang.utils.ToastUtil;
import com.mellazo.jizhang.utils.WeChatShareUtils;

public class PopupWindowShareApp extends PopupWindow {

    private Context mContext;

    private WeChatShareUtils shareUtils; //微信分享工具类

    LinearLayout llSavePic;

    LinearLayout llWechat;

    LinearLayout llCircle;

    /**
     * Looked up after the listeners are attached, which works because the listeners read it only
     * when a button is tapped.
     */
    RelativeLayout llPoster;

    public PopupWindowShareApp(Context context){
        super(context);
        mContext = context;
        init();
    }

    public PopupWindowShareApp(Context context, String name){
        super(context);
        mContext = context;
        init(name);
    }

    private void init(String name){
        View view = View.inflate(mContext, R.layout.pop_up_window_share_app, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets the outside-touchable and focusable settings take effect, so
        // taps outside the popup and the back key can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        shareUtils = WeChatShareUtils.getInstance(mContext.getApplicationContext());

        // Clipping is turned off so the full-screen content can extend past the normal window
        // bounds, for example under the status bar.
        setClippingEnabled(false);

        initClickListener(view);
        // If the layout has no tv_share_from_name, the resulting exception is caught and printed
        // and the popup still works; a null name would appear in the text as "null".
        try{
            ((TextView)view.findViewById(R.id.tv_share_from_name)).setText("来自"+name+"的分享");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void init(){
        View view = View.inflate(mContext, R.layout.pop_up_window_share_app, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        shareUtils = WeChatShareUtils.getInstance(mContext.getApplicationContext());

        setClippingEnabled(false);

        initClickListener(view);
    }


    private void initClickListener(View rootView) {
        llSavePic = rootView.findViewById(R.id.ll_download);
        llSavePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bitmap is taken when the button is tapped, so it reflects the poster as
                // currently shown; a null bitmap means the tap does nothing.
                Bitmap bitmap = BitmapUtil.getViewBitmap(llPoster);
                if(bitmap!=null){
                    saveFile(bitmap);
                }
            }
        });

        llWechat = rootView.findViewById(R.id.ll_wechat);
        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The installation check comes first, so when WeChat is missing the user sees the
                // toast and no bitmap is captured.
                if (shareUtils.api.isWXAppInstalled()){
                    Bitmap bitmap = BitmapUtil.getViewBitmap(llPoster);
                    if(bitmap!=null){
                        // The chat button passes 0 and the moments button passes 1; apart from
                        // that the two handlers are identical.
                        shareUtils.sharePic(bitmap, 0);
                    }
                }else{
                    ToastUtil.show("您的设备未安装微信客户端");
                }

            }
        });

        llCircle = rootView.findViewById(R.id.ll_circle);
        llCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareUtils.api.isWXAppInstalled()){
                    Bitmap bitmap = BitmapUtil.getViewBitmap(llPoster);
                    if(bitmap!=null){
                        shareUtils.sharePic(bitmap, 1);
                    }
                }else{
                    ToastUtil.show("您的设备未安装微信客户端");
                }

            }
        });

        // The poster container captured by the save and share handlers.
        llPoster = rootView.findViewById(R.id.ll_poster);

        rootView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void saveFile(Bitmap bitmap) {
        // The save happens only when the popup was built with an Activity context; with any other
        // context the tap does nothing.
        if(mContext instanceof Activity){
            BitmapUtil.saveBitmap(mContext, bitmap);
        }
    }

}
