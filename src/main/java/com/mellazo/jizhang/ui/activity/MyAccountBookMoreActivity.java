/*
 * Shows the user's account books in a grid and lets the user switch to one, create one from a
 * system template, or delete one. getBookList fetches both the user books and the system templates
 * in one request: the books fill the adapter and the template names fill the picker. Picking a
 * template opens a name dialog, and postBookAdd then reloads the list. Tapping a book stores its
 * id in SPUtils, posts the book, title and id events, and closes the screen. Deleting the stored
 * current book sets isDeleteSelectedBook, and onDestroy then makes id "0" current.
 */
package com.mellazo.jizhang.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.AccountBookDataEvent;
import com.mellazo.jizhang.event.GetAccountBookIdEvent;
import com.mellazo.jizhang.event.TitleEvent;
import com.mellazo.jizhang.event.TotalBookEvent;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.bean.CreateAccountBookBean;
import com.mellazo.jizhang.model.bean.CreateAccountBookSysListBean;
import com.mellazo.jizhang.model.bean.CreateAccountBookuserListBean;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.ui.adapter.NewMyAccountBookAdapter;
import com.mellazo.jizhang.ui.fragment.chart20.ChartTypeFragment20;
import com.mellazo.jizhang.utils.SPUtils;
import com.mellazo.jizhang.widget.CommomDialog;
import com.mellazo.jizhang.widget.CustomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyAccountBookMoreActivity extends BaseActivity {

    @BindView(R.id.recycle_myAccountBook)
    RecyclerView recycle_myAccountBook;

    /**
     * Built over createAccountBookuserListBeanList; getBookList and deleteBook refresh it after
     * they change that list.
     */
    private NewMyAccountBookAdapter mAdapter;
    /**
     * Single-level picker of template names; getBookList fills its rows through setPicker(list),
     * so row i matches createAccountBookSysListBeanList index i.
     */
    private OptionsPickerView pvOptions;
    /**
     * Name dialog for the last picked template, kept so postBookAdd can dismiss it after a
     * successful create and then set it to null.
     */
    private CommomDialog commomDialog;
    private AccountBookDataEvent event;

    /**
     * Template display names, in the same order as createAccountBookSysListBeanList.
     */
    private List<String> list = new ArrayList<>();
    //云端的账本列表
    private List<CreateAccountBookuserListBean> createAccountBookuserListBeanList = new ArrayList<>();
    /**
     * Templates from the server; the picker's options1 index looks up the template's id and name
     * here.
     */
    private List<CreateAccountBookSysListBean> createAccountBookSysListBeanList = new ArrayList<>();

    /**
     * cur_account_book_id账本id  sysBookId系统id  account_name账本名字  account_type账本类型
     */
    private String sysBookId = "0";
    private String account_name = Constants.defaultBookName;
    private String account_type = "生意账本";
    /**
     * Also written to SPUtils under "cur_account_book_id" when a book is tapped; deleteBook
     * compares with the stored value, not with this field.
     */
    private String cur_account_book_id = "";

    /**
     * Set when a delete removes the book stored as current. The switch back to the default book
     * waits until onDestroy, unless another book is picked first.
     */
    private boolean isDeleteSelectedBook = false;//当前选中账本是否被删除

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account_book_more;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        initTitle("我的账本", true);
        initMyAccountBookList();
        initPickView();
        // Runs last because its callback calls mAdapter.setNewData and pvOptions.setPicker, so
        // both must already exist.
        getBookList();
    }

    @OnClick({R.id.lin_create})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_create://新建账本
                // The picker rows come from the last getBookList response that had templates.
                pvOptions.show();
                break;
        }
    }

    /**
     * 我的账本列表
     */
    private void initMyAccountBookList() {
        mAdapter = new NewMyAccountBookAdapter(createAccountBookuserListBeanList);
        // Four books per grid row.
        recycle_myAccountBook.setLayoutManager(new GridLayoutManager(this, 4));
        recycle_myAccountBook.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_icon:
                        // position indexes the adapter's list, where index 0 is the local default
                        // book that getBookList adds.
                        cur_account_book_id = createAccountBookuserListBeanList.get(position).id;
                        SPUtils.put("cur_account_book_id", cur_account_book_id);
                        sysBookId = createAccountBookuserListBeanList.get(position).sysBookId;
                        // Maps the template id to a type label: "2" and "3" give the two named
                        // types, "0" gives the default book name, and any other id keeps the
                        // previous account_type.
                        if (sysBookId.equals("2")) {
                            account_type = "生意账本";
                        } else if (sysBookId.equals("3")) {
                            account_type = "旅游账本";
                        } else if (sysBookId.equals("0")) {
                            account_type = Constants.defaultBookName;
                        }
                        account_name = createAccountBookuserListBeanList.get(position).name;
                        // The book picked here replaces the switch back to the default book.
                        isDeleteSelectedBook = false;
                        // Sends the picked book to subscribers, then the title, the static
                        // ChartTypeFragment20.isChange flag and the id event, all before the
                        // screen closes.
                        EventBus.getDefault().post(new AccountBookDataEvent(cur_account_book_id, sysBookId, account_name, account_type));
                        EventBus.getDefault().post(new TitleEvent(account_name));
                        ChartTypeFragment20.isChange = true;
                        EventBus.getDefault().post(new GetAccountBookIdEvent(cur_account_book_id));
                        finish();
                        break;
                    case R.id.iv_delete:
                        CustomDialog.OnCloseListener listener = new CustomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // position is the row tapped when the dialog opened;
                                    // deleteBook takes the book at it before sending the request.
                                    deleteBook(createAccountBookuserListBeanList, position);
                                }
                            }
                        };
                        // The book is deleted only when the listener gets confirm true from the
                        // red delete button.
                        new CustomDialog(MyAccountBookMoreActivity.this,
                                R.style.CustomDialog, "此账本下的所有记账将会删除", listener)
                                .setPositiveButton("删除").setPositiveButtonColor(Color.RED).show();
                        break;
                }
            }
        });
    }

    private void initPickView() {
        //条件选择器初始化
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                commomDialog = new CommomDialog(MyAccountBookMoreActivity.this, R.style.dialog,
                        createAccountBookSysListBeanList.get(options1).name, new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClickCancel(Dialog dialog, boolean confirm) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickSubmit(Dialog dialog, boolean confirm) {
                        // The name is trimmed before it is posted: for example, "  Trip " is sent
                        // as "Trip".
                        String bookName = commomDialog.edt_content.getText().toString().trim();
                        // The dialog stays open until postBookAdd's response has code 0.
                        postBookAdd(createAccountBookSysListBeanList.get(options1).id, bookName);
                    }
                });
                commomDialog.show();
            }
        }).setSubmitText("确定").setCancelText("取消").setTitleText("选择系统账本").setSubCalSize(22).setTitleSize(26)
                .setTitleColor(Color.BLACK).setSubmitColor(Color.BLACK).setCancelColor(Color.BLACK).setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setContentTextSize(18)
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setOutSideCancelable(true)
                .isDialog(false)
                .isRestoreItem(true)
                .build();

    }

    /**
     * Creates a user book from template sysBookId and sends the name as JSON {"bookName": name}.
     * The parameter shadows the field of the same name, and that field is left unchanged. On code
     * 0 it reloads the list and closes the name dialog. Any other code or an error leaves the
     * dialog open for another try.
     */
    private void postBookAdd(String sysBookId, String bookName) {
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("bookName", bookName);
        OkGo.<BaseBean>post("https://app.ledger.example" + Api.postBookAdd + "/" + sysBookId)
                .upJson(new Gson().toJson(jsonParams))
                .execute(new JsonCallBack<BaseBean>(MyAccountBookMoreActivity.this, BaseBean.class) {
                    @Override
                    public void success(BaseBean json) {
                        if (json.getCode() == 0) {
                            getBookList();
                            if (commomDialog != null) {
                                commomDialog.dismiss();
                                // Cleared after dismissal; the next template selection builds a
                                // fresh dialog.
                                commomDialog = null;
                            }
                        }
                    }

                    @Override
                    public void error(String errorMsg) {
                        super.error(errorMsg);
                    }
                });
    }


    /**
     * Reads both lists from one GET. The user list is rebuilt only when the response holds at
     * least one user book. The local default book (id "0", sysBookId "0") goes first, then the
     * server books, so two server books give three grid items. A missing or empty userList leaves
     * the shown books as they were, and a missing or empty sysList leaves the picker rows as they
     * were.
     */
    private void getBookList() {
        OkGo.<CreateAccountBookBean>get("https://app.ledger.example" + Api.getBookList)
                .execute(new JsonCallBack<CreateAccountBookBean>(MyAccountBookMoreActivity.this, CreateAccountBookBean.class) {
                    @Override
                    public void success(CreateAccountBookBean json) {
                        if (json.getData() != null) {
                            if (json.getData().userList != null && json.getData().userList.size() > 0) {
                                List<CreateAccountBookuserListBean> userList = json.getData().userList;
                                createAccountBookuserListBeanList.clear();
                                CreateAccountBookuserListBean accountBookuserListBean = new CreateAccountBookuserListBean();
                                accountBookuserListBean.id = "0";
                                accountBookuserListBean.name = Constants.defaultBookName;
                                accountBookuserListBean.sysBookId = "0";
                                createAccountBookuserListBeanList.add(accountBookuserListBean);
                                createAccountBookuserListBeanList.addAll(userList);
                                mAdapter.setNewData(createAccountBookuserListBeanList);
                            }
                            if (json.getData().sysList != null && json.getData().sysList.size() > 0) {
                                createAccountBookSysListBeanList.clear();
                                // The field now refers to the response's list, so the picker
                                // indexes built below match it.
                                createAccountBookSysListBeanList = json.getData().sysList;
                                list.clear();
                                for (int i = 0; i < createAccountBookSysListBeanList.size(); i++) {
                                    list.add(createAccountBookSysListBeanList.get(i).name);
                                }
                                pvOptions.setPicker(list);
                            }
                        }
                    }

                    @Override
                    public void error(String errorMsg) {
                        super.error(errorMsg);
                    }
                });
    }

    /**
     * Deletes list.get(pos) on the server and, on code 0, removes that book locally. The book is
     * taken at the tap, so rows that shift before the response change nothing.
     */
    private void deleteBook(List<CreateAccountBookuserListBean> list, int pos) {
        CreateAccountBookuserListBean book = list.get(pos);
        OkGo.<BaseBean>delete("https://app.ledger.example" + Api.deleteBook + "/" + book.id)
                .execute(new JsonCallBack<BaseBean>(MyAccountBookMoreActivity.this, BaseBean.class) {
                    @Override
                    public void success(BaseBean json) {
                        if (json.getCode() == 0) {
                            //删除的book是选中的book，就在销毁此activity后置为默认账本
                            String cur_account_book_id = (String) SPUtils.get("cur_account_book_id", "0");
                            if (book.id.equals(cur_account_book_id)) {
                                isDeleteSelectedBook = true;
                            }
                            // Removes the element captured at the tap, not whatever now sits at
                            // pos.
                            createAccountBookuserListBeanList.remove(book);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void error(String errorMsg) {
                        super.error(errorMsg);
                    }
                });
    }

    /**
     * Runs only after a delete took out the stored current book and no other book was picked
     * afterwards. It stores id "0" and the default name as current, and posts the id and title
     * events.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (isDeleteSelectedBook) {
            SPUtils.put("cur_account_book_id", "0");
            SPUtils.put("cur_account_book", "默认账本");
            EventBus.getDefault().post(new GetAccountBookIdEvent("0"));
            EventBus.getDefault().post(new TitleEvent("默认账本"));
            // The stored flag must be a Boolean for this cast, and it defaults to false; when it
            // is true, a TotalBookEvent with "-1" is also posted.
            if ((Boolean) SPUtils.get("select_total_book", false)) {
                EventBus.getDefault().post(new TotalBookEvent("-1"));
            }
        }
    }


}
