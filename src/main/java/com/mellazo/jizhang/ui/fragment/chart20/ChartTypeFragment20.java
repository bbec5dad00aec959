/*
 * Shows the charts for one period, passed as type 1, 2 or 3. It loads a list of dated entries for
 * the current account book, builds one ChartDetailFragment20 per entry, and pages through them
 * under a sliding tab strip that opens on the last entry. The book id is read from SPUtils in
 * initView and replaced by book events while the shared isChange flag is set; each replacement
 * sends a new request. Requests carry a timestamp tag taken in initData and are cancelled by that
 * tag in onStop. When a cid argument is present, the detail endpoint is queried with the passed
 * date.
 */
package com.mellazo.jizhang.ui.fragment.chart20;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.ChangeChartTypeEvent;
import com.mellazo.jizhang.event.GetAccountBookIdEvent;
import com.mellazo.jizhang.event.TotalBookEvent;
import com.mellazo.jizhang.model.bean.ChartBean;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.ui.adapter.FragmentBaseAdapter;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.SPUtils;
import com.mellazo.jizhang.widget.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChartTypeFragment20 extends BaseFragment {
    @BindView(R.id.stl_chart_type)
    SlidingTabLayout stlChartType;
    @BindView(R.id.vp_chart_type)
    NoScrollViewPager vpChartType;

    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;
    @BindView(R.id.ll_empty)
    LinearLayout llNoData;
    private ArrayList<String> mTitleList = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * One tag is shared by every request from this instance so that onStop can cancel them
     * together; initData sets it before the first getData.
     */
    private long okgoTag;
    String mDate;
    private int mType;
    /**
     * Set only when the arguments carry a cid; while it is null or empty, the summary endpoint and
     * plain detail pages are used.
     */
    String mCid;

    /**
     * -1 means all books; otherwise it holds the stored id or the one an event supplied. It is
     * sent as accountBookId on every request.
     */
    private String accountBookId;


    /**
     * Static and shared by every instance: once a book has been chosen, the week, month and year
     * tabs all reload on book events.
     */
    public static boolean isChange;


    /**
     * Only the period type goes into the arguments, so fragments made here never carry a cid or a
     * date.
     */
    public static ChartTypeFragment20 newInstance(int type) {
        ChartTypeFragment20 fragment = new ChartTypeFragment20();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart_type_20;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Without arguments the fragment neither registers for events nor sets its type and book
        // id.
        if (getArguments() != null) {
            EventBus.getDefault().register(this);
            boolean isTotal = (boolean) SPUtils.get("select_total_book", false);
            if (isTotal) {
                accountBookId = "-1";
            } else {
                accountBookId = (String) SPUtils.get("cur_account_book_id", "0");
            }

            mType = getArguments().getInt("type");
            if (getArguments().containsKey("cid")) {
                mCid = getArguments().getString("cid");
                mDate = getArguments().getString("date");
            }
        }
    }


    /**
     * Tab selected after each load: the last entry, e.g. 11 for 12 entries.
     */
    int initTabIndex;

    @Override
    protected void initData() {
        okgoTag = System.currentTimeMillis();
        getData();
    }

    @Subscribe
    public void onTypeChange(ChangeChartTypeEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAccountBookIdEvent(GetAccountBookIdEvent event) {
        boolean isTotal = (boolean) SPUtils.get("select_total_book", false);
        // Skipped while all books are selected, so this event only replaces the id when a single
        // book is chosen.
        if (isChange && !isTotal) {
            accountBookId = event.cur_account_book_id;
            MyLog.e("jz---ChartTypeFragment20--->" + event.cur_account_book_id);
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getAccountBookIdEvent(TotalBookEvent event) {
        if (isChange) {
            accountBookId = event.id;
            getData();
        }
    }

    /**
     * Both requests send the record type, the period and the book id, and the detail request adds
     * the date. The values are read at call time, so a changed accountBookId takes effect on the
     * next getData.
     */
    private GetRequest<ChartBean> getParams() {
        if (TextUtils.isEmpty(mCid)) {
            return OkGo.<ChartBean>get("https://app.ledger.example" + Api.getChart_V2)
                    .params("accountTypeInt", Constants.chartRecordType)
                    .params("accountBookId", accountBookId)
                    .params("periodTypeInt", mType);
        }
        return OkGo.<ChartBean>get("https://app.ledger.example" + Api.getChartDetail_V2)
                .params("accountTypeInt", Constants.chartRecordType)
                .params("periodTypeInt", mType)
                .params("accountBookId", accountBookId)
                .params("date", mDate);
    }

    private void getData() {
        getParams().tag(okgoTag).execute(new JsonCallBack<ChartBean>(getContext(), ChartBean.class) {
            @Override
            public void success(ChartBean bean) {
                // Titles and pages are rebuilt from scratch together so that title i matches page
                // i. A null or empty list shows the no-data views instead.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    MyLog.e("jz---> data:" + new Gson().toJson(bean.getData()));
                    mTitleList.clear();
                    mFragments.clear();
                    for (int i = 0; i < bean.getData().size(); i++) {
                        mTitleList.add(bean.getData().get(i).getText());
                        addFragment(bean.getData().get(i).getDate());
                    }
                    setAdapter(bean.getData().size());
                    setEmptyView(true);
                } else {
                    setEmptyView(false);
                }
            }

            @Override
            public void fail(int code, String msg) {
                super.fail(code, msg);
                setEmptyView(false);
            }
        });
    }

    private void setEmptyView(boolean hasData) {
        // When the bound views are null, nothing is changed.
        if (rlNoData != null && llNoData != null) {
            if (hasData) {
                rlNoData.setVisibility(View.GONE);
                llNoData.setVisibility(View.GONE);
            } else {
                rlNoData.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    private void addFragment(String date) {
        // Each detail page gets this period type and its entry's date, plus the cid when one was
        // passed.
        if (TextUtils.isEmpty(mCid)) {
            mFragments.add(ChartDetailFragment20.newInstance(mType, date));
        } else {
            mFragments.add(ChartDetailFragment20.newInstance(mType, date, mCid));
        }
    }

    private void setAdapter(int size) {
        // Before the new adapter is set, the old one is cleared so that its pages are not taken up
        // again by tag.
        initTabIndex = size - 1;
        if (vpChartType.getAdapter() != null) {
            // Drops the pages of the last list: by their tags the new adapter would take them up again.
            ((FragmentBaseAdapter) vpChartType.getAdapter()).clear(vpChartType);
        }
        vpChartType.setAdapter(new FragmentBaseAdapter(getChildFragmentManager(), mFragments, mTitleList));
        stlChartType.setViewPager(vpChartType);
        stlChartType.setCurrentTab(initTabIndex);
    }

    @Override
    public void onStop() {
        // Cancels every pending chart request from this instance, so their callbacks do not run
        // after the stop.
        OkGo.getInstance().cancelTag(okgoTag);
        super.onStop();
    }
}
