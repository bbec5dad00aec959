/*
 * Share screen that draws the ll_poster view into a bitmap and either passes it to
 * WeChatShareUtils.sharePic or saves it to storage. Both share rows first check that the share api
 * reports WeChat installed, and show a toast and stop otherwise. The two share rows differ only in
 * the second sharePic argument: 0 for ll_wechat and 1 for ll_circle. Download skips that check,
 * saves a PNG named after the current millisecond time, and requests a media scan. onClick uses
 * shareUtils, so it relies on initData having run.
 */
package com.mellazo.jizhang.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.utils.BitmapUtil;
import com.mellazo.jizhang.utils.ToastUtil;
import com.mellazo.jizhang.utils.WeChatShareUtils;

import java.io.File;

public class SharePicActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.ll_wechat)
    LinearLayout llWechat;

    @BindView(R.id.ll_circle)
    LinearLayout llCircle;

    @BindView(R.id.ll_download)
    LinearLayout llSavePic;
    @BindView(R.id.ll_poster)
    RelativeLayout llPoster;
    private WeChatShareUtils shareUtils;


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle(R.string.str_share);
    }

    @Override
    protected void initData() {
        // Uses the application context, so the shared instance does not hold this activity.
        shareUtils = WeChatShareUtils.getInstance(getApplicationContext());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wechat:
                // Returning before drawing the poster avoids building a bitmap that cannot be
                // shared.
                if (!shareUtils.api.isWXAppInstalled()) {
                    ToastUtil.show("您的设备未安装微信客户端");
                    return;
                }
                Bitmap viewBitmap = BitmapUtil.getViewBitmap(llPoster);
                // A null bitmap from getViewBitmap skips sharing silently, with no toast.
                if (viewBitmap != null) {
                    shareUtils.sharePic(viewBitmap, 0);
                }
                break;
            case R.id.ll_circle:
                if (!shareUtils.api.isWXAppInstalled()) {
                    ToastUtil.show("您的设备未安装微信客户端");
                    return;
                }
                Bitmap circleBitmap = BitmapUtil.getViewBitmap(llPoster);
                if (circleBitmap != null) {
                    shareUtils.sharePic(circleBitmap, 1);
                }
                break;
            case R.id.ll_download:
                // Download draws the same poster but has no install check.
                Bitmap downloadBitmap = BitmapUtil.getViewBitmap(llPoster);
                if (downloadBitmap != null) {
                    saveFile(downloadBitmap);
                }
                break;

        }

    }



    private void saveFile(Bitmap bit) {
        // A null result from saveBitmap2Local means no scan broadcast and no success toast. The
        // time stamp name keeps separate saves apart.
        File file = BitmapUtil.saveBitmap2Local(SharePicActivity.this, bit, System.currentTimeMillis() + ".png");
        if (file != null) {
            Uri uri = Uri.fromFile(file);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            showToast(R.string.download_success);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_pic_new;
    }
}
