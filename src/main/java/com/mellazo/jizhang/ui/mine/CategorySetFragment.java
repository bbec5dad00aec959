/*
 * One category tab of the category management screen; the type argument, 1 or 2, decides which tab
 * it is, and the host CategorySetActivity pushes the book id and two lists into it. The upper list
 * shows active categories and supports drag reordering, deleting, and editing custom ones through
 * the activity's popup. The lower list shows deleted categories that can be restored. Delete and
 * restore send a PUT with isDelete, then move the bean between the two local lists. A reorder
 * sends a move request and, on success, asks the activity to fetch all categories again.
 */
package com.mellazo.jizhang.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.bean.AccountCategoryListBean;
import com.mellazo.jizhang.tools.ImageManager;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.ui.adapter.MyItemTouchHelper;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 分类管理
public class CategorySetFragment extends BaseFragment {

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    @BindView(R.id.recycle_view2)
    RecyclerView recyclerView2;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    private int mType;
    BaseQuickAdapter<AccountCategoryListBean.DataBean, BaseViewHolder> mAdapter;
    BaseQuickAdapter<AccountCategoryListBean.DataBean, BaseViewHolder> moreAdapter;
    /**
     * Book id used in every request URL; the activity sets it before the lists arrive.
     */
    String sysBookId;
    /**
     * Created together with the upper adapter, so it stays null until the first setListData; the
     * long-press handler checks for that.
     */
    MyItemTouchHelper myItemTouchHelper;
    /**
     * The type is stored in the arguments so it survives fragment recreation, and initView reads
     * it back.
     */
    public static CategorySetFragment newInstance(int type) {
        CategorySetFragment fragment = new CategorySetFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category_set;
    }

    public void setSysBookId(String sysBookId) {
        this.sysBookId = sysBookId;
    }

    /**
     * Backing lists handed to the adapters by reference: they are only cleared and refilled, never
     * reassigned, so notifyDataSetChanged shows the new contents.
     */
    List<AccountCategoryListBean.DataBean> categoryList = new ArrayList<>();
    List<AccountCategoryListBean.DataBean> moreList = new ArrayList<>();


    /**
     * Copies the given list, so the activity's list and this one are independent afterwards.
     */
    public void setListData(List<AccountCategoryListBean.DataBean> list) {

        categoryList.clear();
        categoryList.addAll(list);
        seAdapter();
    }

    public void setMoreData(List<AccountCategoryListBean.DataBean> list) {

        moreList.clear();
        moreList.addAll(list);
        seMoreAdapter();
    }

    protected void initMoreData() {
        String url= "/api/v2/book/" + sysBookId + "/userCategories/listOrInit";
        url= "https://app.bookkeeping.example"+url;
        OkGo.<BaseBean>get(url)
                .execute(new JsonCallBack<BaseBean>(null,BaseBean.class) {
                    @Override
                    public void success(BaseBean body) {

                    }

                    @Override
                    public void error(String msg) {
                        super.error(msg);

                    }
                });
    }

    /**
     * Builds the upper adapter, layout manager and drag helper only once; later calls just
     * refresh, so the drag helper keeps pointing at categoryList.
     */
    private void seAdapter() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        mAdapter = new BaseQuickAdapter<AccountCategoryListBean.DataBean, BaseViewHolder>(R.layout.item_sort_del, categoryList) {
            @Override
            protected void convert(BaseViewHolder holder, AccountCategoryListBean.DataBean item) {

                holder.setText(R.id.tv_title, item.title);
                ImageView iv = holder.getView(R.id.iv_classify);
                ImageManager.display(iv, item.icon);
                // Only custom categories (isCustom 1) show the custom tag and the edit icon.
                holder.getView(R.id.tv_custom).setVisibility(item.isCustom == 1 ? View.VISIBLE : View.GONE);
                holder.getView(R.id.iv_set).setVisibility(item.isCustom == 1 ? View.VISIBLE : View.GONE);
                holder.getView(R.id.iv_delete).setOnClickListener(v -> {
                    // 1 marks the category deleted.
                    delAddItem(item,1);
                });
                // A long press on the sort handle enables dragging; returning false leaves the
                // event unconsumed.
                holder.getView(R.id.iv_sort).setOnLongClickListener(v -> {
                    if (myItemTouchHelper != null) {
                        myItemTouchHelper.canDrag = true;
                    }

                    return false;
                });
                holder.setOnClickListener(R.id.iv_set,v -> {
                    // The host activity owns the add/edit popup and the current book; getActivity
                    // may be null once the fragment is detached.
                    CategorySetActivity activity = (CategorySetActivity) getActivity();
                    if (activity != null){
                        activity.showAddPop(item);
                    }
                });

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView.setAdapter(mAdapter);
        myItemTouchHelper = new MyItemTouchHelper<>(categoryList, mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(myItemTouchHelper);

        // Called with the positions after the helper has moved the item inside categoryList.
        myItemTouchHelper.setListener((fromPosition, toPosition) -> {
            moveItem(fromPosition,toPosition);
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    private void seMoreAdapter() {
        if (moreAdapter != null) {
            moreAdapter.notifyDataSetChanged();
            return;
        }
        moreAdapter = new BaseQuickAdapter<AccountCategoryListBean.DataBean, BaseViewHolder>(R.layout.item_catset_more, moreList) {
            @Override
            protected void convert(BaseViewHolder holder, AccountCategoryListBean.DataBean item) {

                holder.setText(R.id.tv_title, item.title);
                ImageView iv = holder.getView(R.id.iv_classify);
                ImageManager.display(iv, item.icon);

                holder.getView(R.id.iv_add).setOnClickListener(v -> {
                    // 0 restores the category.
                    delAddItem(item,0);
                });

            }
        };
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView2.setAdapter(moreAdapter);
    }

    /**
     * del is the isDelete value sent, 1 to delete and 0 to restore; the body is JSON such as
     * {"isDelete":"1"}, with the value as a string.
     */
    private void delAddItem(AccountCategoryListBean.DataBean item, int del) {
        String url= "/api/v2/book/" + sysBookId + "/userCategories/" + item.userCategoryId;
        Map map = new HashMap();
        map.put("isDelete", String.valueOf(del));
        String postData = new Gson().toJson(map);

        OkGo.<BaseBean>put("https://app.bookkeeping.example"+url)
                .upJson(postData).execute(new JsonCallBack<BaseBean>(null,BaseBean.class) {
            @Override
            public void success(BaseBean body) {

                // The local lists change only after the server accepts. A deleted custom category
                // (isCustom 1) is dropped rather than offered for restore. Both adapters are
                // refreshed because both lists may have changed.
                if (del == 0) {
                    moreList.remove(item);
                    categoryList.add(item);
                } else {
                    categoryList.remove(item);
                    if (item.isCustom == 0) {
                        moreList.add(item);
                    }
                }
                seAdapter();
                seMoreAdapter();
            }

            @Override
            public void error(String msg) {
                super.error(msg);
                ToastUtil.show(msg);
            }
        });
    }

    private void moveItem(int fromPosition, int toPosition) {

        // A drop in place sends nothing.
        if (fromPosition == toPosition) {
            return;
        }

        // 列表已完成移动，被拖动项位于 toPosition，other 为其相邻的原占位项
        int other = fromPosition > toPosition ? toPosition + 1 : toPosition - 1;
        // Example: dragging from 1 to 3 gives other 2, the item that was at 3 and moved up;
        // dragging from 3 to 1 gives other 2, the item that was at 1 and shifted down.
        AccountCategoryListBean.DataBean item = categoryList.get(toPosition);
        AccountCategoryListBean.DataBean otherItem = categoryList.get(other);

        MyLog.e("catset",item.title+"  "+otherItem.title+"  "+item.rank+"  "+otherItem.rank) ;

        String url= "/api/v2/book/" + sysBookId + "/userCategories/" + item.userCategoryId + "/move";

        Map map = new HashMap();
        // Sends ranks as loaded; a success loads the lists again, with the ranks after the move.
        map.put("srcRank", String.valueOf(item.rank));
        map.put("destRank", String.valueOf(otherItem.rank));
        String postData = new Gson().toJson(map);

        OkGo.<BaseBean>put("https://app.bookkeeping.example"+url)
                .upJson(postData).execute(new JsonCallBack<BaseBean>(null,BaseBean.class) {
            // On error the local order stays as dragged.
            @Override
            public void success(BaseBean body) {
                // Fetching again through the activity rebuilds both fragments' lists with the
                // server's ranks.
                CategorySetActivity activity = (CategorySetActivity) getActivity();
                if (activity != null) {
                    activity.getMoreCategoryList(sysBookId);
                }
            }

            @Override
            public void error(String msg) {
                super.error(msg);
                ToastUtil.show(msg);
            }
        });
    }

}
