/*
 * Form for adding an asset account under a category, or for editing an existing one when opened
 * from AssetDetailActivity. initView reads the "categoryBean" and "from" extras and relabels the
 * four fields for either a card-type category or a plain one. In edit mode it also fills them from
 * the passed record. The save click sends all four field values through ZcUtils.addZc. On success,
 * edit mode posts CommonEvent(1) and closes, while add mode posts RecordChangeEvent and returns to
 * AssetManagerActivity.
 */
package com.mellazo.jizhang.ui.activity.asset;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.event.CommonEvent;
import com.mellazo.jizhang.event.RecordChangeEvent;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.bean.AssetCategoryBean;
import com.mellazo.jizhang.model.bean.AssetDetailBean;
import com.mellazo.jizhang.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class AssetEditActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_0)
    TextView tv_0;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;

    @BindView(R.id.ed_0)
    EditText ed_0;
    @BindView(R.id.ed_1)
    EditText ed_1;
    @BindView(R.id.ed_2)
    EditText ed_2;
    @BindView(R.id.ed_3)
    EditText ed_3;
    @BindView(R.id.ll_card)
    LinearLayout ll_card;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    AssetCategoryBean.DataBean categoryBean;
    String from;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The "categoryBean" extra is required, because its title is read right away.
        categoryBean = (AssetCategoryBean.DataBean) getIntent().getSerializableExtra("categoryBean");
        from = getIntent().getStringExtra("from");
        tv_title.setText("添加" + categoryBean.getTitle());
        // A show_card of "1" reveals the card panel, locks the first field to the category title
        // and limits the second field to four characters. Otherwise the first field is an editable
        // name unless show_title is "1".
        if ("1".equals(categoryBean.getShow_card())) {
            ll_card.setVisibility(View.VISIBLE);
            tv_0.setText("所在银行");
            ed_0.setEnabled(false);
            ed_0.setFocusable(false);
            ed_0.setFocusableInTouchMode(false);
            ed_0.setText(categoryBean.getTitle());
            tv_1.setText("卡号:(后四位)");
            tv_2.setText("备注");
            tv_3.setText("欠款");
            ed_1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
            ed_3.setSelection(ed_3.getText().length());
        } else {
            tv_0.setText("名称");
            ed_0.setText(categoryBean.getTitle());
            if ("1".equals(categoryBean.getShow_title())) {
                ed_0.setEnabled(false);
                ed_0.setFocusable(false);
                ed_0.setFocusableInTouchMode(false);
            }
            ed_0.setSelection(ed_0.getText().length());
            tv_2.setText("备注");
            tv_3.setText("余额");
        }

        // Both branches end with an empty hint and focus on the amount field.
        ed_3.setHint("");
        ed_3.requestFocus();

        ivBack.setOnClickListener(v -> finish());
        if ("assetDetail".equals(from)) {
            tv_title.setText("编辑");
            // Edit mode relies on the extra being the BaseBean sent by AssetDetailActivity; the
            // cast fails for any other type.
            AssetDetailBean.DataBean.BaseBean base = (AssetDetailBean.DataBean.BaseBean) categoryBean;
            ed_1.setText(base.getCard());
            ed_2.setText(base.getRemark());
            ed_3.setText(base.getMoney());
        }
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.tv_save})
    public void onTabClick(View view) {
        String name = ed_0.getText().toString();
        String account = ed_1.getText().toString();
        String note = ed_2.getText().toString();
        String money = ed_3.getText().toString();

        // Edit mode sends the record's own id and its parent_id as the category. Add mode sends an
        // empty record id and the chosen category's id, so category "5" gives ("", "5").
        String recordId = "assetDetail".equals(from) ? categoryBean.getId() : "";
        String categoryId = "assetDetail".equals(from) ? categoryBean.getParent_id() : categoryBean.getId();


        ZcUtils.addZc(recordId, categoryId, name, account, note, money, new JsonCallBack<BaseBean>(this, BaseBean.class) {
            @Override
            public void success(BaseBean data) {
                if ("assetDetail".equals(from)) {
                    // Type 1 is the event type AssetDetailActivity's refreshZc reloads on.
                    EventBus.getDefault().post(new CommonEvent(1));
                    finish();
                } else {
                    EventBus.getDefault().post(new RecordChangeEvent());
                    Intent intent = new Intent(AssetEditActivity.this, AssetManagerActivity.class);
                    // CLEAR_TOP brings an existing AssetManagerActivity back by finishing the
                    // screens stacked above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_asset_edit;
    }
}
