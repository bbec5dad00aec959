/*
 * Loads the account totals and account list into this screen and reloads them when other screens
 * post changes. initView builds the RecyclerView, its adapter and the click handlers, and initData
 * starts the first request through getZcList. getZcList sends the request through
 * ZcUtils.getZcList, and its callback writes the three totals into the bound text views and hands
 * the list to the adapter. Because the callback uses assetAdapter and the bound views, it depends
 * on initView having run before any reply arrives.
 */
package com.mellazo.jizhang.ui.activity.asset;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.CommonEvent;
import com.mellazo.jizhang.model.bean.save.AccountPropertyBean;
import com.mellazo.jizhang.ui.BaseFragment;
import com.mellazo.jizhang.ui.adapter.AssetAdapter;
import com.mellazo.jizhang.utils.MyLog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the account totals and the account list. It fetches them again when a CommonEvent of type
 * 0 or 1 arrives.
 */
public class AssetFragment extends BaseFragment {
    /**
     * Created in initView; each successful reply replaces its whole data set, so it must exist
     * before the first reply comes back.
     */
    AssetAdapter assetAdapter;

    /**
     * The bound view fields are filled by AssetFragment_ViewBinding and set to null again by its
     * unbind.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.title_value)
    TextView tv_property;
    @BindView(R.id.tv_blance)
    TextView tv_balance;
    @BindView(R.id.tv_liability)
    TextView tv_liability;
    @BindView(R.id.ll_asset)
    LinearLayout ll_asset;
    @BindView(R.id.tv_add_account)
    TextView tv_add_account;
    @BindView(R.id.empty_view)
    LinearLayout empty_view;
    @BindView(R.id.rl_view)
    RecyclerView rlView;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_asset;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText(R.string.money_manager);
        assetAdapter = new AssetAdapter();
        rlView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The divider goes between rows of the vertical list.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable divider = ContextCompat.getDrawable(requireContext(), R.drawable.item_device);
        // If the drawable cannot be loaded, the decoration keeps its default divider.
        if (divider != null) {
            dividerItemDecoration.setDrawable(divider);
        }

        // The count check stops a second divider from being added if initView runs again on the
        // same RecyclerView, which would draw doubled lines.
        if (rlView.getItemDecorationCount() == 0) {
            rlView.addItemDecoration(dividerItemDecoration);
        }
        rlView.setAdapter(assetAdapter);
        tv_add_account.setOnClickListener(
                view -> startActivity(new Intent(requireContext(), AssetAccountAddActivity.class)));
        // Back finishes the whole host activity, not just this fragment.
        ivBack.setOnClickListener(view -> requireActivity().finish());
    }

    @Override
    protected void initData() {
        super.initData();
        // This is the first fetch; later fetches come only from refreshZc.
        getZcList();
    }

    private void getZcList() {
        ZcUtils.getZcList(new JsonCallBack<AccountPropertyBean>(getContext(), AccountPropertyBean.class) {
            @Override
            public void success(AccountPropertyBean bean) {
                // A reply that arrives after the views were unbound (the screen left or turned)
                // is dropped.
                if (getView() == null) {
                    return;
                }
                AccountPropertyBean.DataBean data = bean.getData();
                if (data != null) {

                    // One try block covers all three calls, so an exception in the first skips the
                    // other two and is only printed.
                    try {
                        tv_property.setText(data.getProperty());
                        tv_liability.setText(data.getLiability());
                        tv_balance.setText(data.getBalance());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // When data is null the list is null as well, so the block below leaves the screen
                // unchanged.
                List<AccountPropertyBean.DataBean.ListBean> accountList = data != null ? data.getList() : null;

                // A missing list changes nothing; an empty one shows the empty view.
                if (accountList != null) {
                    empty_view.setVisibility(accountList.isEmpty() ? View.VISIBLE : View.GONE);
                    // The background is cleared on every reply that carries a list, even an empty
                    // one.
                    ll_asset.setBackground(null);
                    // The list replaces what the adapter held before, so a refetch never appends
                    // duplicate rows.
                    assetAdapter.replaceData(accountList);
                }
            }

            @Override
            public void error(String msg) {
                MyLog.e(msg);

                // The message is logged here first and then passed to the base class's error
                // handling.
                super.error(msg);
            }
        });

    }

    /**
     * Type 0 (a delete) and type 1 (a balance or an edit) trigger a refetch. Events arrive only
     * while this fragment is registered with EventBus.
     */
    @Subscribe
    public void refreshZc(CommonEvent event) {
        // Any other event type is ignored.
        switch (event.type) {
            case 0:
            case 1:
                getZcList();
                break;
        }

    }
}
