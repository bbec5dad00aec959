/*
 * Builds a shareable poster of bookkeeping statistics from all stored MoneyRecord rows: the number
 * of distinct record days, the total record count, the user name and a QR image. Tapping
 * ll_download draws the ll_poster view into a bitmap, saves it as a PNG named after the current
 * millisecond time, and asks the media scanner to index the file. tvContinuous is bound but not
 * written here.
 */
package com.mellazo.jizhang.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.utils.BitmapUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.LitePal;

public class ShareActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 持续
     */
    @BindView(R.id.tv_continuous)
    TextView tvContinuous;
    /**
     * 记账天数
     */
    @BindView(R.id.tv_days)
    TextView tvDays;
    /**
     * 记账笔数
     */
    @BindView(R.id.tv_nums)
    TextView tvNums;
    /**
     * 二维码
     */
    @BindView(R.id.iv_qr)
    ImageView ivQr;
    /**
     * 海报
     */
    @BindView(R.id.ll_poster)
    LinearLayout llPoster;
    /**
     * 用户姓名
     */
    @BindView(R.id.tv_name)
    TextView tvName;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle(R.string.share_records);
        // The poster name comes from Constants.userName, not from a logged-in user object.
        tvName.setText(Constants.userName);
    }

    @Override
    protected void initData() {
        // Loads every record into memory. A null or empty result shows 0 for both the day and
        // record counts.
        List<MoneyRecord> list = LitePal.findAll(MoneyRecord.class);
        if (list != null && list.size() > 0) {
            tvDays.setText(getDays(list));
            tvNums.setText(list.size() + "");
        } else {
            tvDays.setText("0");
            tvNums.setText("0");
        }
        // The QR bitmap is built from a fixed string at 200 by 200 pixels, independent of the
        // records.
        ivQr.setImageBitmap(BitmapUtil.generateQrCode("hello", 200, 200));
    }

    /**
     * Counts distinct getDateStr values: three records whose date strings are A, A and B give "2".
     * Only the key count is returned, so the stored money value has no effect.
     */
    private String getDays(List<MoneyRecord> list) {
        Map<String, Object> dayMap = new HashMap<>();
        for (MoneyRecord moneyRecord : list) {
            if (!dayMap.containsKey(moneyRecord.getDateStr())) {
                dayMap.put(moneyRecord.getDateStr(), moneyRecord.getMoney());
            }
        }
        return "" + dayMap.size();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
           // Only ll_download is handled; clicks from any other id do nothing.
           case R.id.ll_download:
                saveFile();
                break;
        }

    }

    private void saveFile() {
        Bitmap viewBitmap = BitmapUtil.getViewBitmap(llPoster);
        // A millisecond time stamp names each save, so repeated saves do not overwrite each other.
        // When saveBitmap2Local returns null, no scan broadcast or toast follows.
        File file = BitmapUtil.saveBitmap2Local(ShareActivity.this, viewBitmap, System.currentTimeMillis() + ".png");
        if (file != null) {
            Uri uri = Uri.fromFile(file);
            // ACTION_MEDIA_SCANNER_SCAN_FILE asks the media scanner to add the new file to the
            // media store.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            showToast(R.string.download_success);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }
}
