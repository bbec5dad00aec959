/*
 * Drives a ViewPager2 with one page per DateBean, where each page holds a sticky-header record
 * list. All pages share the single record list set through getList, and setting it rebinds every
 * page. Each bind builds a fresh RecordListAdapter for that page and reports the list, with the
 * page's year and month, to the listener so the host can update its totals. A tap inside a record
 * either opens it in NewRecordActivity or pops up an amount editor anchored over the tapped
 * amount.
 */
package com.mellazo.jizhang.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.bean.DateBean;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.tools.UIUtils;
import com.mellazo.jizhang.ui.activity.NewRecordActivity;
import com.mellazo.jizhang.utils.PopUtils;
import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.ArrayList;
import java.util.List;

public class ViewPager2Adapter extends RecyclerView.Adapter<ViewPager2Adapter.ViewPager2ViewHolder> {
    private final Context context;

    private RecordListAdapter detailAdapter;
    private List<DateBean> dateBeanList = new ArrayList<>();
    private List<MoneyRecord> list = new ArrayList<>();
    /**
     * Subtracted from the screen y of a tapped amount to place the popup; filled in by the
     * constructor.
     */
    private int mStatusBarHeight = 0;
    private final OnChangeTitleMoneyListener listener;

    public interface OnChangeTitleMoneyListener {
        void onMoneyChange(List<MoneyRecord> recordList, int year, int month);
    }

    public ViewPager2Adapter(Context context, List<DateBean> dateBeanList, OnChangeTitleMoneyListener listener) {
        this.context = context;
        this.dateBeanList = dateBeanList;
        this.listener = listener;
        try {
            // If reading the status bar height throws, 24dp converted to pixels is used instead.
            mStatusBarHeight = (int) UIUtils.getStatusBarHeight(context);
        } catch (Exception e) {
            mStatusBarHeight = UIUtils.dp2px(context, 24);
        }
    }

    /**
     * Replaces the list shared by every page and rebinds all pages; passing null makes
     * onBindViewHolder skip every page.
     */
    public void getList(List<MoneyRecord> data) {
        list = data;
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public ViewPager2ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pager_main_detail, parent, false);
        return new ViewPager2ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewPager2ViewHolder holder, int position) {
        try {

            if (list != null) {
                setAdapter(holder.recycleView, holder.llEmpty, list);
                // Runs on each bind, so the listener hears again after every getList. The position
                // picks the page's year and month from dateBeanList, whose size is also the page
                // count.
                listener.onMoneyChange(list, dateBeanList.get(position).year, dateBeanList.get(position).month);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return dateBeanList.size();
    }

    private void setAdapter(RecyclerView recycleView, LinearLayout llEmpty, List<MoneyRecord> list) {
        // The empty placeholder is shown only when the list has no records.
        llEmpty.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        // The field keeps only the adapter of the page bound most recently.
        detailAdapter = new RecordListAdapter(context, list);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        StickyRecyclerHeadersDecoration lvDecoration = new StickyRecyclerHeadersDecoration(detailAdapter);
        // A rebound page drops the header decoration of its earlier adapter.
        while (recycleView.getItemDecorationCount() > 0) {
            recycleView.removeItemDecorationAt(0);
        }
        recycleView.addItemDecoration(lvDecoration);

        // The position indexes the same list given to this page's adapter, so a click resolves to
        // the record on that row.
        detailAdapter.setOnItemClickListener((view, position) -> {
            if (view.getId() == R.id.iv_classify) {
                NewRecordActivity.launch(context, list.get(position));
            } else if (view.getId() == R.id.tv_classify_money) {
                // Anchor the edit popup at the amount's on-screen position, below the status bar
                int[] location = new int[2];
                View tv_classify_money = view.findViewById(R.id.tv_classify_money);
                tv_classify_money.getLocationOnScreen(location);
                // The cast requires the constructor's context to be an Activity. The popup y is
                // the amount's top on screen minus the status bar height, for example 600 - 72 =
                // 528.
                PopUtils.showChangeMoneyPop((Activity) context, location[1] - mStatusBarHeight, tv_classify_money, list.get(position), money -> {
                });
            }
        });
        recycleView.setAdapter(detailAdapter);
    }


    /**
     * Caches the page's inner record list and empty placeholder, looked up once per inflated page.
     */
    static class ViewPager2ViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView recycleView;
        private final LinearLayout llEmpty;

        public ViewPager2ViewHolder(@NonNull View itemView) {
            super(itemView);
            recycleView = itemView.findViewById(R.id.recycle_view);
            llEmpty = itemView.findViewById(R.id.ll_empty);
        }
    }
}
