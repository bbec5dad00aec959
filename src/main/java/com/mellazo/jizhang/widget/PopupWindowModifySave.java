/*
 * A full-screen popup for renaming a save plan, with two panels in one layout: a rename form and a
 * wish list, switched by visibility. The constructor inflates the views, sets the header from the
 * plan and starts loading the wish list at once. When the list arrives it fills the RecyclerView,
 * and picking a wish copies it into the name field and returns to the form. Confirm posts the plan
 * id, the new title and a status of "1". On success the popup dismisses and calls the optional
 * update callback.
 */
package com.mellazo.jizhang.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.Api;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.bean.save.SaveWishBean;
import com.mellazo.jizhang.model.bean.save.SavesItemBean;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;

public class PopupWindowModifySave extends PopupWindow {

    private final Context mContext;
    private EditText edt_remark;
    private RecyclerView recyclerView;
    private ConstraintLayout cl_modify;
    private ConstraintLayout cl_wish_list;
    /**
     * Supplies the header title and icon, the input hint, and the id sent as pid.
     */
    private final SavesItemBean bean;
    /**
     * Optional and may be set after construction; it is read only when the update response
     * arrives.
     */
    private IOnUpdateSuccess iOnUpdateSuccess;

    public PopupWindowModifySave(Context context, SavesItemBean bean) {
        super(context);
        mContext = context;
        this.bean = bean;
        init();
    }

    /**
     * initClickListener must run before getSaveWish because the response handler uses
     * recyclerView, edt_remark and both panels assigned there.
     */
    private void init() {
        View view = View.inflate(mContext, R.layout.pop_up_window_modify_save, null);
        setContentView(view);
        setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
        setHeight(ConstraintLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setClippingEnabled(false);
        initClickListener(view);
        getSaveWish();
    }

    private void initClickListener(View v) {
        TextView tv_title = v.findViewById(R.id.tv_title);
        ImageView img_save_icon = v.findViewById(R.id.img_save_icon);
        // Types 1, 2 and 3 each pick their own icon and any other value gets the regular icon; the
        // title is set the same way in every branch.
        if (bean.type == 1) {
            tv_title.setText(bean.title);
            img_save_icon.setImageResource(R.drawable.icon_save_365);
        } else if (bean.type == 2) {
            tv_title.setText(bean.title);
            img_save_icon.setImageResource(R.drawable.icon_save_52);
        } else if (bean.type == 3) {
            tv_title.setText(bean.title);
            img_save_icon.setImageResource(R.drawable.icon_save_12);
        } else {
            tv_title.setText(bean.title);
            img_save_icon.setImageResource(R.drawable.icon_save_regular);
        }
        cl_modify = v.findViewById(R.id.cl_modify);
        cl_wish_list = v.findViewById(R.id.cl_wish_list);
        edt_remark = v.findViewById(R.id.edt_remark);
        recyclerView = v.findViewById(R.id.recycle_view);
        // Only a hint is set, so the field starts empty and Confirm shows the name toast until
        // something is typed or picked.
        edt_remark.setHint(bean.title);
        v.findViewById(R.id.tv_ensure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edt_remark.getText().toString();
                // The empty check does not trim, so spaces alone count as a name.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show(R.string.str_tips_input_name);
                } else {
                    updateSavePlan(String.valueOf(bean.id), name);
                }
            }
        });
        v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        v.findViewById(R.id.tv_wish_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE rather than GONE, so the hidden panel keeps its layout space.
                cl_modify.setVisibility(View.INVISIBLE);
                cl_wish_list.setVisibility(View.VISIBLE);
            }
        });
        v.findViewById(R.id.tv_cancel_wish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cl_modify.setVisibility(View.VISIBLE);
                cl_wish_list.setVisibility(View.INVISIBLE);
            }
        });
        // A tap on the outer root closes the popup.
        v.findViewById(R.id.cl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Setting a listener makes fl_root clickable, so a tap on it is consumed there instead of
        // reaching a parent.
        v.findViewById(R.id.fl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void getSaveWish() {
        // A GET with no parameters, whose data is a list of wish strings.
        String url = "https://api.example" + Api.getSaveWish;
        OkGo.<SaveWishBean>get(url)
                .execute(new JsonCallBack<SaveWishBean>(mContext, SaveWishBean.class) {
                    @Override
                    public void success(SaveWishBean saveWishBean) {
                        // With a null body or null data no adapter is set and the list stays
                        // empty.
                        if (saveWishBean != null && saveWishBean.getData() != null) {
                            BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_wish_list, saveWishBean.getData()) {
                                @Override
                                protected void convert(BaseViewHolder baseViewHolder, String wish) {
                                    baseViewHolder.setText(R.id.tv_name, wish);
                                }
                            };
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Only fills the field and switches back to the form; nothing
                                    // is sent until Confirm is pressed.
                                    edt_remark.setText((String) adapter.getItem(position));
                                    cl_modify.setVisibility(View.VISIBLE);
                                    cl_wish_list.setVisibility(View.INVISIBLE);
                                }
                            });
                            recyclerView.setAdapter(adapter);
                        }
                    }

                    @Override
                    public void error(String error) {
                        // Logs the error and then defers to JsonCallBack's own error handling.
                        MyLog.e(error);
                        super.error(error);
                    }
                });
    }

    private void updateSavePlan(String pid, String title) {
        String url = "https://api.example" + Api.updateSavePlan;
        // Sent as form parameters, with status always "1".
        OkGo.<BaseBean>post(url)
                .params("pid", pid)
                .params("title", title)
                .params("status", "1")
                .execute(new JsonCallBack<BaseBean>(mContext.getApplicationContext(), BaseBean.class) {
                    @Override
                    public void success(BaseBean baseBean) {
                        // A null body keeps the popup open and skips the callback.
                        if (baseBean != null) {
                            PopupWindowModifySave.this.dismiss();
                            if (iOnUpdateSuccess != null) {
                                iOnUpdateSuccess.onUpdateSuccess();
                            }
                        }
                    }

                    @Override
                    public void error(String error) {
                        MyLog.e(error);
                        super.error(error);
                    }
                });
    }

    /**
     * Replaces any earlier callback; passing null removes it.
     */
    public void setOnUpdateSuccess(IOnUpdateSuccess onUpdateSuccess) {
        this.iOnUpdateSuccess = onUpdateSuccess;
    }

    public interface IOnUpdateSuccess {
        void onUpdateSuccess();
    }
}
