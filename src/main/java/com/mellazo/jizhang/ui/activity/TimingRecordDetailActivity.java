/*
 * Creates, edits or deletes one scheduled bookkeeping entry. An entry passed in the "data" extra
 * puts the screen in edit mode and fills every row from it; without one a blank entry is used, and
 * confirm posts to the add endpoint instead of the change endpoint. Row taps open pickers and
 * dialogs that write into mData, the selected-date strings and the shown text. The chosen book id
 * is kept in SPUtils under "timing_record_cur_account_book_id", and the category is applied when a
 * CategoryInfo event reaches onItemSelected. confirm checks the shown rows, builds a JSON body and
 * finishes when the server replies with code 0.
 */
package com.mellazo.jizhang.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.bean.CreateAccountBookBean;
import com.mellazo.jizhang.model.bean.CreateAccountBookuserListBean;
import com.mellazo.jizhang.model.bean.TimingRecordBean;
import com.mellazo.jizhang.model.db.CategoryInfo;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.SPUtils;
import com.mellazo.jizhang.utils.ToastUtil;
import com.mellazo.jizhang.utils.UIutils;
import com.mellazo.jizhang.utils.UtilsDate;
import com.mellazo.jizhang.widget.CustomDialog;
import com.mellazo.jizhang.widget.EditDialog;
import com.mellazo.jizhang.widget.TimingRecordTypeDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;

//定时记账 新增/编辑页面
public class TimingRecordDetailActivity extends BaseActivity {

    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    @BindView(R.id.tv_record_name)
    TextView tv_record_name;
    @BindView(R.id.tv_record_type)
    TextView tv_record_type;
    @BindView(R.id.tv_record_time)
    TextView tv_record_time;
    @BindView(R.id.tv_record_money)
    TextView tv_record_money;
    @BindView(R.id.tv_record_remarks)
    TextView tv_record_remarks;
    @BindView(R.id.tv_record_repeat)
    TextView tv_record_repeat;
    @BindView(R.id.tv_record_end)
    TextView tv_record_end;

    @BindView(R.id.cl_record_name)
    ConstraintLayout cl_record_name;
    @BindView(R.id.cl_record_type)
    ConstraintLayout cl_record_type;
    @BindView(R.id.cl_record_time)
    ConstraintLayout cl_record_time;
    @BindView(R.id.cl_record_money)
    ConstraintLayout cl_record_money;
    @BindView(R.id.cl_record_remarks)
    ConstraintLayout cl_record_remarks;
    @BindView(R.id.cl_record_repeat)
    ConstraintLayout cl_record_repeat;
    @BindView(R.id.cl_record_end)
    ConstraintLayout cl_record_end;

    /**
     * Entry being edited; it holds the type, category, money, remark, repeat code and ids that
     * confirm sends.
     */
    private TimingRecordBean.DataBean mData;
    /**
     * Kept index-aligned with bookNameList, so one picker index selects both the name and the id.
     */
    private List<CreateAccountBookuserListBean> bookList = new ArrayList<>();
    private List<String> bookNameList = new ArrayList<>();
    private String mSelectedBookName = "";
    /**
     * Start date as yyyy-MM-dd; confirm appends " 00:00:00" before sending.
     */
    private String mSelectedTime = "";
    /**
     * End date as yyyy-MM-dd, or empty when none is set; empty means no endAt is sent.
     */
    private String mSelectedEndTime = "";
    /**
     * Chooses between the add and change endpoints in confirm; it becomes false only when an entry
     * was passed in.
     */
    private boolean isNew = true;

    public static void launch(Activity activity, TimingRecordBean.DataBean data) {
        Intent intent = new Intent(activity, TimingRecordDetailActivity.class);
        // The entry travels as a Serializable extra under "data", which inputData reads back.
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, TimingRecordDetailActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timing_record_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Clears the stored book id before loading, so a value left by an earlier visit cannot
        // count as a chosen book; for an edit, insertView then writes the entry's own id.
        SPUtils.put("timing_record_cur_account_book_id", "");
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white).init();
        inputData();
    }

    private void inputData() {
        // A null extra means create mode: mData becomes an empty entry and isNew stays true.
        mData = (TimingRecordBean.DataBean) getIntent().getSerializableExtra("data");
        if (mData == null) {
            mData = new TimingRecordBean.DataBean();
        } else {
            insertView();
            isNew = false;
        }
    }

    private void insertView() {
        tv_delete.setVisibility(View.VISIBLE);
        String account_book_id = mData.getAccount_book_id();
        // The category row and confirm both read the book id from this stored value, not from
        // mData.
        SPUtils.put("timing_record_cur_account_book_id", account_book_id);
        mSelectedBookName = mData.getAccountBookName();
        // Book id "0" is the default book and is always shown with the fixed default name,
        // whatever name the entry carries.
        if (Objects.equals(account_book_id, "0")) {
            mSelectedBookName = "默认账本";
        }
        tv_record_name.setText(mSelectedBookName);
        tv_record_type.setText(mData.getCategoryName());
        // Stored times carry a clock part; only the day is kept, and confirm later sends it back
        // at midnight.
        mSelectedTime = UtilsDate.dateToString(UtilsDate.stringtoDate(mData.getStartAt(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
        tv_record_time.setText(mSelectedTime);
        tv_record_money.setText(mData.getMoney());
        tv_record_remarks.setText(mData.getRemark());
        String repeatStr = "";
        // Repeat code "0" hides the end-date row and codes "1" to "4" show it; an unknown code
        // leaves the label empty and the row as laid out.
        if (mData.getRepeatType().equals("0")) {
            cl_record_end.setVisibility(View.GONE);
            repeatStr = "永不";
        } else if (mData.getRepeatType().equals("1")) {
            cl_record_end.setVisibility(View.VISIBLE);
            repeatStr = "每天";
        } else if (mData.getRepeatType().equals("2")) {
            cl_record_end.setVisibility(View.VISIBLE);
            repeatStr = "每周";
        } else if (mData.getRepeatType().equals("3")) {
            cl_record_end.setVisibility(View.VISIBLE);
            repeatStr = "每月";
        } else if (mData.getRepeatType().equals("4")) {
            cl_record_end.setVisibility(View.VISIBLE);
            repeatStr = "每三个月";
        }
        tv_record_repeat.setText(repeatStr);
        // Without a stored end the field stays empty, so confirm omits endAt.
        if (mData.getEndAt() != null) {
            mSelectedEndTime = UtilsDate.dateToString(UtilsDate.stringtoDate(mData.getEndAt(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
        }
        tv_record_end.setText(mSelectedEndTime);
    }

    @OnClick({R.id.tv_close, R.id.tv_ok, R.id.cl_record_name, R.id.cl_record_type, R.id.cl_record_time, R.id.cl_record_money, R.id.cl_record_remarks, R.id.cl_record_repeat, R.id.cl_record_end, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_ok:
                confirm();
                break;
            case R.id.tv_delete:
                // The dialog is dismissed either way; deletion runs only when the user confirms.
                new CustomDialog(this, R.style.CustomDialog, "确定要删除吗？", (dialog, confirm) -> {
                    if (confirm) {
                        deleteTimingRecord();
                    }
                    dialog.dismiss();
                }).show();
                break;
            case R.id.cl_record_name://选择账本
                getBookList();
                break;
            case R.id.cl_record_time://选择开始时间
                selectTime();
                break;
            case R.id.cl_record_end://选择结束时间
                selectEndTime();
                break;
            case R.id.cl_record_money://输入金额
                new EditDialog(this, R.style.CustomDialog)
                        .setTitle("请输入金额")
                        .setNeedFilter(true)
                        .setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .setListener(new EditDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm, String content) {
                                // Non-empty text replaces both the shown amount and mData's money;
                                // empty input keeps the previous value.
                                if (content != null && !content.isEmpty()) {
                                    tv_record_money.setText(content);
                                    mData.setMoney(content);
                                }
                            }
                        }).show();
                break;
            case R.id.cl_record_type://选择类别
                // A category can be picked only after a book is chosen, since the stored id starts
                // empty in create mode; the chosen category itself is applied in onItemSelected.
                String curBookId = (String) SPUtils.get("timing_record_cur_account_book_id", "");
                if (curBookId.isEmpty()) {
                    ToastUtil.show("请先选择账本");
                } else {
                    startActivity(new Intent(this, NewRecordActivity1.class));
                }
                break;
            case R.id.cl_record_remarks://编辑备注
                new EditDialog(this, R.style.CustomDialog)
                        .setTitle("请输入备注")
                        .setInputType(InputType.TYPE_CLASS_TEXT)
                        .setListener(new EditDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm, String content) {
                                if (content != null && !content.isEmpty()) {
                                    tv_record_remarks.setText(content);
                                    mData.setRemark(content);
                                }
                            }
                        }).show();
                break;
            case R.id.cl_record_repeat://选择记账周期
                new TimingRecordTypeDialog(this).setListener(new TimingRecordTypeDialog.OnCloseListener() {
                    @Override
                    public void onClick(String content, String code) {
                        tv_record_repeat.setText(content);
                        mData.setRepeatType(code);
                        if (Objects.equals(code, "0")) {//永不 不显示结束时间
                            cl_record_end.setVisibility(View.GONE);
                            // Clearing the end date here means confirm sends no endAt for a
                            // non-repeating entry.
                            mSelectedEndTime = "";
                        } else {
                            cl_record_end.setVisibility(View.VISIBLE);
                        }
                    }
                }).show();
                break;
        }
    }

    private void selectTime() {
        // Opens the date picker seeded with the current start date; the picked day replaces both
        // the field and the shown text.
        UIutils.selectTimeNew(this, mSelectedTime, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mSelectedTime = UtilsDate.dateToString(date, "yyyy-MM-dd");
                tv_record_time.setText(mSelectedTime);
            }
        });
    }

    private void selectEndTime() {
        // Uses the same picker as selectTime but reads and writes only the end date.
        UIutils.selectTimeNew(this, mSelectedEndTime, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                mSelectedEndTime = UtilsDate.dateToString(date, "yyyy-MM-dd");
                tv_record_end.setText(mSelectedEndTime);
            }
        });
    }

    /**
     * Fetches the books every time the row is tapped and rebuilds both lists. The picker is shown
     * whenever the server returns a user book list, which may be empty.
     */
    private void getBookList() {
        OkGo.<CreateAccountBookBean>get("https://app.ledger.example" + Api.getBookList)
                .execute(new JsonCallBack<CreateAccountBookBean>(this, CreateAccountBookBean.class) {
                    @Override
                    public void success(CreateAccountBookBean bean) {
                        if (bean.getData() != null && bean.getData().userList != null) {
                            bookList.clear();
                            bookNameList.clear();
                            // A default book with id "0" is put first, so picker index 0 always
                            // maps to it and the server's books follow in their returned order.
                            CreateAccountBookuserListBean defaultBook = new CreateAccountBookuserListBean();
                            defaultBook.id = "0";
                            defaultBook.name = Constants.defaultBookName;
                            defaultBook.sysBookId = "0";
                            bookList.add(defaultBook);
                            bookList.addAll(bean.getData().userList);
                            bookList.forEach(book -> bookNameList.add(book.name));
                            UIutils.selectBook(TimingRecordDetailActivity.this, bookNameList, mSelectedBookName, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                    // options1 indexes both lists, which were filled in the same
                                    // order.
                                    mSelectedBookName = bookNameList.get(options1);
                                    String id = bookList.get(options1).id;
                                    mData.setAccount_book_id(id);
                                    tv_record_name.setText(mSelectedBookName);
                                    SPUtils.put("timing_record_cur_account_book_id", id);
                                    // Changing the book clears the shown category, so confirm
                                    // refuses to save until a category is picked again for the new
                                    // book.
                                    tv_record_type.setText("");
                                }
                            });
                        }
                    }

                    @Override
                    public void error(String msg) {
                        super.error(msg);
                    }
                });
    }

    private void confirm() {
        // Checks run in row order and stop at the first empty one with its toast; only shown text
        // is checked, and the end date is never required.
        if (tv_record_name.getText().toString().trim().isEmpty()) {
            ToastUtil.show("请选择账本");
            return;
        }
        if (tv_record_type.getText().toString().trim().isEmpty()) {
            ToastUtil.show("请选择类别");
            return;
        }
        if (tv_record_time.getText().toString().trim().isEmpty()) {
            ToastUtil.show("请选择时间");
            return;
        }
        if (tv_record_money.getText().toString().trim().isEmpty()) {
            ToastUtil.show("请填入金额");
            return;
        }
        if (tv_record_repeat.getText().toString().trim().isEmpty()) {
            ToastUtil.show("请选择记账周期");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The id is sent only for an existing entry; a new entry sends none.
        if (mData.getId() != null && !mData.getId().isEmpty()) {
            map.put("id", mData.getId());
        }
        map.put("type", String.valueOf(mData.getType()));
        map.put("categoryId", String.valueOf(mData.getCategory_id()));
        map.put("userCategoryId", mData.getUser_category_id());
        map.put("money", mData.getMoney());
        // The book id comes from the stored value set by insertView or the book picker.
        map.put("accountBookId", (String) SPUtils.get("timing_record_cur_account_book_id", ""));
        // A uniqueId is generated once and kept on mData, so confirming again on the same screen
        // sends the same value.
        if (mData.getUnique_id() == null || mData.getUnique_id().isEmpty()) {
            mData.setUnique_id(UUID.randomUUID().toString());
        }
        map.put("uniqueId", mData.getUnique_id());
        map.put("remark", mData.getRemark());
        // The day picked as yyyy-MM-dd is sent as "yyyy-MM-dd 00:00:00"; endAt below follows the
        // same rule.
        map.put("startAt", mSelectedTime + " 00:00:00");
        map.put("repeatType", mData.getRepeatType());
        if (!mSelectedEndTime.isEmpty()) {
            map.put("endAt", mSelectedEndTime + " 00:00:00");
        }

        MyLog.e(new Gson().toJson(map));
        // isNew selects the add or change endpoint; the body is the map serialized as JSON.
        OkGo.<BaseBean>post("https://app.ledger.example" + (isNew ? Api.timingRecordAdd : Api.timingRecordChange))
                .upJson(new Gson().toJson(map))
                .execute(new JsonCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    public void success(BaseBean bean) {
                        // Any other code leaves the screen open with the user's input intact.
                        if (bean.getCode() == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        super.error(msg);
                    }
                });
    }

    private void deleteTimingRecord() {
        // The entry id is appended as a path segment after the delete path.
        OkGo.<BaseBean>delete("https://app.ledger.example" + Api.timingRecordDelete + "/" + mData.getId())
                .execute(new JsonCallBack<BaseBean>(this, BaseBean.class) {
                    @Override
                    public void success(BaseBean bean) {
                        if (bean.getCode() == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        super.error(msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 收到选中的类别，更新记账类别
     */
    @Subscribe
    public void onItemSelected(CategoryInfo event) {
        // Copies the category choice into mData as strings; confirm later sends type and category
        // id through String.valueOf.
        mData.setType(event.getType());
        mData.setCategory_id(String.valueOf(event.getAccount_category_id()));
        mData.setUser_category_id(String.valueOf(event.userCategoryId));
        tv_record_type.setText(event.getTitle());
    }

}
