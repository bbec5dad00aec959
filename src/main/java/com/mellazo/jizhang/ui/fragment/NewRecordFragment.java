/*
 * Lets the user pick a category of the fragment's type from a four-column grid and enter an
 * amount, remark and date, either for a new money record or for one passed in to edit. On every
 * resume it fetches the current account book's categories, keeps only those matching the type,
 * shows them with a trailing edit entry and replaces the LitePal category cache with them. Picking
 * a category copies its id, icon, title and user category id into fields that the keyboard's OK
 * handler and the request builders read later. Saving sends the record to the server and then,
 * whether or not the server accepts it, saves a new record locally or posts a change event for an
 * edited one, and finishes the host activity.
 */
package com.mellazo.jizhang.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.RecordChangeEvent;
import com.mellazo.jizhang.event.RecordPageChangeEvent;
import com.mellazo.jizhang.event.RecordSaveEvent;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.bean.AccountCategoryListBean;
import com.mellazo.jizhang.model.bean.AccountsAddBean;
import com.mellazo.jizhang.model.db.CategoryInfo;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.tools.ImageManager;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.ui.mine.CategorySetActivity;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.SPUtils;
import com.mellazo.jizhang.utils.TimeUtil;
import com.mellazo.jizhang.utils.UIutils;
import com.mellazo.jizhang.widget.BookKeyboardHelper;
import com.mellazo.jizhang.widget.MyKeyBoardView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;

public class NewRecordFragment extends BaseFragment {
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    @BindView(R.id.keyboard_view)
    MyKeyBoardView keyboardView;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.edt_remark)
    EditText edtRemark;
    @BindView(R.id.ll_bookkeepingkeyboard)
    LinearLayout llBookkeepingkeyboard;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    /**
     * Backing list of the adapter. addItems clears and refills this same object, so the adapter
     * built once keeps showing the current contents. After addItems has run, its last element is
     * the edit entry.
     */
    List<CategoryInfo> itemList = new ArrayList<>();
    /**
     * Type 1 keeps only type-1 categories, and any other value drops the type-1 ones. The value is
     * also sent and stored as the record's type.
     */
    int type;
    BaseQuickAdapter<CategoryInfo, BaseViewHolder> mAdapter;
    private BookKeyboardHelper bookKeyboardHelper;
    /**
     * itemName, categoryIcon, currCategoryId and userCategoryId describe the category last picked
     * in chooseItem. A record saved before any pick carries whatever these fields held before.
     */
    String itemName;
    String categoryIcon;
    int currCategoryId;
    private String accountBookId;
    /**
     * Non-null only when the fragment was built with the record overload. It switches onResume,
     * the OK handler and the newRecord callbacks onto the edit path.
     */
    private MoneyRecord mRecord;
    String userCategoryId;

    public static NewRecordFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        NewRecordFragment fragment = new NewRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The record is stored in the arguments under "record", and the presence of that key is what
     * puts the fragment into edit mode.
     */
    public static NewRecordFragment newInstance(int type, MoneyRecord record) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("record", record);
        NewRecordFragment fragment = new NewRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Relies on arguments having been set by one of the newInstance factories.
        Bundle arguments = getArguments();
        type = arguments.getInt("type");
        if (arguments.containsKey("record")) {
            mRecord = (MoneyRecord) arguments.getSerializable("record");
        }

        // Must run here, because onResume uses bookKeyboardHelper in edit mode.
        initInput();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_record;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume, defaulting to "0". The id goes into the category request
        // path and into new-record requests.
        accountBookId = (String) SPUtils.get("cur_account_book_id", "0");
        // Fetching on every resume also picks up category changes made in CategorySetActivity,
        // which the edit entry opens.
        getAccountCategoryList();
        // The input stays hidden until a category is chosen. In edit mode, initRecordCategory
        // shows it again once the response arrives and a category matches.
        llInput.setVisibility(View.GONE);
        if (mRecord != null) {
            tvMoney.setText(mRecord.getMoney() + "");
            edtRemark.setText(mRecord.getRemark());
            // Same order as after a date pick: attach to the amount view, set the date, then show
            // the keyboard.
            bookKeyboardHelper.attachTo(tvMoney);
            bookKeyboardHelper.setDate(mRecord.getRecordDate());
            bookKeyboardHelper.showKeyboard();
        }
    }

    private void getAccountCategoryList() {
        OkGo.<AccountCategoryListBean>get("https://app.ledger.example" + Api.getAccountCategoryList + accountBookId)
                .execute(new JsonCallBack<AccountCategoryListBean>(null, AccountCategoryListBean.class) {
                    @Override
                    public void success(final AccountCategoryListBean bean) {
                        // A missing or empty list leaves the grid, itemList and the LitePal cache
                        // as they were.
                        if (bean.getData() != null && bean.data.size() > 0) {
                            List<CategoryInfo> list = new ArrayList<>();
                            for (int i = 0; i < bean.data.size(); i++) {
                                CategoryInfo info = new CategoryInfo();
                                // Only server types 1 and 2 are copied, so any other value leaves
                                // CategoryInfo's default type.
                                if (bean.data.get(i).type == 1) {
                                    info.setType(1);
                                } else if (bean.data.get(i).type == 2) {
                                    info.setType(2);
                                }
                                info.setUserCategoryId(bean.data.get(i).userCategoryId);
                                info.setIcon(bean.data.get(i).icon);
                                info.setIcon_selected(bean.data.get(i).iconSelected);
                                info.setAccount_category_id(bean.data.get(i).categoryId);
                                info.setTitle(bean.data.get(i).title);
                                list.add(info);
                            }
                            // Example: the server returns A (type 1), B (type 2) and C (type 1),
                            // and with type 1 the list becomes A, C. Decrementing i after a
                            // removal makes the loop test the element that shifted into the freed
                            // slot, so two adjacent matches are both removed.
                            if (type == 1) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getType() == 2) {
                                        list.remove(i);
                                        i--;
                                    }
                                }
                            } else {
                                // Only type-1 entries are removed here, so entries with neither
                                // type stay in the list.
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getType() == 1) {
                                        list.remove(i);
                                        i--;
                                    }
                                }
                            }
                            // initRecordCategory searches itemList, so it has to follow addItems.
                            addItems(list);
                            setAdapter();
                            initRecordCategory();

                            // The cache is replaced with the type-filtered list, which does not
                            // include the edit entry.
                            LitePal.deleteAll(CategoryInfo.class);
                            LitePal.saveAll(list);
                        }
                    }

                    @Override
                    public void error(String message) {
                        super.error(message);
                    }
                });
    }

    /**
     * In edit mode, selects the first category whose account_category_id equals the record's
     * categoryId. If none matches, nothing is selected and the input stays hidden.
     */
    private void initRecordCategory() {
        if (mRecord != null) {
            int position = 0;
            CategoryInfo curr = null;
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).getAccount_category_id() == mRecord.getCategoryId()) {
                    curr = itemList.get(i);
                    position = i;
                    break;
                }
            }
            if (curr != null) {
                chooseItem(curr, position);
            }
        }
    }

    /**
     * Keeps categories whose is_deleted is not 1 and appends the edit entry with id -1. Example:
     * two kept categories give three elements, with positions 0 and 1 for the categories and 2 for
     * the edit entry. A null list leaves itemList empty with no edit entry.
     */
    private void addItems(List<CategoryInfo> list) {
        itemList.clear();
        if (list != null) {
            for (CategoryInfo info : list) {
                if (info.getIs_deleted() != 1) {
                    itemList.add(info);
                }
            }
            CategoryInfo info = new CategoryInfo();
            info.setTitle("编辑");
            info.setAccount_category_id(-1);
            itemList.add(info);
        }
    }

    /**
     * The first call builds the adapter on itemList and a four-column grid. Later calls only
     * redraw.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<CategoryInfo, BaseViewHolder>(R.layout.item_new_record, itemList) {
                @Override
                protected void convert(BaseViewHolder helper, final CategoryInfo item) {
                    ImageView imageView = helper.getView(R.id.iv_item);
                    // The last position is treated as the edit entry and is drawn from its
                    // selected icon with icon_editor as the drawable argument. Other entries use
                    // the selected icon with the blue drawable when chosen, and the plain icon
                    // with the gray drawable otherwise.
                    if (helper.getLayoutPosition() == itemList.size() - 1) {
                        ImageManager.display(imageView, item.getIcon_selected(), R.drawable.icon_editor);
                    } else {
                        if (item.isChoosed()) {
                            ImageManager.display(imageView, item.getIcon_selected(), R.drawable.circle_record_blue);
                        } else {
                            ImageManager.display(imageView, item.getIcon(), R.drawable.circle_record_gray);
                        }
                    }
                    helper.setText(R.id.tv_name, item.getTitle());
                    // The position is read when the click happens, not when the item is bound.
                    imageView.setOnClickListener(v -> chooseItem(item, helper.getLayoutPosition()));
                }
            };
            rvRecord.setLayoutManager(new GridLayoutManager(getContext(), 4));
            rvRecord.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Position alone decides the edit entry. Tapping the last index opens CategorySetActivity and
     * leaves the current selection and fields unchanged.
     */
    private void chooseItem(CategoryInfo item, int position) {
        // the last item is the "edit" entry
        if (position == itemList.size() - 1) {
            startActivity(new Intent(getContext(), CategorySetActivity.class));
        } else {
            // Clearing every flag first keeps at most one category selected. The copied fields
            // then feed the OK handler and the requests, and the redraw shows the new selection
            // before the input is revealed.
            for (CategoryInfo info : itemList) {
                info.setChoosed(false);
            }
            item.setChoosed(true);
            currCategoryId = item.getAccount_category_id();
            categoryIcon = item.getIcon();
            itemName = item.getTitle();
            userCategoryId = item.userCategoryId;
            setAdapter();
            llInput.setVisibility(View.VISIBLE);
        }
    }

    private void initInput() {
        // The helper drives llBookkeepingkeyboard and, after attachTo, writes the typed amount
        // into tvMoney.
        bookKeyboardHelper = new BookKeyboardHelper(getActivity(), llBookkeepingkeyboard);
        bookKeyboardHelper.setOnDateClick(view -> {
            // The picked date replaces the keyboard's date, and the keyboard is shown again.
            UIutils.selectTime(getActivity(), new boolean[]{true, true, true, false, false, false}, (date, v) -> {
                bookKeyboardHelper.attachTo(tvMoney);
                bookKeyboardHelper.setDate(date);
                bookKeyboardHelper.showKeyboard();
            });
        });
        bookKeyboardHelper.setOnOkClick((moneyStr, date, timeStamp) -> {
            // moneyStr must parse as a double. An amount of zero or less is ignored, and the
            // keyboard stays open with nothing sent.
            double money = Double.parseDouble(moneyStr);
            if (money > 0) {
                bookKeyboardHelper.hideKeyboard();
                String remark = edtRemark.getText().toString();
                String dateStr = TimeUtil.date2String(date, "yyyy-MM-dd");
                // Edit path: mRecord is overwritten in place with the current inputs and
                // selection. Both paths set itemType to 2.
                if (mRecord != null) {
                    mRecord.setRemark(remark);
                    mRecord.setItemName(itemName);
                    mRecord.setType(type);
                    mRecord.setMoney(money);
                    mRecord.setRecordDate(date);
                    mRecord.setDateStr(dateStr);
                    mRecord.setTimeStamp(TimeUtil.date2Time(date));
                    mRecord.setCategoryicon(categoryIcon);
                    mRecord.setCategoryId(currCategoryId);
                    mRecord.setItemType(2);
                    // A uniqueId means an earlier create succeeded, so the modify request is sent.
                    // An empty one sends a create request instead, whose callbacks still end in
                    // updateLocal because mRecord is set.
                    if (!TextUtils.isEmpty(mRecord.getUniqueId())) {
                        updateRecord(mRecord);
                    } else {
                        newRecord(mRecord);
                    }
                } else {
                    // Builds a new record from the picked category and inputs. accountBookId is
                    // sent only in the request, not stored on the record.
                    MoneyRecord addItem = new MoneyRecord(itemName, remark, type, money, date, TimeUtil.date2Time(date));
                    addItem.setDateStr(dateStr);
                    addItem.setRemark(remark);
                    addItem.setItemType(2);
                    addItem.setCategoryicon(categoryIcon);
                    addItem.setCategoryId(currCategoryId);
                    newRecord(addItem);
                }
            }
        });
        // The keyboard is open on tvMoney from the start.
        bookKeyboardHelper.attachTo(tvMoney);
        bookKeyboardHelper.showKeyboard();
    }

    private void newRecord(MoneyRecord record) {
        // A fresh UUID is made on each call and sent as uniqueId. It is stored on the record only
        // when the server answers with code 0, so after a failed create a later edit of the same
        // record sends a create again.
        String id = UUID.randomUUID().toString();
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("categoryId", String.valueOf(currCategoryId));
        params.put("userCategoryId", userCategoryId);
        params.put("money", String.valueOf(record.getMoney()));
        params.put("remark", record.getRemark());
        params.put("accountBookId", accountBookId);
        params.put("uniqueId", id);
        params.put("happenedAt", record.getTimeStamp() + "");

        // The string map is serialized by Gson into the JSON request body.
        OkGo.<AccountsAddBean>post("https://app.ledger.example" + Api.postAccountsAdd)
                .upJson(new Gson().toJson(params))
                .execute(new JsonCallBack<AccountsAddBean>(getContext(), AccountsAddBean.class) {
                    @Override
                    public void success(AccountsAddBean bean) {
                        if (bean.getCode() == 0) {
                            record.setUniqueId(id);
                            // bean.getData() has to be a decimal integer string here, because
                            // Integer.valueOf parses it into accountId.
                            record.setAccountId(Integer.valueOf(bean.getData()));
                            if (mRecord != null) {
                                updateLocal(record);
                            } else {
                                newLocal(record);
                            }
                        } else {
                            newFail(record);
                        }
                    }

                    @Override
                    public void error(String message) {
                        super.error(message);
                        // A request that fails takes the same path as a non-zero code.
                        newFail(record);
                    }
                });
    }

    /**
     * Puts -1 in accountId in place of a server id, then takes the same local step as a success,
     * so the record is kept either way.
     */
    private void newFail(MoneyRecord record) {
        record.setAccountId(-1);
        if (mRecord != null) {
            updateLocal(record);
        } else {
            newLocal(record);
        }
    }

    /**
     * Sends a modify request keyed by the record's server id and uniqueId. The book id comes from
     * the record, not from the field. A non-zero code or a failed request sets accountId to -1 but
     * still reaches updateLocal.
     */
    private void updateRecord(MoneyRecord record) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(record.getAccountId()));
        params.put("userCategoryId", userCategoryId);
        params.put("type", String.valueOf(type));
        params.put("categoryId", String.valueOf(currCategoryId));
        params.put("money", String.valueOf(record.getMoney()));
        params.put("remark", record.getRemark());
        params.put("accountBookId", record.accountBookId);
        params.put("uniqueId", record.getUniqueId());
        // The timestamp goes under published_at here, whereas the create request sends it as
        // happenedAt.
        params.put("published_at", record.getTimeStamp() + "");
        OkGo.<BaseBean>post("https://app.ledger.example" + Api.postAccountsModify)
                .upJson(new Gson().toJson(params))
                .execute(new JsonCallBack<BaseBean>(getContext(), BaseBean.class) {
                    @Override
                    public void success(BaseBean bean) {
                        if (bean.getCode() == 0) {
                            updateLocal(record);
                        } else {
                            record.setAccountId(-1);
                            updateLocal(record);
                        }
                    }

                    @Override
                    public void error(String message) {
                        super.error(message);
                        record.setAccountId(-1);
                        updateLocal(record);
                    }
                });
    }

    /**
     * Saves through LitePal. The event is posted and the activity finished only when save returns
     * true; otherwise the screen stays open.
     */
    private void newLocal(MoneyRecord record) {
        if (record.save()) {
            MyLog.e("new record data ");
            EventBus.getDefault().post(new RecordSaveEvent(record.getRecordDate()));
            // The response can arrive after the fragment has left its activity, hence the null
            // check.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    /**
     * Writes nothing to the database itself. Subscribers to RecordChangeEvent receive the modified
     * record object.
     */
    private void updateLocal(MoneyRecord record) {
        EventBus.getDefault().post(new RecordChangeEvent(record));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Subscribe
    public void onPageChanged(RecordPageChangeEvent event) {
        for (CategoryInfo info : itemList) {
            info.setChoosed(false);
        }
        setAdapter();
        llInput.setVisibility(View.GONE);
    }
}
