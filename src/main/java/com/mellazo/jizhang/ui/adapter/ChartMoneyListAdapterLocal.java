/*
 * Lists locally stored money records as ranked rows with a name, a percentage, an amount, an icon
 * and a progress bar. percentage is a fraction that is multiplied by 100 for both the text and the
 * bar. An icon is loaded when the record has one. Otherwise a built-in image is chosen from the
 * record's type and item name.
 */
package com.mellazo.jizhang.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.tools.ImageManager;
import com.mellazo.jizhang.utils.CommonUtil;
import com.mellazo.jizhang.utils.UtilsDate;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ChartMoneyListAdapterLocal extends BaseQuickAdapter<MoneyRecord, BaseViewHolder> {

    boolean showDate;

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    int maxProgress=100;

    public ChartMoneyListAdapterLocal(List<MoneyRecord> data) {
        super(R.layout.item_chart_money, data);
        // Takes the first record as the bar scale, so that record fills its bar. For example, with
        // a first percentage of 0.4 the max is 40 and a record at 0.2 fills half. The int cast
        // truncates: 0.456 gives 45.
        if (data!=null&&data.size()>0)
        maxProgress= (int) (data.get(0).percentage*100);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoneyRecord item) {
        helper.setText(R.id.tv_name, item.getItemName());
        // The text uses the unrounded value passed through CommonUtil.getTwoPointDouble, while the
        // bar below uses the truncated int.
        double percent = item.percentage * 100;
        helper.setText(R.id.tv_percent, CommonUtil.getTwoPointDouble(percent) + "%");
        helper.setText(R.id.tv_total, item.getMoney() + "");
        ImageView imageView = helper.getView(R.id.iv_classify);

        if (TextUtils.isEmpty(item.getCategoryicon())) {
            imageView.setImageResource(CommonUtil.getItemImgRes1(item.getType(), item.getItemName()));
        } else {

            ImageManager.display(imageView,item.getCategoryicon());
        }
        final ProgressBar pbItem = helper.getView(R.id.pb_item);

        pbItem.setMax(maxProgress);
        pbItem.setProgress((int) (item.percentage * 100));

        // The date is written only when showDate is true; when it is false, the row's date text is
        // left untouched.
        if (showDate) {
            helper.setText(R.id.tv_date, UtilsDate.getyyyyMMdd(item.getRecordDate()));
        }
    }
}
