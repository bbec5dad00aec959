/*
 * Screen for creating a saving plan. initData fills the description, title and icon from the
 * extras of the launching intent and records the plan type. It also presets the start date to
 * today and the end date to one year later. Clicks routed into onViewClicked let the user replace
 * either date through a picker, choose a day, week or month period for type 4, or submit.
 * startSave checks the name and amount and posts them with the shown dates and the type codes. On
 * a non-null reply it returns RESULT_OK and closes; type1 and type2 carry the plan type and period
 * choice from initData and the clicks to that request.
 */
package com.mellazo.jizhang.ui.activity.save;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.utils.TimeUtil;
import com.mellazo.jizhang.utils.ToastUtil;
import com.mellazo.jizhang.utils.UIutils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NewSaveActivity extends BaseActivity {
    @BindView(R.id.tv_des)
    TextView tv_des;
    @BindView(R.id.tv_save_type)
    TextView tv_save_type;
    @BindView(R.id.img_save_icon)
    ImageView img_save_icon;
    @BindView(R.id.et_input_name)
    EditText et_input_name;
    @BindView(R.id.tv_time_start)
    TextView tv_time_start;
    @BindView(R.id.tv_time_end)
    TextView tv_time_end;
    @BindView(R.id.et_input_money)
    EditText et_input_money;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.ctv_day)
    TextView ctv_day;
    @BindView(R.id.img_day)
    ImageView img_day;
    @BindView(R.id.ctv_week)
    TextView ctv_week;
    @BindView(R.id.img_week)
    ImageView img_week;
    @BindView(R.id.ctv_month)
    TextView ctv_month;
    @BindView(R.id.img_month)
    ImageView img_month;
    /**
     * These hold the last picked dates, but startSave reads the dates back from the two text
     * views, so the defaults set in initData are sent when no date is picked.
     */
    private String startTime;
    private String endTime;


    /**
     * Extra keys through which the launching intent passes the description, example text, title
     * and plan type that initData reads.
     */
    public static final String KEY_DES = "key_des";
    public static final String KEY_EXAMPLE = "key_example";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_TYPE = "key_type";
    /**
     * type1 is the plan type from KEY_TYPE and is always sent. type2 is the period, sent for type
     * 4 only: 1 for day, 2 for week, 3 for month, set by the ctv_day, ctv_week and ctv_month
     * clicks.
     */
    private int type1;
    private int type2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_save;
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        //点击返回键
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        super.initView(savedInstanceState);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Any exception while reading extras or updating these views is only printed, so the
        // default dates below are still set.
        try {
            // 描述和案例
            String des = intent.getStringExtra(KEY_DES);
            String example = intent.getStringExtra(KEY_EXAMPLE);
            tv_des.setText(des + example);

            //标题
            String title = intent.getStringExtra(KEY_TITLE);
            tv_save_type.setText(title);
            // Without a KEY_TYPE extra the type is 0, which matches no branch: no icon is set, the
            // period row keeps its layout visibility, and startSave sends type1 as 0.
            int type = intent.getIntExtra(KEY_TYPE, 0);
            type1 = type;
            //1（365天存钱法）、2（52周存钱法）、3（12月存钱法）、4(定期存钱法）
            if (type ==1){
                //设置图片
                img_save_icon.setImageResource(R.drawable.icon_save_365);
            }else if (type ==2){
                img_save_icon.setImageResource(R.drawable.icon_save_52);
            }else if (type ==3){
                img_save_icon.setImageResource(R.drawable.icon_save_12);

            }else if (type ==4){
                //定期存钱法
                img_save_icon.setImageResource(R.drawable.icon_save_regular);
                //设置类型的view可见
                ll_type.setVisibility(View.VISIBLE);
                //设置默认值
                type2 = 1;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //默认时间的设置
        Date date = new Date();
        // Uses the same pattern string as the picker callbacks, so default and picked dates are
        // written with one pattern.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        //开始时间
        tv_time_start.setText(sdf.format(date));
        //结束时间 加1年

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add moves the year forward and clamps the day of month when that day does not
        // exist in the target month, so the end date is one year after today.
        calendar.add(Calendar.YEAR,1);

        tv_time_end.setText(sdf.format(calendar.getTime()));
        super.initData();
    }

    /**
     * A single handler serves all six clickable views; the binding class forwards each of their
     * clicks here through a debouncing listener.
     */
    @OnClick({R.id.tv_time_start, R.id.tv_time_end, R.id.tv_start_save,R.id.ctv_day,R.id.ctv_week,R.id.ctv_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time_start:
                //开始时间
                UIutils.selectTime(this, new boolean[]{true, true, false, false, false, false}, (date, v) -> {
                    startTime = TimeUtil.date2String(date, "yyyy-MM-dd");
                    tv_time_start.setText(startTime);
                });
                break;
            case R.id.tv_time_end:
                UIutils.selectTime(this, new boolean[]{true, true, false, false, false, false}, (date, v) -> {
                    endTime = TimeUtil.date2String(date, "yyyy-MM-dd");
                    tv_time_end.setText(endTime);
                });
                break;
            case R.id.tv_start_save://开始存钱
                startSave();
                break;
            // The three period options act as one choice: each case marks its own icon with dark
            // text, greys the other two, and records 1, 2 or 3 in type2.
            case R.id.ctv_day:
                img_day.setImageResource(R.drawable.icon_check);
                ctv_day.setTextColor(getResources().getColor(R.color.color33));

                img_week.setImageResource(R.drawable.icon_uncheck);
                ctv_week.setTextColor(getResources().getColor(R.color.color_aa));

                img_month.setImageResource(R.drawable.icon_uncheck);
                ctv_month.setTextColor(getResources().getColor(R.color.color_aa));
                type2 = 1;
                break;
            case R.id.ctv_week:
                img_day.setImageResource(R.drawable.icon_uncheck);
                ctv_day.setTextColor(getResources().getColor(R.color.color_aa));

                img_week.setImageResource(R.drawable.icon_check);
                ctv_week.setTextColor(getResources().getColor(R.color.color33));

                img_month.setImageResource(R.drawable.icon_uncheck);
                ctv_month.setTextColor(getResources().getColor(R.color.color_aa));
                type2 = 2;
                break;
            case R.id.ctv_month:
                img_day.setImageResource(R.drawable.icon_uncheck);
                ctv_day.setTextColor(getResources().getColor(R.color.color_aa));

                img_week.setImageResource(R.drawable.icon_uncheck);
                ctv_week.setTextColor(getResources().getColor(R.color.color_aa));

                img_month.setImageResource(R.drawable.icon_check);
                ctv_month.setTextColor(getResources().getColor(R.color.color33));
                type2 = 3;
                break;
        }
    }

    /**
     * 开始存钱
     */
    private void startSave() {
        //名称的输入
        String name = et_input_name.getText().toString();
        // An empty name or amount shows a hint and returns before any request is built; the amount
        // is sent as the raw text, with no numeric parsing here.
        if (TextUtils.isEmpty(name)) {
            //输入的名称为空
            ToastUtil.show(R.string.str_tips_input_name);
            return;
        }
        //输入的金额
        String money = et_input_money.getText().toString();
        if (TextUtils.isEmpty(money)) {
            //输入的金额为空
            ToastUtil.show(R.string.str_tips_input_money);
            return;
        }
        // The dates come from the text views, so they are today and today plus one year unless a
        // picker has replaced them.
        String start = tv_time_start.getText().toString();
        String end = tv_time_end.getText().toString();
        //参数的封装
        PostRequest<BaseBean> addSave = OkGo.<BaseBean>post("https://ledger.example" + Api.addSave).params("type1", String.valueOf(type1))
                .params("start", start)
                .params("end", end)
                .params("title", name)
                .params("money", money);
        // type2 is added only for type 4, so for other types any value left by the period clicks
        // is not sent.
        if (type1 == 4) {
                //定期存钱法多的参数
            addSave.params("type2", type2);
        }
        // The callback gets the application context, and only a non-null parsed reply closes the
        // screen; a null reply leaves the form open with the entered values.
        addSave.execute(new JsonCallBack<BaseBean>(getApplicationContext(), BaseBean.class) {
            @Override
            public void success(BaseBean result) {
                if (result != null) {
                    // RESULT_OK tells an activity that started this one for a result that a plan
                    // was added; the back arrow finishes without it.
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        });
    }
}
