/*
 * Lets the user pick a category in a four-column grid and set a budget for it. initData fetches
 * the category list; selectType 1 shows the expense categories and any other value shows the
 * income ones. Tapping an icon marks only that category, opens AddBudgetDialog and posts the
 * entered amount to the budget endpoint; on success an AddBudgetEvent is broadcast and the screen
 * closes.
 */
package com.mellazo.jizhang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.AddBudgetEvent;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.bean.CategoryListBean;
import com.mellazo.jizhang.model.db.CategoryInfo;
import com.mellazo.jizhang.tools.ImageManager;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.widget.AddBudgetDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CategorySelectActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    int fromType, selectType;

    /**
     * Budget entry point: from_type and select_type are both 1, so expense categories are shown.
     */
    public static void launchBudget(Context context) {
        launch(context, 1, 1);
    }

    public static void launch(Context context, int fromType, int selectType) {
        Intent intent = new Intent(context, CategorySelectActivity.class);
        intent.putExtra("from_type", fromType);
        intent.putExtra("select_type", selectType);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTitle.setText("选择分类");
        // Both extras fall back to 1 when absent.
        fromType = getIntent().getIntExtra("from_type", 1);
        selectType = getIntent().getIntExtra("select_type", 1);
        ivBack.setOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        getCategoryData();
    }

    private void getCategoryData() {
        OkGo.<CategoryListBean>get("https://app.ledger.example" + Api.getCategory).execute(new JsonCallBack<CategoryListBean>(CategorySelectActivity.this, CategoryListBean.class) {
            @Override
            public void success(CategoryListBean bean) {
                if (bean.getData() != null) {
                    // Both lists must be present; if either is null nothing is shown, not even the
                    // one selectType asks for.
                    if (bean.getData().getExpenses() != null && bean.getData().getIncome() != null){
                        if (selectType == 1) {
                            setAdapter(bean.getData().getExpenses());
                        } else {
                            setAdapter(bean.getData().getIncome());
                        }
                    }
                }
            }
        });
    }

    private void setAdapter(List<CategoryInfo> list) {
        if (list == null) return;
        BaseQuickAdapter<CategoryInfo, BaseViewHolder> adapter = new BaseQuickAdapter<CategoryInfo, BaseViewHolder>(R.layout.item_category_select, list) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryInfo item) {
                ImageView imageView = helper.getView(R.id.iv_item);
                // A chosen item shows its selected icon with the blue placeholder, and any other
                // item shows its plain icon with the gray one.
                if (item.isChoosed()) {
                    ImageManager.display(imageView, item.getIcon_selected(), R.drawable.circle_record_blue);
                } else {
                    ImageManager.display(imageView, item.getIcon(), R.drawable.circle_record_gray);
                }
                helper.setText(R.id.tv_name, item.getTitle());
                imageView.setOnClickListener(v -> {
                    // Every item is cleared before the tapped one is set, so at most one is
                    // chosen; notifyDataSetChanged then redraws the icons.
                    for (CategoryInfo categoryInfo : list) {
                        categoryInfo.setChoosed(false);
                    }
                    item.setChoosed(true);
                    notifyDataSetChanged();
                    // The amount from the dialog is sent with the item's account_category_id.
                    AddBudgetDialog.getInstance().show(CategorySelectActivity.this, item.getTitle(), money -> addBudget(money, item.getAccount_category_id()));
                });
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
    }

    private void addBudget(float money, int categoryId) {
        OkGo.<BaseBean>post("https://app.ledger.example" + Api.updateBudget)
                .params("category_id", categoryId)
                .params("money", money)
                .execute(new JsonCallBack<BaseBean>(CategorySelectActivity.this, BaseBean.class) {
                    @Override
                    public void success(BaseBean bean) {
                        // Subscribers learn of the new budget before this screen closes.
                        EventBus.getDefault().post(new AddBudgetEvent());
                        finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_category;
    }
}
