/*
 * Feeds UltimateRecyclerView a list that holds only records, with sticky day headers derived from
 * the records themselves. generateHeaderId gives every position on the same calendar day the same
 * id, so the library groups them under one header. onBindHeaderViewHolder receives a record
 * position and fills the header with that record's date and the day's totals, summed forward from
 * that position. Taps on a record's icon or amount reach the listener with the current position.
 * deleteRecord removes a record on the server and in LitePal, then posts RecordUpdateEvent.
 */
package com.mellazo.jizhang.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.RecordUpdateEvent;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.db.MoneyRecord;
import com.mellazo.jizhang.model.db.SyncDeleteRecord;
import com.mellazo.jizhang.tools.ImageManager;
import com.mellazo.jizhang.utils.CashNumUtil;
import com.mellazo.jizhang.utils.CommonUtil;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.TimeUtil;
import com.lzy.okgo.OkGo;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class RecordListAdapter extends UltimateViewAdapter {
    private final Context context;
    /**
     * Replaced wholesale by setRecordList. It must stay non-null, since the count and every bind
     * read it directly.
     */
    private List<MoneyRecord> recordList;

    public RecordListAdapter(Context context, List<MoneyRecord> recordList) {
        this.context = context;
        this.recordList = recordList;
    }

    /**
     * Keeps the caller's reference and rebinds all rows.
     */
    public void setRecordList(List<MoneyRecord> recordList) {
        this.recordList = recordList;
        this.notifyDataSetChanged();
    }

    /**
     * Null until setOnItemClickListener is called. The handlers set in onBindViewHolder check for
     * null, while both holders' onClick methods call it directly.
     */
    private OnItemClickListener mItemClickListener;

    public static interface OnItemClickListener {
        abstract void onItemClick(View view, int position);
    }

    /**
     * The library's footer and header views need no binding, so a plain library holder is enough.
     */
    @Override
    public RecyclerView.ViewHolder newFooterHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder newHeaderHolder(View view) {
        return new UltimateRecyclerviewViewHolder(view);
    }

    /**
     * Only one record layout exists, and day headers come from onCreateHeaderViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_list, parent, false);
        return new ItemHoleder(view);
    }

    @Override
    public int getAdapterItemCount() {
        // Counts records only. The library adds its own header and footer views around this count.
        return recordList.size();
    }

    /**
     * Positions with the same id share one sticky header. Two records on the same day return equal
     * numbers and so sit under one header.
     */
    @Override
    public long generateHeaderId(int position) {
        return getDay(recordList.get(position).getRecordDate());
    }

    /**
     * Formats as yyyyMMdd and parses to a number, so the time of day is ignored.
     */
    private long getDay(Date date) {
        return Long.parseLong(TimeUtil.date2String(date, "yyyyMMdd"));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Stores the position as an Integer tag, which ItemHoleder.onClick reads back.
        holder.itemView.setTag(position);

        ItemHoleder itemHoleder = (ItemHoleder) holder;
        MoneyRecord moneyRecord = recordList.get(position);
        // Expenses (type 1) are shown negative. An expense of 12.5 becomes -12.5 before
        // formatting.
        double money = moneyRecord.getMoney();//moneyRecord.getType() == 1支出 2收入
        if (moneyRecord.getType() == 1) {
            money = -money;
        }
        itemHoleder.tvClassifyMoney.setText("" + CashNumUtil.toBig(money));
        itemHoleder.tvClassify.setText(moneyRecord.getItemName());
        // With no category icon URL, a bundled image is picked from the type and item name.
        if (TextUtils.isEmpty(moneyRecord.getCategoryicon())) {
            itemHoleder.ivClassify.setImageResource(CommonUtil.getItemImgRes1(moneyRecord.getType(), moneyRecord.getItemName()));
        } else {
            ImageManager.display(itemHoleder.ivClassify, moneyRecord.getCategoryicon());
        }
        // The listener is attached once per recycled holder. It looks up getBindingAdapterPosition
        // when tapped, so the position stays current after rebinding.
        if (!itemHoleder.ivClassify.hasOnClickListeners()) {
            itemHoleder.ivClassify.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
                    }
                }
            });
        }
        // The amount text gets the same once-only handler, reporting the same position.
        if (!itemHoleder.tvClassifyMoney.hasOnClickListeners()) {
            itemHoleder.tvClassifyMoney.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
                    }
                }
            });
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_list_header, parent, false);
        return new HeaderHoleder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyLog.e("header " + getItemViewType(position));
        HeaderHoleder headerholder = (HeaderHoleder) holder;
        String day = TimeUtil.date2String(recordList.get(position).getRecordDate(), "MM月dd日");
        String week = TimeUtil.getWeekByDate(recordList.get(position).getRecordDate());
        headerholder.tvStickyDay.setText(day);
        headerholder.tvStickyWeek.setText(week);

        // Sums from this position forward while each record's day equals
        // generateHeaderId(position), and stops at the first other day. Records must be sorted so
        // each day's entries are contiguous. For example, expenses of 12.5 and 30 show as 支出 42.5.
        double position_income = 0;//这个item 下面到下一个header的位置之间所有的收入
        double position_expend = 0;//这个item 下面到下一个header的位置之间所有的支出
        //计算当前父 item 下的所有子 item 的消费总金额与收益总金额
        for (int i = position; i < recordList.size(); i++) {
            Date iter_date = recordList.get(i).getRecordDate();
            MyLog.e("header2 " + recordList.get(i).getItemName() + "  " + getDay(iter_date));
            // Each record's day is compared with the header position's day, recomputed through
            // generateHeaderId on every pass.
            if (getDay(iter_date) != generateHeaderId(position)) {
                break;
            }
            // Types other than 1 or 2 are left out of both totals.
            int type = recordList.get(i).getType();
            if (type == 1) {//1支出 2收入
                position_expend = position_expend + recordList.get(i).getMoney();
            }
            if (type == 2) {//1支出 2收入
                position_income = position_income + recordList.get(i).getMoney();
            }
        }
        headerholder.tvStickyExpend.setText("支出：" + CashNumUtil.toBig(position_expend));
        headerholder.tvStickyIncome.setText("收入：" + CashNumUtil.toBig(position_income));
    }

    /**
     * Reports taps on the header by unboxing the view's tag as a position. It needs an Integer tag
     * on the view and a listener already set.
     */
    class HeaderHoleder extends UltimateRecyclerviewViewHolder implements View.OnClickListener {
        TextView tvStickyDay;
        TextView tvStickyWeek;
        TextView tvStickyExpend;
        TextView tvStickyIncome;

        public HeaderHoleder(View itemView) {
            super(itemView);
            tvStickyDay = itemView.findViewById(R.id.tv_sticky_day);
            tvStickyWeek = itemView.findViewById(R.id.tv_sticky_week);
            tvStickyExpend = itemView.findViewById(R.id.tv_sticky_expend);
            tvStickyIncome = itemView.findViewById(R.id.tv_sticky_income);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    /**
     * The row's own onClick needs the Integer tag from onBindViewHolder and a listener set. The
     * icon and amount taps go through the handlers bound there.
     */
    class ItemHoleder extends UltimateRecyclerviewViewHolder implements View.OnClickListener {
        ImageView ivClassify;
        TextView tvClassify;
        TextView tvClassifyDescribe;
        TextView tvClassifyMoney;
        View itemBill;

        public ItemHoleder(View itemView) {
            super(itemView);
            ivClassify = itemView.findViewById(R.id.iv_classify);
            tvClassify = itemView.findViewById(R.id.tv_classify);
            tvClassifyDescribe = itemView.findViewById(R.id.tv_classify_describe);
            tvClassifyMoney = itemView.findViewById(R.id.tv_classify_money);
            itemBill = itemView.findViewById(R.id.item_bill);
        }

        @Override
        public void onClick(View v) {
            mItemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public void setOnItemClickListener(RecordListAdapter.OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    /**
     * Deletes by uniqueId on the server. Code 0 removes the local row, and any other code keeps
     * it. On a request error, a SyncDeleteRecord is saved before the local row is removed.
     */
    public void deleteRecord(MoneyRecord moneyRecord) {
        String url = "https://app.ledger.example" + Api.deleteAccountsDelete + "/" + moneyRecord.getUniqueId();
        MyLog.e("psq --- > " + "UniqueId --->" + moneyRecord.getUniqueId());
        OkGo.<BaseBean>delete(url).execute(new JsonCallBack<BaseBean>(context, BaseBean.class) {
            @Override
            public void success(BaseBean baseBean) {
                if (baseBean.getCode() == 0) {
                    deleteLocal(moneyRecord);
                }
            }

            @Override
            public void error(String s) {
                super.error(s);
                updateSync(moneyRecord);
                deleteLocal(moneyRecord);
            }
        });

    }

    /**
     * Copies the record's fields into a SyncDeleteRecord with the constant 1 as given, and saves
     * it through LitePal.
     */
    private void updateSync(MoneyRecord moneyRecord) {
        SyncDeleteRecord deleteRecord = new SyncDeleteRecord(moneyRecord.getType(), moneyRecord.getCategoryId(), moneyRecord.getMoney(),
                moneyRecord.getTimeStamp(), moneyRecord.getUniqueId(), 1, moneyRecord.getRemark());
        deleteRecord.save();
    }

    /**
     * A record without a uniqueId is matched by its timestamp string. Every row with that
     * timestamp goes.
     */
    private void deleteLocal(MoneyRecord moneyRecord) {
        if (!TextUtils.isEmpty(moneyRecord.getUniqueId())) {
            LitePal.deleteAll(MoneyRecord.class, "uniqueId = ?", moneyRecord.getUniqueId());
        } else {
            LitePal.deleteAll(MoneyRecord.class, "timeStamp = ?", "" + moneyRecord.getTimeStamp());
        }

        // recordList is left untouched here. Listeners for RecordUpdateEvent must reload and call
        // setRecordList to refresh the view.
        EventBus.getDefault().post(new RecordUpdateEvent(moneyRecord));
    }
}
