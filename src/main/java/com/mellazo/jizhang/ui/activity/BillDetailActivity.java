/*
 * Builds a monthly bill report screen for the year and month that launch passes as extras.
 * initView reads those extras into mYear and mMonth, fills the titles and hides the two overview
 * charts. initData first counts local LitePal records, then requests the remote bill detail. Its
 * success callback hands each response section to a setter that builds MPAndroidChart charts or
 * RecyclerView adapters, hides the income or expense block when that section is absent, and only
 * then reveals the overview charts. shareClick renders the whole scroll view to a bitmap and then
 * shares it to WeChat or saves it to a local file.
 */
package com.mellazo.jizhang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beiing.leafchart.SlideSelectLineChart;
import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.model.bean.BillDetailBean;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.tools.BillLineChatTool;
import com.mellazo.jizhang.tools.ImageManager;
import com.mellazo.jizhang.tools.MPChartTool;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.utils.BitmapUtil;
import com.mellazo.jizhang.utils.ToastUtil;
import com.mellazo.jizhang.utils.WeChatShareUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.PieEntry;
import com.lzy.okgo.OkGo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

public class BillDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.ll_share1)
    LinearLayout llShare1;
    @BindView(R.id.ll_share2)
    LinearLayout llShare2;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_jieyu_cur)
    TextView tvJieyuCur;
    @BindView(R.id.tv_jieyu_last)
    TextView tvJieyuPre;
    @BindView(R.id.hbc_bill)
    HorizontalBarChart hbcBill;
    @BindView(R.id.piechart)
    PieChart piechart;
    @BindView(R.id.rv_out_category)
    RecyclerView rvOutCategory;
    @BindView(R.id.tv_out_cur_monty)
    TextView tvOutCurMonty;
    @BindView(R.id.tv_rank_mone)
    TextView tvRankMore;
    @BindView(R.id.rv_out_rank)
    RecyclerView rvOutRank;
    @BindView(R.id.fl_line_chart)
    FrameLayout flLineChart;
    @BindView(R.id.tv_out_max)
    TextView tvOutMax;
    @BindView(R.id.tv_out_average)
    TextView tvOutAverage;
    @BindView(R.id.tv_out_date)
    TextView tvOutMaxDate;
    @BindView(R.id.bar_char_out)
    BarChart barChartOut;
    @BindView(R.id.tv_income_total)
    TextView tvIncomeTotal;
    @BindView(R.id.rv_income)
    RecyclerView rvIncome;
    @BindView(R.id.bar_chart_income)
    BarChart barChartIncome;
    @BindView(R.id.sv_root)
    ScrollView svRoot;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_continuous)
    TextView tvContinuous;
    @BindView(R.id.tv_nums)
    TextView tvNums;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.ll_income)
    LinearLayout llIncome;
    @BindView(R.id.ll_expense)
    LinearLayout llExpense;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.divider)
    View divider;

    /**
     * Set in initView. shareClick relies on it both for the WeChat-installed check and for sending
     * the picture.
     */
    WeChatShareUtils shareUtils;
    /**
     * Replaced by a new instance on each trend update. The previous chart is removed from
     * flLineChart before the new one is added.
     */
    SlideSelectLineChart selectChart;
    /**
     * Read from the launch extras and reused for the titles, the request parameters and the
     * ranking screen. It is 0 when the extra is absent.
     */
    int mYear;
    String mMonth;

    /**
     * Bar order matters. Index 0 is income and index 1 is expense, which matches the BarEntry x
     * positions in setBillBarData.
     */
    String[] billBarX = new String[]{"收入", "支出"};

    /**
     * Hex strings that parseColor turns into color ints. darkBlue is used for the income contrast
     * chart and lightBlue for the expense contrast chart.
     */
    String lightBlue = "#3b9afc";
    String darkBlue = "#025cce";
    /**
     * Shared by every income row's ProgressBar as its maximum, so it must be computed in
     * setIncomeCategoryData before the adapter binds rows. The value is truncated, so a largest
     * amount of 1234.9 gives 1234.
     */
    int maxProgress = 0;

    /**
     * Month travels as a String extra and year as an int extra. initView reads them back under the
     * same two keys.
     */
    public static void launch(Context context, int year, String month) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        context.startActivity(intent);
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        shareUtils = WeChatShareUtils.getInstance(this);
        // INVISIBLE keeps the charts' space in the layout while they are empty. They become
        // visible only after a successful response with non-null data.
        showChart(false);
        mYear = getIntent().getIntExtra("year", 0);
        mMonth = getIntent().getStringExtra("month");
        tvTitle.setText(mYear + "年" + mMonth + "月账单");
        tvTitle2.setText(mYear + "年" + mMonth + "月账单");
        tvMonth.setText(mMonth + "月账单");

        ivBack.setOnClickListener(v -> finish());
    }

    /**
     * Dispatches on the clicked view's id. The WeChat check runs first for all three targets, so
     * saving locally is also refused when WeChat is missing.
     */
    public void shareClick(View view) {
        if (!shareUtils.api.isWXAppInstalled()) {
            ToastUtil.show("您的设备未安装微信客户端");
            return;
        }
        // The header rows are swapped so the captured image shows llShare2 instead of the share
        // buttons. The capture must run between this swap and the restore below, or the buttons
        // would appear in the picture.
        llShare1.setVisibility(View.GONE);
        llShare2.setVisibility(View.VISIBLE);
        Bitmap bitmap = BitmapUtil.getScrollViewBitmap(svRoot);

        llShare1.setVisibility(View.VISIBLE);
        llShare2.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.ll_wechat:
                shareUtils.sharePic(bitmap, 0);
                break;
            case R.id.ll_circle:
                shareUtils.sharePic(bitmap, 1);
                break;
            case R.id.ll_download:
                // The name comes from the current milliseconds, so successive saves get distinct
                // files. A null return is treated as a failed save.
                File file = BitmapUtil.saveBitmap2Local(this, bitmap, System.currentTimeMillis() + ".png");
                if (file != null) {
                    // The media-scanner broadcast registers the new file so gallery apps can list
                    // the saved image.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    showToast("保存成功");
                } else {
                    showToast("保存失败");
                }
                llShare1.setVisibility(View.VISIBLE);
                llShare2.setVisibility(View.GONE);
                break;
        }
    }

    private void showChart(boolean isShow) {
        hbcBill.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        piechart.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void initData() {
        super.initData();
        // Local statistics are filled before the request starts, so they show whatever the network
        // outcome is.
        initLocalData();

        // JsonCallBack parses the body into BillDetailBean and passes it to success. The year and
        // month parameters select the month the server reports on.
        OkGo.<BillDetailBean>get("https://api.ledger.example" + Api.getBillDetail)
                .params("year", mYear)
                .params("month", mMonth)
                .execute(new JsonCallBack<BillDetailBean>(this, BillDetailBean.class) {
                    @Override
                    public void success(BillDetailBean billDetailBean) {


                        // When data is null nothing on screen changes and the overview charts stay
                        // hidden.
                        if (billDetailBean.getData() != null) {
                            if (billDetailBean.getData().getOverview() != null) {
                                tvJieyuCur.setText(billDetailBean.getData().getOverview().getBalance());
                                tvJieyuPre.setText(billDetailBean.getData().getOverview().getPrev_balance());
                                setBillBarData(billDetailBean.getData().getOverview());
                            }

                            // The expense category alone decides whether the whole expense block
                            // is shown. A missing category therefore also hides trend and contrast
                            // data, even when the response contains them.
                            if (billDetailBean.getData().getExpense_category() != null) {
                                llExpense.setVisibility(View.VISIBLE);
                                divider.setVisibility(View.VISIBLE);
                                setExpenseCategoryData(billDetailBean.getData().getExpense_category());
                                setOutTrendData(billDetailBean.getData().getExpense_trend());
                                setOutContrastData(billDetailBean.getData().getExpense_contrast());
                            } else {
                                llExpense.setVisibility(View.GONE);
                                divider.setVisibility(View.GONE);
                            }
                            // The same gating applies to the income block and its divider, keyed
                            // on the income object.
                            if (billDetailBean.getData().getIncome() != null) {
                                llIncome.setVisibility(View.VISIBLE);
                                divider2.setVisibility(View.VISIBLE);
                                tvIncomeTotal.setText(billDetailBean.getData().getIncome().getIncome_money());
                                setIncomeCategoryData(billDetailBean.getData().getIncome().getCategory());
                                setIncomeContrastData(billDetailBean.getData().getIncome().getContrast());
                            } else {
                                llIncome.setVisibility(View.GONE);
                                divider2.setVisibility(View.GONE);
                            }
                            showChart(true);
                        }
                    }
                });
    }


    /**
     * findAll has no condition, so both counts cover every stored record across all dates, not
     * only the displayed month.
     */
    private void initLocalData() {
        List<MoneyRecord> moneyRecordList = LitePal.findAll(MoneyRecord.class);
        if (moneyRecordList != null && moneyRecordList.size() > 0) {
            tvDays.setText(getDays(moneyRecordList));
            tvNums.setText(moneyRecordList.size() + "");
        } else {
            tvDays.setText("0");
            tvNums.setText("0");
        }
    }

    /**
     * Counts distinct date strings; the stored money values are never read. For example, records
     * whose date strings are A, A and B give "2". A null date string counts as one key, because
     * HashMap accepts null.
     */
    private String getDays(List<MoneyRecord> moneyRecordList) {
        HashMap<String, Object> dayMap = new HashMap<String, Object>();
        for (MoneyRecord record : moneyRecordList) {
            if (!dayMap.containsKey(record.getDateStr())) {
                dayMap.put(record.getDateStr(), record.getMoney());
            }
        }
        return dayMap.size() + "";
    }

    private void setBillBarData(BillDetailBean.DataBean.OverviewBean overviewBean) {

        // The expense text is shown exactly as received. The bars below use its parsed float
        // value.
        tvOutCurMonty.setText(overviewBean.getExpense());

        List<String> xVals = Arrays.asList(billBarX);
        ArrayList<BarEntry> yVals = new ArrayList<>();

        float income = getFloat(overviewBean.getIncome());
        float expense = getFloat(overviewBean.getExpense());

        // The x positions 0 and 1 line up with the labels in billBarX. max sizes the axis to the
        // larger value, so income 3000 and expense 1200 pass 3000.
        yVals.add(new BarEntry(0, income, null));
        yVals.add(new BarEntry(1, expense, null));
        float max = Math.max(income, expense);
        MPChartTool.configBarChart(hbcBill, xVals, max);
        // The colors are given in the order darkBlue, then lightBlue.
        int[] colors = {parseColor(darkBlue), parseColor(lightBlue)};
        MPChartTool.initBarChart(hbcBill, yVals, colors);
    }

    private void setExpenseCategoryData(BillDetailBean.DataBean.ExpenseCategoryBean expenseCategoryBean) {
        if (expenseCategoryBean != null) {
            setOutCategoryData(expenseCategoryBean.getCategory());

            setOutRankData(expenseCategoryBean.getRanking());

            // The bean is handed over through a static field that is assigned just before
            // launching, so the ranking screen sees the same object that is shown here.
            tvRankMore.setOnClickListener(v -> {
                BillOutRankActivity.expenseCategory = expenseCategoryBean;
                BillOutRankActivity.launch(this, mYear, mMonth);
            });

        }
    }

    private void setOutCategoryData(List<BillDetailBean.DataBean.ExpenseCategoryBean.CategoryBeanX> pieList) {
        //分类数据
        MPChartTool.configPieChart(piechart, 1200);
        ArrayList<PieEntry> yVals = new ArrayList<>();

        for (int i = 0; i < pieList.size(); i++) {
            BillDetailBean.DataBean.ExpenseCategoryBean.CategoryBeanX categoryBean = pieList.get(i);
            // A percentage such as "12.5%" loses its percent sign and becomes 12.5f, which is the
            // slice value. Text that still fails to parse gives a zero-sized slice.
            yVals.add(new PieEntry(getFloat(categoryBean.getPercentage().replace("%", "")), categoryBean.getCategory_title(), null));
        }
        // The returned legend entries hold the colors the chart assigned. The adapter uses these,
        // matched by index to yVals, for each row's color swatch.
        LegendEntry[] legendEntries = MPChartTool.setPieData(piechart, yVals);

        // Writes each legend label and color next to its entry label to the error log. Only
        // indexes that also exist in yVals are logged.
        for (int i = 0; i < legendEntries.length; i++) {
            LegendEntry legendEntry = legendEntries[i];
            if (i < yVals.size()) {
                PieEntry pieEntry = yVals.get(i);
                Log.e("pie_chart 2", legendEntry.label + "  " + legendEntry.formColor + " " + pieEntry.getLabel());
            }
        }

        BaseQuickAdapter<PieEntry, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<PieEntry, BaseViewHolder>(R.layout.item_bill_out_categor, yVals) {
            @Override
            protected void convert(BaseViewHolder helper, PieEntry pieEntry) {
                // The row's position is found from the entry itself. Bounds are checked against
                // both pieList and legendEntries, so a shorter legend leaves the extra rows
                // unfilled instead of throwing.
                int index = yVals.indexOf(pieEntry);
                if (index < pieList.size() && index < legendEntries.length) {
                    ImageView ivIcon = helper.getView(R.id.iv_label);
                    ivIcon.setBackgroundColor(legendEntries[index].formColor);
                    helper.setText(R.id.tv_label, pieEntry.getLabel());
                    helper.setText(R.id.tv_percent, pieList.get(index).getPercentage());
                    helper.setText(R.id.tv_money, pieList.get(index).getMoney());
                }

            }
        };
        rvOutCategory.setLayoutManager(new LinearLayoutManager(this));
        rvOutCategory.setAdapter(baseQuickAdapter);
    }

    private void setOutRankData(List<BillDetailBean.DataBean.ExpenseCategoryBean.RankingBean> rankingList) {
        // The "more" link appears only when the list has 30 or more rankings.
        tvRankMore.setVisibility(rankingList.size() >= 30 ? View.VISIBLE : View.GONE);
        List<BillDetailBean.DataBean.ExpenseCategoryBean.RankingBean> showList = new ArrayList<>();
        // The adapter gets its own list instance rather than the response's list.
        showList.addAll(rankingList);

        BaseQuickAdapter<BillDetailBean.DataBean.ExpenseCategoryBean.RankingBean, BaseViewHolder> baseQuickAdapter =
                new BaseQuickAdapter<BillDetailBean.DataBean.ExpenseCategoryBean.RankingBean, BaseViewHolder>(R.layout.item_bill_out_rank, showList) {
                    @Override
                    protected void convert(BaseViewHolder helper, BillDetailBean.DataBean.ExpenseCategoryBean.RankingBean rankingBean) {
                        ImageView ivIcon = helper.getView(R.id.iv_icon);
                        // The rank number is the 1-based position in showList, so the first item
                        // shows "1".
                        helper.setText(R.id.tv_sort, "" + (showList.indexOf(rankingBean) + 1));
                        helper.setText(R.id.tv_name, rankingBean.getCategory_title());
                        helper.setText(R.id.tv_date, rankingBean.getDate());
                        // The amount is shown with a leading minus sign to mark it as spending.
                        helper.setText(R.id.tv_money, "-" + rankingBean.getMoney());

                    }
                };

        rvOutRank.setLayoutManager(new LinearLayoutManager(this));
        rvOutRank.setAdapter(baseQuickAdapter);
    }

    private void setOutTrendData(BillDetailBean.DataBean.ExpenseTrendBean expenseTrendBean) {
        if (expenseTrendBean != null) {
            tvOutMax.setText(expenseTrendBean.getDaily_max_money());
            tvOutAverage.setText(expenseTrendBean.getDaily_avg_money());
            tvOutMaxDate.setText(expenseTrendBean.getDaily_max_date());

            selectChart = new SlideSelectLineChart(this);
            // BillLineChatTool is called statically: initChartData must load the list before
            // showChart draws it into the new chart.
            BillLineChatTool.initChartData(expenseTrendBean.getList());
            BillLineChatTool.showChart(selectChart);

            flLineChart.removeAllViews();
            flLineChart.addView(selectChart);
        }
    }

    private void setOutContrastData(List<BillDetailBean.DataBean.ExpenseContrastBean> expenseContrastList) {
        // Empty lists are skipped. Collections.max would throw NoSuchElementException on an empty
        // amounts list.
        if (expenseContrastList != null && expenseContrastList.size() != 0) {
            List<String> xVals = new ArrayList<>();
            ArrayList<BarEntry> yVals = new ArrayList<>();

            ArrayList<Float> amounts = new ArrayList<>();
            // Bars sit at x = i in response order, with the date text as the label. Amounts of
            // "300", "450" and "x" give bars 300, 450 and 0, and an axis max of 450.
            for (int i = 0; i < expenseContrastList.size(); i++) {
                BillDetailBean.DataBean.ExpenseContrastBean expenseContrastBean = expenseContrastList.get(i);
                xVals.add(expenseContrastBean.getDate());
                float y = getFloat(expenseContrastBean.getMoney());
                yVals.add(new BarEntry(i, y, null));
                amounts.add(y);
            }

            MPChartTool.configBarChart(barChartOut, xVals, Collections.max(amounts));
            int[] colors = {parseColor(lightBlue)};

            MPChartTool.initBarChart(barChartOut, yVals, colors);
        }

    }

    /**
     * Each row shows title, percentage, amount and icon, plus a progress bar scaled against the
     * largest income amount.
     */
    private void setIncomeCategoryData(List<BillDetailBean.DataBean.IncomeBean.CategoryBeanXXX> incomeList) {
        if (incomeList != null && incomeList.size() != 0) {
            List<Float> yVals = new ArrayList<>();
            for (BillDetailBean.DataBean.IncomeBean.CategoryBeanXXX categoryBeanXXX : incomeList) {
                yVals.add(getFloat(categoryBeanXXX.getMoney()));
            }
            if (yVals.size() > 0) {
                maxProgress = (int) Collections.max(yVals).floatValue();
            }

            BaseQuickAdapter<BillDetailBean.DataBean.IncomeBean.CategoryBeanXXX, BaseViewHolder> baseQuickAdapter =
                    new BaseQuickAdapter<BillDetailBean.DataBean.IncomeBean.CategoryBeanXXX, BaseViewHolder>(R.layout.item_bill_income, incomeList) {
                        @Override
                        protected void convert(BaseViewHolder helper, BillDetailBean.DataBean.IncomeBean.CategoryBeanXXX categoryBeanXXX) {

                            helper.setText(R.id.tv_name, categoryBeanXXX.getCategory().getTitle());
                            helper.setText(R.id.tv_percent, categoryBeanXXX.getPercentage());
                            helper.setText(R.id.tv_total, categoryBeanXXX.getMoney());
                            ImageView imageView = helper.getView(R.id.iv_classify);
                            ImageManager.display(imageView, categoryBeanXXX.getCategory().getIcon());
                            ProgressBar progressBar = helper.getView(R.id.pb_item);
                            progressBar.setMax(maxProgress);
                            // Every row shares maxProgress, so bar lengths are proportional to the
                            // largest category. With amounts 800.5 and 200, the max is 800, the
                            // first bar is full at progress 800 and the second sits at 200.
                            progressBar.setProgress((int) getFloat(categoryBeanXXX.getMoney()));

                        }
                    };

            rvIncome.setLayoutManager(new LinearLayoutManager(this));
            rvIncome.setAdapter(baseQuickAdapter);

        }
    }

    private void setIncomeContrastData(List<BillDetailBean.DataBean.IncomeBean.ContrastBean> incomeContrastList) {
        if (incomeContrastList != null && incomeContrastList.size() != 0) {
            List<String> xVals = new ArrayList<>();
            ArrayList<BarEntry> yVals = new ArrayList<>();

            ArrayList<Float> amounts = new ArrayList<>();
            for (int i = 0; i < incomeContrastList.size(); i++) {
                BillDetailBean.DataBean.IncomeBean.ContrastBean contrastBean = incomeContrastList.get(i);
                // Like the expense contrast chart, but a suffix is appended to each date label,
                // and the bars use darkBlue.
                xVals.add(contrastBean.getDate() + "月");
                float y = getFloat(contrastBean.getMoney());
                yVals.add(new BarEntry(i, y, null));
                amounts.add(y);
            }

            MPChartTool.configBarChart(barChartIncome, xVals, Collections.max(amounts));
            int[] colors = {parseColor(darkBlue)};
            MPChartTool.initBarChart(barChartIncome, yVals, colors);
        }
    }

    /**
     * Text that is missing or not a number yields 0.
     */
    private float getFloat(String value) {
        // For example, "12.5" gives 12.5f, while "abc" or null both end in the catch block and
        // give 0.
        float f = 0f;
        try {
            f = Float.parseFloat(value);
        } catch (NumberFormatException | NullPointerException e) {
            f = 0f;
        }
        return f;
    }

    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot parse. The constants
     * passed here are #RRGGBB strings.
     */
    private int parseColor(String color) {
        return Color.parseColor(color);
    }


    /**
     * Draws the window's decor view at its current size into an ARGB_8888 bitmap.
     * Bitmap.createBitmap throws if the view has not been laid out and its width or height is 0.
     */
    private Bitmap getScreen() {
        View view = getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bmp));
        return bmp;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bill_detail;
    }
}
