/*
 * Shows the chart screen: a segmented week/month/year tab bar hosts one ChartTypeFragment20 per
 * period, and a title names the selected account book. Tapping the title, once logged in, fetches
 * the book list and shows it in a popup. The popup list is wrapped with an all-books row first,
 * the default book second and a management row last. A choice is saved through SPUtils and posted
 * on EventBus, and the period tabs reload on those events. Record save, delete and change events
 * and a user refresh only set shouldReload, so the tabs are rebuilt on the next onResume; a
 * local-update event rebuilds them at once.
 */
package com.mellazo.jizhang.ui.fragment.chart20;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.Constants;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.GetAccountBookIdEvent;
import com.mellazo.jizhang.event.OpenEvent;
import com.mellazo.jizhang.event.RecordChangeEvent;
import com.mellazo.jizhang.event.RecordDeleteEvent;
import com.mellazo.jizhang.event.RecordSaveEvent;
import com.mellazo.jizhang.event.TitleEvent;
import com.mellazo.jizhang.event.TotalBookEvent;
import com.mellazo.jizhang.event.UpdateLocalEvent;
import com.mellazo.jizhang.model.bean.ChartBookBean;
import com.mellazo.jizhang.model.bean.CreateAccountBookBean;
import com.mellazo.jizhang.model.bean.CreateAccountBookuserListBean;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.ui.activity.MyAccountBookMoreActivity;
import com.mellazo.jizhang.ui.activity.WxLoginActivity;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.PopUtils;
import com.mellazo.jizhang.utils.SPUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChartFragment20 extends BaseFragment {
    /**
     * Tab labels in period order, matching the type arguments 1, 2 and 3 that initFragments gives
     * the child fragments.
     */
    private String[] mTitles;
    /**
     * Child fragments currently handed to the tab bar; reloadPage empties and refills it, so it
     * only holds the live set.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    @BindView(R.id.stb_chat)
    SegmentTabLayout stbChat;

    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Rows of the book popup, rebuilt on every successful fetch; onItemChoosed reads rows by
     * position, so index 0 must stay the all-books row and the last index the management row.
     */
    private List<ChartBookBean> beans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chart_20;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        MyLog.e("jz--->ChartFragment20");
        // The stored book name becomes the title unless the all-books flag is set, which overrides
        // whatever name is stored.
        String cur_account_book = (String) SPUtils.get("cur_account_book", "默认账本");
        boolean isTotal = (boolean) SPUtils.get("select_total_book", false);
        if (isTotal) {
            cur_account_book = "全部账本";
        }
        tv_title.setText(cur_account_book);
        // The titles must exist before initFragments, which passes them to setTabData.
        mTitles = new String[]{getString(R.string.week_str), getString(R.string.month_str), getString(R.string.year_str)};
        initFragments();

        // Users who are not logged in go to login instead of the book list; the return keeps
        // getBookList from running for them.
        rl_title.setOnClickListener((v) -> {
            if (!Constants.isLogin) {
                WxLoginActivity.launch(getContext());
                return;
            }
            getBookList();
        });

    }

    @Subscribe
    public void getTitle(TitleEvent event) {
        // While all books are selected the title keeps its all-books label, so incoming titles are
        // dropped.
        boolean isTotal = (boolean) SPUtils.get("select_total_book", false);
        if (!isTotal) {
            tv_title.setText(event.title);
        }
    }


    /**
     * The current tab is read first because initFragments resets it from the stored icon_setting,
     * and it is restored at the end. Each old child is removed in its own committed transaction; a
     * failure there is only printed, and the list is cleared and refilled anyway.
     */
    private void reloadPage() {
        int currentTab = stbChat.getCurrentTab();
        try {
            for (Fragment mFragment : mFragments) {
                getFragmentManager().beginTransaction().remove(mFragment).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mFragments.clear();
        initFragments();
        stbChat.setCurrentTab(currentTab);
    }

    /**
     * Periods 1, 2 and 3 are added in the same order as mTitles, and the tab bar shows them in the
     * fl_chart container. The starting tab is the stored icon_setting value, 0 (the first tab)
     * when none is stored.
     */
    private void initFragments() {
        mFragments.add(ChartTypeFragment20.newInstance(1));
        mFragments.add(ChartTypeFragment20.newInstance(2));
        mFragments.add(ChartTypeFragment20.newInstance(3));
        stbChat.setTabData(mTitles, getActivity(), R.id.fl_chart, mFragments);
        int currentTab = (int) SPUtils.get("icon_setting", 0);
        stbChat.setCurrentTab(currentTab);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        MyLog.e("visiabel " + isVisibleToUser);
    }


    /**
     * Set by the record events and by refreshUser, and consumed by onResume: the rebuild waits
     * until the fragment resumes, and several events before one resume cause a single reload.
     */
    boolean shouldReload = false;

    @Override
    public void onResume() {
        super.onResume();
        if (shouldReload) {
            reloadPage();
            // Cleared after the reload so the next resume does not rebuild again without a new
            // event.
            shouldReload = false;
        }
    }

    @Subscribe
    public void afterAdd(RecordSaveEvent event) {
        shouldReload = true;
    }

    @Subscribe
    public void afterDelete(RecordDeleteEvent event) {
        shouldReload = true;
    }

    @Subscribe
    public void afterChange(RecordChangeEvent event) {
        shouldReload = true;
    }

    @Override
    protected void refreshUser() {
        super.refreshUser();
        // Signed in or out: the charts are of another user now.
        shouldReload = true;
    }

    @Subscribe
    public void afterLocalUpdate(UpdateLocalEvent event) {
        // Unlike the record events, this rebuilds at once, whether or not the fragment is resumed.
        reloadPage();
    }

    @Override
    public void onMoreClick() {
        EventBus.getDefault().post(new OpenEvent());
    }

    /**
     * The popup is built only when the response has data. At most one row is marked: the all-books
     * row when that flag is set, otherwise the row whose id equals the stored cur_account_book_id,
     * which defaults to 0, the default book. Example: two user books give five rows, and position
     * 4 opens management.
     */
    private void getBookList() {
        OkGo.<CreateAccountBookBean>get("https://app.ledger.example" + Api.getBookList).execute(new JsonCallBack<CreateAccountBookBean>(requireContext(), CreateAccountBookBean.class) {
            @Override
            public void success(CreateAccountBookBean bean) {
                if (bean.getData() != null) {
                    boolean isTotal = (boolean) SPUtils.get("select_total_book", false);
                    String cur_account_book_id = (String) SPUtils.get("cur_account_book_id", "0");
                    beans.clear();

                    CreateAccountBookuserListBean totalBook = new CreateAccountBookuserListBean();
                    totalBook.id = "-1";
                    totalBook.name = "全部账本";
                    ChartBookBean totalBookBean = new ChartBookBean(totalBook, isTotal);
                    beans.add(totalBookBean);


                    CreateAccountBookuserListBean defaultBook = new CreateAccountBookuserListBean();
                    defaultBook.id = "0";
                    defaultBook.name = Constants.defaultBookName;
                    defaultBook.sysBookId = "0";
                    boolean selected = false;
                    if (!isTotal && "0".equals(cur_account_book_id)) {
                        selected = true;
                    }
                    ChartBookBean defaultBookBean = new ChartBookBean(defaultBook, selected);
                    beans.add(defaultBookBean);


                    // A null or empty user list still leaves the three fixed rows.
                    if (bean.getData().userList != null && bean.getData().userList.size() > 0) {
                        for (CreateAccountBookuserListBean userBook : bean.getData().userList) {
                            boolean select = false;
                            // With the all-books flag set, no single book is marked, even one
                            // whose id matches the stored id.
                            if (!isTotal && userBook.id.equals(cur_account_book_id)) {
                                select = true;
                            }
                            ChartBookBean chartBookBean = new ChartBookBean(userBook, select);
                            beans.add(chartBookBean);
                        }
                    }


                    // Trailing entry opens the account book management page
                    ChartBookBean manageBookBean = new ChartBookBean(totalBook, false);
                    beans.add(manageBookBean);
                    PopUtils.showSelectBookPop(requireActivity(), beans, rl_title, new PopUtils.PopListener() {
                        @Override
                        public void onItemChoosed(int position) {
                            // Position 0 stores the all-books flag and posts id -1. isChange is
                            // set before posting because ChartTypeFragment20 ignores book events
                            // while it is false.
                            if (position == 0) {
                                SPUtils.put("select_total_book", true);
                                // Arms the chart tabs to reload for the new selection.
                                ChartTypeFragment20.isChange = true;
                                EventBus.getDefault().post(new TotalBookEvent("-1"));
                            } else if (position == beans.size() - 1) {
                                toActivity(MyAccountBookMoreActivity.class);
                                return;
                            } else {
                                // A book row clears the all-books flag before posting, because the
                                // period tabs check that flag when GetAccountBookIdEvent arrives
                                // and would skip the new id otherwise.
                                SPUtils.put("select_total_book", false);
                                SPUtils.put("cur_account_book_id", beans.get(position).getBean().id);
                                EventBus.getDefault().post(new TitleEvent(beans.get(position).getBean().name));
                                ChartTypeFragment20.isChange = true;
                                EventBus.getDefault().post(new GetAccountBookIdEvent(beans.get(position).getBean().id));
                            }

                            // Reached for the all-books row and for single books, so the title
                            // shows the chosen row's name in both cases.
                            tv_title.setText(beans.get(position).getBean().name);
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

}
