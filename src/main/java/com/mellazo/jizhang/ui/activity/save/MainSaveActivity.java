/*
 * Entry screen for savings plans, where two independent requests fill four fixed plan-type slots
 * and the list of the user's plans. Tapping a slot opens NewSaveActivity with that type's details,
 * and tapping a list row opens DetailSaveActivity. The row's swipe menus either edit the plan in
 * PopupWindowModifySave or delete it after a confirmation. Both child screens are started with
 * request code 1001. When one returns RESULT_OK, or when an edit or delete here succeeds, the list
 * is fetched again and RESULT_OK is set for this screen's own caller. typeLists links the type
 * request to the slot clicks.
 */
package com.mellazo.jizhang.ui.activity.save;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.bean.save.SavePlanTypeBean;
import com.mellazo.jizhang.model.bean.save.SavesBean;
import com.mellazo.jizhang.model.bean.save.SavesItemBean;
import com.mellazo.jizhang.ui.BaseActivity;
import com.mellazo.jizhang.ui.adapter.SaveMainListAdapter;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.widget.CustomDialog;
import com.mellazo.jizhang.widget.PopupWindowModifySave;
import com.lzy.okgo.OkGo;

import java.util.List;

/**
 * 存钱计划
 */

public class MainSaveActivity extends BaseActivity {

    @BindView(R.id.img_type1)
    ImageView imgType1;
    @BindView(R.id.img_type2)
    ImageView imgType2;
    @BindView(R.id.img_type3)
    ImageView imgType3;
    @BindView(R.id.img_type4)
    ImageView imgType4;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    @BindView(R.id.tv_type4)
    TextView tvType4;
    @BindView(R.id.recycle_view_save)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Plan types in server order. It is null until getSavePlan succeeds, and onViewClicked does
     * nothing while it is null.
     */
    private List<SavePlanTypeBean.ItemBean> typeLists;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_save;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        tvTitle.setText(getResources().getString(R.string.str_tips_title_save));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        super.initView(savedInstanceState);
    }

    @Override
    protected void initData() {
        // The two requests run independently, so either part of the screen may fill first.
        getSavePlan();
        getPlanList();
        super.initData();
    }

    /**
     * 获取存钱计划类型
     */
    private void getSavePlan() {
        OkGo.<SavePlanTypeBean>get("https://app.ledger.example" + Api.getSavePlanType)
                .execute(new JsonCallBack<SavePlanTypeBean>(getApplicationContext(), SavePlanTypeBean.class) {
                    @Override
                    public void success(SavePlanTypeBean bean) {
                        // With no data or no list, the slots keep the text and images from the
                        // layout.
                        if (bean.getData() != null && bean.getData().getList() != null) {
                            typeLists = bean.getData().getList();
                            // The counter maps list position to slot: the first four types fill
                            // slots 1 to 4 and any later ones are skipped. With three types, for
                            // example, the fourth slot keeps its layout content.
                            int i = 0;
                            for (SavePlanTypeBean.ItemBean item : typeLists) {
                                switch (i) {
                                    case 0:
                                        tvType1.setText(item.title);
                                        setImageType(item, imgType1);
                                        break;
                                    case 1:
                                        tvType2.setText(item.title);
                                        setImageType(item, imgType2);
                                        break;
                                    case 2:
                                        tvType3.setText(item.title);
                                        setImageType(item, imgType3);
                                        break;
                                    case 3:
                                        tvType4.setText(item.title);
                                        setImageType(item, imgType4);
                                        break;
                                }
                                i++;
                            }

                        }
                    }

                    @Override
                    public void error(String msg) {
                        MyLog.e(msg);
                        super.error(msg);
                    }
                });
    }

    private void setImageType(SavePlanTypeBean.ItemBean item, ImageView imageView) {
        // The image is chosen by the item's type, not its position. A type outside 1 to 4 leaves
        // the slot's image as it is.
        if (item.type == 1) {
            imageView.setImageResource(R.drawable.icon_save_365);
        } else if (item.type == 2) {
            imageView.setImageResource(R.drawable.icon_save_52);
        } else if (item.type == 3) {
            imageView.setImageResource(R.drawable.icon_save_12);
        } else if (item.type == 4) {
            imageView.setImageResource(R.drawable.icon_save_regular);
        }
    }

    /**
     * 我的计划列表 RecyclerView
     */
    private void getPlanList() {
        OkGo.<SavesBean>get("https://app.ledger.example" + Api.getSaveList)
                .execute(new JsonCallBack<SavesBean>(getApplicationContext(), SavesBean.class) {
                    @Override
                    public void success(SavesBean bean) {
                        // Missing data or a missing list leaves the current adapter in place.
                        if (bean.getData() != null && bean.getData().getList() != null) {
                            refreshRecyclerview(bean.getData().getList());
                        }
                    }

                    @Override
                    public void error(String msg) {
                        MyLog.e(msg);
                        super.error(msg);
                    }
                });
    }

    /**
     * 刷新列表
     *
     * @param data
     */
    private void refreshRecyclerview(List<SavesItemBean> data) {
        // A new adapter is built on each refresh and replaces the old one, so the rows reflect
        // exactly the latest response.
        SaveMainListAdapter adapter = new SaveMainListAdapter(data);
        adapter.setOnItemAndSwipeClick(new SaveMainListAdapter.IOnItemAndSwipeClick() {
            @Override
            public void onItemContentClick(SavesItemBean bean) {
                go2SaveDetail(bean);
            }

            @Override
            public void onLeftMenuClick(SavesItemBean bean) {
                // On a successful edit the list is reloaded and the caller is flagged with
                // RESULT_OK.
                PopupWindowModifySave modifySave = new PopupWindowModifySave(MainSaveActivity.this, bean);
                modifySave.showAtLocation(recyclerView, Gravity.CENTER, 0, 0);
                modifySave.setOnUpdateSuccess(new PopupWindowModifySave.IOnUpdateSuccess() {
                    @Override
                    public void onUpdateSuccess() {
                        getPlanList();
                        setResult(RESULT_OK);
                    }
                });
            }

            @Override
            public void onRightMenuClick(SavesItemBean bean) {
                // Only a confirm sends the delete, and the dialog is dismissed either way.
                new CustomDialog(MainSaveActivity.this, R.style.CustomDialog, getResources().getString(R.string.str_tips_ensure_del), new CustomDialog.OnCostomDialogListener() {

                    @Override
                    public void onPopWindowClick(Dialog dialog, boolean confirm) {
                        if (confirm)
                            delSavePlan(bean.id, bean.title);
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 选择计划的种类后新建存款计划
     */
    @OnClick({R.id.ll_365_save, R.id.ll_52_save, R.id.ll_12_save, R.id.ll_regular_save})
    public void onViewClicked(View view) {
        if (typeLists == null)
            return;
        // The clicked layout gives a slot index from 0 to 3, in the same order getSavePlan used to
        // fill the slots.
        int index = -1;
        switch (view.getId()) {
            case R.id.ll_365_save:
                index = 0;
                break;
            case R.id.ll_52_save:
                index = 1;
                break;
            case R.id.ll_12_save:
                index = 2;
                break;
            case R.id.ll_regular_save:
                index = 3;
            default:
                break;
        }
        // typeLists.get throws if the server sent fewer types than the slot index. For example,
        // with two types a tap on ll_12_save asks for index 2, the exception is caught and nothing
        // opens.
        try {
            SavePlanTypeBean.ItemBean item = null;
            switch (index) {
                case 0:
                    item = typeLists.get(0);
                    break;
                case 1:
                    item = typeLists.get(1);
                    break;
                case 2:
                    item = typeLists.get(2);
                    break;
                case 3:
                    item = typeLists.get(3);
                    break;
                default:
                    //do nothing
            }
            if (item != null) {
                Intent intent = new Intent(this, NewSaveActivity.class);
                intent.putExtra("key_des", item.desc);
                intent.putExtra("key_example", item.example);
                intent.putExtra("key_type", item.type);
                intent.putExtra("key_title", item.title);
                // Request code 1001 is shared with go2SaveDetail, so onActivityResult treats a
                // result from either screen the same way.
                startActivityForResult(intent, 1001);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 跳转进入存钱详情
     * @param bean
     */
    private void go2SaveDetail(SavesItemBean bean) {
        try {
            Intent intent = new Intent(this, DetailSaveActivity.class);
            // A null bean still starts DetailSaveActivity with no extras, so that screen reads
            // plan id 0 and type 0.
            if (bean != null) {
                // These key strings equal DetailSaveActivity's KEY_ constants, which are what that
                // screen reads.
                intent.putExtra("key_pid", bean.id);
                intent.putExtra("key_type", bean.type);
                intent.putExtra("key_saved", bean.save_money);
                intent.putExtra("key_left", bean.left_money);
                intent.putExtra("key_total", bean.total_money);
                intent.putExtra("key_rate", bean.rate);
                intent.putExtra("key_name", bean.title);
            }
            startActivityForResult(intent, 1001);
        } catch (Exception e) {
            MyLog.e(e.getMessage());
        }
    }

    /**
     * 删除存钱计划
     * @param pid 计划ID
     * @param title 计划名称
     */
    private void delSavePlan(int pid, String title) {
        // Deletion goes through the plan update endpoint with status "3" and the plan's current
        // title. A non-null reply reloads the list and sets RESULT_OK.
        OkGo.<BaseBean>post("https://app.ledger.example" + Api.updateSavePlan)
                .params("pid", String.valueOf(pid))
                .params("title", title)
                .params("status", "3")
                .execute(new JsonCallBack<BaseBean>(getApplicationContext(), BaseBean.class) {
                    @Override
                    public void success(BaseBean bean) {
                        if (bean != null) {
                            setResult(RESULT_OK);
                            getPlanList();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        MyLog.e(msg);
                        super.error(msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from a screen started with 1001 reloads the list. The flag is passed on
        // so this screen's own caller can refresh too.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                getPlanList();
                setResult(RESULT_OK);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
