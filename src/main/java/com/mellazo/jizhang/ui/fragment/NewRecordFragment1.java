/*
 * Shows the categories of the account book stored under its own preference key in a four-column
 * grid, and hands a tapped category to other code by posting the CategoryInfo object on the
 * EventBus. The list is fetched again on every resume, filtered to the fragment's type and
 * stripped of entries whose is_deleted is 1. There is no edit entry, no selection state, no amount
 * input and no local cache. It inflates the same layout as NewRecordFragment but binds only the
 * RecyclerView.
 */
package com.mellazo.jizhang.ui.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.model.bean.AccountCategoryListBean;
import com.mellazo.jizhang.model.db.CategoryInfo;
import com.mellazo.jizhang.tools.ImageManager;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.utils.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewRecordFragment1 extends BaseFragment {
    @BindView(R.id.rv_record)
    RecyclerView rvRecord;
    List<CategoryInfo> itemList = new ArrayList<>();
    /**
     * Type 1 keeps type-1 categories, and any other value removes type-1 ones.
     */
    int type;
    BaseQuickAdapter<CategoryInfo, BaseViewHolder> mAdapter;
    private String accountBookId;

    /**
     * initView reads the type from these arguments, so the fragment has to be created through this
     * factory.
     */
    public static NewRecordFragment1 newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        NewRecordFragment1 fragment = new NewRecordFragment1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        type = getArguments().getInt("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_record;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read from its own key, defaulting to "0", so it can differ from the book
        // NewRecordFragment loads.
        accountBookId = (String) SPUtils.get("timing_record_cur_account_book_id", "0");
        getAccountCategoryList();
    }

    private void getAccountCategoryList() {
        OkGo.<AccountCategoryListBean>get("https://app.ledger.example" + Api.getAccountCategoryList + accountBookId)
                .execute(new JsonCallBack<AccountCategoryListBean>(null, AccountCategoryListBean.class) {
                    @Override
                    public void success(final AccountCategoryListBean bean) {
                        // Missing or empty data leaves the current grid untouched.
                        if (bean.getData() != null && bean.data.size() > 0) {
                            List<CategoryInfo> list = new ArrayList<>();
                            for (int i = 0; i < bean.data.size(); i++) {
                                CategoryInfo info = new CategoryInfo();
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
                            // Example: server types 1, 2, 1 with fragment type 2 leave one entry.
                            // The decrement after each removal re-tests the element that shifted
                            // down.
                            if (type == 1) {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getType() == 2) {
                                        list.remove(i);
                                        i--;
                                    }
                                }
                            } else {
                                for (int i = 0; i < list.size(); i++) {
                                    if (list.get(i).getType() == 1) {
                                        list.remove(i);
                                        i--;
                                    }
                                }
                            }
                            addItems(list);
                            setAdapter();
                        }
                    }

                    @Override
                    public void error(String message) {
                        super.error(message);
                    }
                });
    }

    /**
     * No edit entry is appended, so every position is a real category. A null list leaves the grid
     * empty.
     */
    private void addItems(List<CategoryInfo> list) {
        itemList.clear();
        if (list != null) {
            for (CategoryInfo info : list) {
                if (info.getIs_deleted() != 1) {
                    itemList.add(info);
                }
            }
        }
    }

    private void setAdapter() {
        // A view built again after the first load gets its adapter and layout manager too.
        if (mAdapter == null || rvRecord.getAdapter() == null) {
            mAdapter = new BaseQuickAdapter<CategoryInfo, BaseViewHolder>(R.layout.item_new_record, itemList) {
                @Override
                protected void convert(BaseViewHolder helper, final CategoryInfo item) {
                    ImageView imageView = helper.getView(R.id.iv_item);
                    // Categories always use the plain icon and the gray drawable, since nothing
                    // here tracks a chosen state.
                    ImageManager.display(imageView, item.getIcon(), R.drawable.circle_record_gray);
                    helper.setText(R.id.tv_name, item.getTitle());
                    imageView.setOnClickListener(v -> chooseItem(item));
                }
            };
            rvRecord.setLayoutManager(new GridLayoutManager(getContext(), 4));
            rvRecord.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts the CategoryInfo object itself, which any EventBus subscriber to that type receives.
     * Nothing is stored in this fragment.
     */
    private void chooseItem(CategoryInfo item) {
        EventBus.getDefault().post(item);
    }
}
