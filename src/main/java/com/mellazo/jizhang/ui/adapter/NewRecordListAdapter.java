/*
 * Renders one flat list of MoneyRecord where each entry's getItemType picks either a day-header
 * row (1) or a record row (2). The list must already hold a header entry in front of each day's
 * records. Header rows show the date, the weekday and that day's expense and income totals, summed
 * by scanning forward. Record rows show a signed amount, a name and an icon. Taps on a header row,
 * a record icon or an amount reach one OnItemClickListener with the current adapter position.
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

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class NewRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used both for inflating rows and as the context for the network callback in deleteRecord.
     */
    private Context mContext;
    private List<MoneyRecord> list;
    /**
     * Null until setOnItemClickListener is called. The click handlers in onBindViewHolder and
     * ParentViewHolder check it before calling.
     */
    private NewRecordListAdapter.OnItemClickListener mItemClickListener;

    /**
     * Keeps the caller's list reference as it is and rebinds every row.
     */
    public void setList(List<MoneyRecord> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public NewRecordListAdapter(Context mContext, List<MoneyRecord> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Turns a date into a yyyyMMdd number, so records on the same calendar day compare equal
     * whatever their time of day.
     */
    private long getDay(Date date) {
        return Long.parseLong(TimeUtil.date2String(date,"yyyyMMdd"));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType must return 1 or 2. For any other value the holder stays null.
        RecyclerView.ViewHolder holder = null;
        // 1 = day header, 2 = record item
        if (viewType == 1) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_list_header, parent, false);
            holder = new ParentViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_detail_list, parent, false);
            holder = new ChildrenViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder class that onCreateViewHolder built from the view type.
        if (holder instanceof ParentViewHolder) {
            ParentViewHolder viewHolder = (ParentViewHolder) holder;
            //以标记的位置调用 父item 的viewholder 的赋值
            String day = TimeUtil.date2String(list.get(position).getRecordDate(), "MM月dd日");
            String week = TimeUtil.getWeekByDate(list.get(position).getRecordDate());
            viewHolder.tvStickyDay.setText(day);
            viewHolder.tvStickyWeek.setText(week);

            // Sums run forward from the header row itself and stop at the first entry with a
            // different day, so each day's entries must sit together right after their header. For
            // example, expenses of 12.5 and 30 show as 支出 42.5.
            double position_income = 0;//这个item 下面到下一个header的位置之间所有的收入
            double position_expend = 0;//这个item 下面到下一个header的位置之间所有的支出
            //计算当前父 item 下的所有子 item 的消费总金额与收益总金额
            for (int i = position; i < list.size(); i++) {
                // pos_date is the header's date, fixed for the whole loop. The first entry with a
                // different day ends the sum.
                Date pos_date = list.get(position).getRecordDate();
                Date iter_date = list.get(i).getRecordDate();
                MyLog.e("header2 " + list.get(i).getItemName() + "  " + getDay(pos_date));
                if (getDay(pos_date) != getDay(iter_date)) {
                    break;
                }
                // Types other than 1 or 2 add to neither total.
                int type = list.get(i).getType();
                if (type == 1) {//1支出 2收入
                    position_expend = position_expend + list.get(i).getMoney();
                }
                if (type == 2) {//1支出 2收入
                    position_income = position_income + list.get(i).getMoney();
                }
            }
            viewHolder.tvStickyExpend.setText("支出：" + CashNumUtil.toBig(position_expend));
            viewHolder.tvStickyIncome.setText("收入：" + CashNumUtil.toBig(position_income));

        } else if (holder instanceof ChildrenViewHolder) {
            //子item 对于 childrenviewholder 赋值
            ChildrenViewHolder viewHolder = (ChildrenViewHolder) holder;
            MoneyRecord moneyRecord = list.get(position);
            // Expenses are shown negative. An expense of 12.5 is passed to toBig as -12.5, and an
            // income of 30 stays 30.
            double money = moneyRecord.getMoney();//moneyRecord.getType() == 1支出 2收入
            if (moneyRecord.getType() == 1) {
                money = -money;
            }
            viewHolder.tvClassifyMoney.setText("" + CashNumUtil.toBig(money));
            viewHolder.tvClassify.setText(moneyRecord.getItemName());
            // With no category icon URL, a bundled image is chosen from the type and item name.
            // Otherwise the URL is loaded.
            if (TextUtils.isEmpty(moneyRecord.getCategoryicon())) {
                viewHolder.ivClassify.setImageResource(CommonUtil.getItemImgRes1(moneyRecord.getType(), moneyRecord.getItemName()));
            } else {
                ImageManager.display(viewHolder.ivClassify, moneyRecord.getCategoryicon());
            }
            // The listener is attached only once per recycled holder. It reads
            // getBindingAdapterPosition at click time, so it reports the row's current position
            // after rebinding.
            if (!viewHolder.ivClassify.hasOnClickListeners()) {
                viewHolder.ivClassify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
                        }
                    }
                });
            }
            // Same once-only wiring for the amount text, reporting the same position as the icon.
            if (!viewHolder.tvClassifyMoney.hasOnClickListeners()) {
                viewHolder.tvClassifyMoney.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemClick(v, holder.getBindingAdapterPosition());
                        }
                    }
                });
            }
        }

    }

    @Override
    public int getItemCount() {
        // The list must be non-null. An empty list gives 0, the same as size().
        return list.isEmpty()?0:list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry decides its own row kind, so header entries must be present in the list
        // itself.
        return list.get(position).getItemType();
    }

    /**
     * The whole header row is clickable and reports its current adapter position.
     */
    class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvStickyDay;
        TextView tvStickyWeek;
        TextView tvStickyExpend;
        TextView tvStickyIncome;

        public ParentViewHolder(View itemView) {
            super(itemView);
            tvStickyDay = itemView.findViewById(R.id.tv_sticky_day);
            tvStickyWeek = itemView.findViewById(R.id.tv_sticky_week);
            tvStickyExpend = itemView.findViewById(R.id.tv_sticky_expend);
            tvStickyIncome = itemView.findViewById(R.id.tv_sticky_income);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, getBindingAdapterPosition());
            }
        }
    }

    /**
     * These click targets are set per view in onBindViewHolder, not on the row itself.
     */
    class ChildrenViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivClassify;
        TextView tvClassify;
        TextView tvClassifyDescribe;
        TextView tvClassifyMoney;
        View itemBill;

        public ChildrenViewHolder(View itemView) {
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

    public void setOnItemClickListener(NewRecordListAdapter.OnItemClickListener onItemClickListener) {
        // Takes effect on the next tap, because the bound handlers read the field when clicked.
        this.mItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Sends a DELETE for the record's uniqueId. A reply with code 0 removes the local copy, and
     * any other code leaves it in place. On a request error, the record is first saved as a
     * SyncDeleteRecord and then removed locally.
     */
    public void deleteRecord(MoneyRecord moneyRecord) {
        String url = "https://app.ledger.example" + Api.deleteAccountsDelete + "/" + moneyRecord.getUniqueId();
        MyLog.e("psq --- > " + "UniqueId --->" + moneyRecord.getUniqueId());
        OkGo.<BaseBean>delete(url).execute(new JsonCallBack<BaseBean>(mContext, BaseBean.class) {
            @Override
            public void success(BaseBean baseBean) {
                if (baseBean.getCode() == 0) {
                    deleteLocal(moneyRecord);
                }
            }

            @Override
            public void error(String s) {
                // The base callback handles the error first, then the fallback runs.
                super.error(s);
                updateSync(moneyRecord);
                deleteLocal(moneyRecord);
            }
        });

    }

    /**
     * Copies the type, category, money, timestamp, uniqueId and remark into a SyncDeleteRecord
     * with the constant 1 as given, and stores it in LitePal.
     */
    private void updateSync(MoneyRecord moneyRecord) {
        SyncDeleteRecord deleteRecord = new SyncDeleteRecord(moneyRecord.getType(), moneyRecord.getCategoryId(), moneyRecord.getMoney(),
                moneyRecord.getTimeStamp(), moneyRecord.getUniqueId(), 1, moneyRecord.getRemark());
        deleteRecord.save();
    }

    /**
     * Matches by uniqueId when present, otherwise by the timestamp as a string. That deletes every
     * row sharing that timestamp.
     */
    private void deleteLocal(MoneyRecord moneyRecord) {
        if (!TextUtils.isEmpty(moneyRecord.getUniqueId())) {
            LitePal.deleteAll(MoneyRecord.class, "uniqueId = ?", moneyRecord.getUniqueId());
        } else {
            LitePal.deleteAll(MoneyRecord.class, "timeStamp = ?", "" + moneyRecord.getTimeStamp());
        }

        // The adapter's list is not changed here. Subscribers to RecordUpdateEvent are told so
        // they can reload it, for example through setList.
        EventBus.getDefault().post(new RecordUpdateEvent(moneyRecord));
    }
}
