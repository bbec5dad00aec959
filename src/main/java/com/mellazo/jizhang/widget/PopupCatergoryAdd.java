/*
 * A full-screen popup for adding or editing a user category, made of a name field and an icon
 * picked from grouped grids. show() stores the book name, book id and listener, then preselects an
 * icon: in edit mode the icon matching the category, otherwise the first icon of the first group.
 * It then builds an outer list with one row per group, and each row holds a 5-column icon grid.
 * Tapping an icon goes through chooseData, which updates the shared iconUrl and the preview image.
 * Done posts either an add or an update request, and on success dismisses the popup and calls the
 * listener. Dismissing clears iconUrl and the name so the next show starts fresh.
 */
package com.mellazo.jizhang.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.app.JsonCallBack;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.model.bean.AccountCategoryListBean;
import com.mellazo.jizhang.model.bean.CategoryIconsBean;
import com.mellazo.jizhang.tools.ImageManager;
import com.mellazo.jizhang.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopupCatergoryAdd extends PopupWindow {

    private final Context mContext;
    private EditText edt_name;
    TextView tvTitle;
    TextView tvDone;
    ImageView ivIcon;
    private RecyclerView recyclerView;
    /**
     * Plain icon path sent as "icon" in both requests. It is set by chooseData or initModifyData
     * and reset to empty on dismiss, and Done does nothing while it is empty.
     */
    String iconUrl;
    String bookName;
    /**
     * Put into the URL path of both the add and the update endpoint.
     */
    String sysBookId;
    private PopListener listener;

    public PopupCatergoryAdd(Context context) {
        super(context);
        this.mContext = context;
        init();
    }


    /**
     * Both dimensions are MATCH_PARENT and clipping is off so the popup can cover the whole
     * window. A background drawable is set because on older Android versions outside touches and
     * the back key only dismiss a PopupWindow that has one.
     */
    private void init() {
        View view = View.inflate(mContext, R.layout.pop_category_add, null);
        setContentView(view);
        setWidth(ConstraintLayout.LayoutParams.MATCH_PARENT);
        setHeight(ConstraintLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setClippingEnabled(false);
        initViewListener(view);
    }

    private void initViewListener(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        tvDone = view.findViewById(R.id.tv_done);
        ivIcon = view.findViewById(R.id.iv_img);
        edt_name = view.findViewById(R.id.edt_name);
        recyclerView = view.findViewById(R.id.recycle_view);
        // Cancel only dismisses, so the dismiss listener below still resets the fields.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        // show() replaces this listener with one bound to that call's type and category.
        view.findViewById(R.id.tv_done).setOnClickListener(v -> {

        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Only iconUrl and the text are reset here, not the icons' chosen flags; show() sets those
        // again through initModifyData or chooseData.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                iconUrl = "";
                edt_name.setText("");
            }
        });
    }

    /**
     * Returns without showing when there are no groups or the first group is empty, because add
     * mode preselects data[0].list[0]. A null resultBean means add mode and anything else means
     * edit mode.
     */
    public void show(View view, int type, AccountCategoryListBean.DataBean resultBean, String bookName, String sysBookId, List<CategoryIconsBean.Categorys> data, PopListener listener) {
        if (data == null || data.size() == 0 || data.get(0).list.size() == 0)
            return;
        this.bookName = bookName;
        this.sysBookId = sysBookId;
        this.listener = listener;
        if (resultBean != null) {
            initModifyData(data, resultBean);
        } else {
            chooseData(data, data.get(0).list.get(0));
        }
        // Only type 1 gets the expense title and every other value gets the income title. The same
        // int is sent unchanged as "type" when adding.
        if (type == 1) {
            tvTitle.setText(mContext.getString(R.string.add_out_category));
        } else {
            tvTitle.setText(mContext.getString(R.string.add_in_category));
        }
        // The outer adapter binds one group per row and builds a fresh inner adapter and grid each
        // time a row is bound.
        BaseQuickAdapter<CategoryIconsBean.Categorys, BaseViewHolder> adapter = new BaseQuickAdapter<CategoryIconsBean.Categorys, BaseViewHolder>(R.layout.item_pop_category_add, data) {
            @Override
            protected void convert(BaseViewHolder helper, CategoryIconsBean.Categorys item) {
                helper.setText(R.id.tv_icon_title, item.title);
                RecyclerView rvIcons = helper.getView(R.id.rv_icons);
                BaseQuickAdapter<CategoryIconsBean.DataBean, BaseViewHolder> adapter = new BaseQuickAdapter<CategoryIconsBean.DataBean, BaseViewHolder>(R.layout.item_pop_category_add_icons, item.list) {
                    @Override
                    protected void convert(BaseViewHolder helper, CategoryIconsBean.DataBean item) {
                        // A chosen icon is drawn with its selected image and the others with their
                        // plain image.
                        ImageManager.display(helper.getView(R.id.iv_icon), item.choosed ? item.iconSelected : item.icon);
                        helper.setOnClickListener(R.id.iv_icon, view -> {
                            // Clears the flags in every group before marking this icon, so only
                            // one stays chosen, then refreshes every group's grid.
                            chooseData(data, item);
                            // Notifying the outer adapter rebinds every group, which recreates the
                            // inner grids so the old selection is redrawn as unselected.
                            recyclerView.getAdapter().notifyDataSetChanged();
                        });
                    }
                };
                rvIcons.setLayoutManager(new GridLayoutManager(mContext, 5));
                rvIcons.setAdapter(adapter);
            }
        };
        recyclerView.setAdapter(adapter);

        // A trimmed empty name or an empty iconUrl makes the tap do nothing, with no message.
        tvDone.setOnClickListener(v -> {
            String name = edt_name.getText().toString().trim();
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(iconUrl)) {
                if (resultBean == null) {
                    addCategory(name, type);
                } else {
                    updateCategory(resultBean.id, name);
                }
            }
        });
        // Placed at the top of the anchor view's window with no offset.
        showAtLocation(view, Gravity.TOP, 0, 0);
    }

    /**
     * Edit mode: marks every grid icon whose plain icon equals the category's icon and unmarks the
     * others. If several match, the last one sets iconUrl and the preview. With no match, the
     * stored icon is kept and previewed as it is.
     */
    private void initModifyData(List<CategoryIconsBean.Categorys> data, AccountCategoryListBean.DataBean resultBean) {
        edt_name.setText(resultBean.title);
        boolean have = false;
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).list.size(); j++) {
                data.get(i).list.get(j).choosed = false;
                if (data.get(i).list.get(j).icon.equals(resultBean.icon)) {
                    data.get(i).list.get(j).choosed = true;
                    ImageManager.display(ivIcon, data.get(i).list.get(j).iconSelected);
                    iconUrl = data.get(i).list.get(j).icon;
                    have = true;
                }
            }
        }
        if (!have) {
            ImageManager.display(ivIcon, resultBean.icon);
            iconUrl = resultBean.icon;
        }
    }

    /**
     * Clears every flag in every group and marks only the given icon. iconUrl gets the plain icon
     * path while the preview shows the selected image.
     */
    private void chooseData(List<CategoryIconsBean.Categorys> data, CategoryIconsBean.DataBean resultBean) {
        for (int i = 0; i < data.size(); i++) {
            for (int j = 0; j < data.get(i).list.size(); j++) {
                data.get(i).list.get(j).choosed = false;
            }
        }
        resultBean.choosed = true;
        iconUrl = resultBean.icon;
        ImageManager.display(ivIcon, resultBean.iconSelected);
    }

    /**
     * The body is JSON built from a string map, so type becomes a string: for example type 1 is
     * sent as "1".
     */
    private void addCategory(String name, int type) {
        String url = "https://api.example" + "/api/v2/book/" + sysBookId + "/userCategories";
        Map<String, String> params = new HashMap<>();
        params.put("bookName", bookName);
        params.put("title", name);
        params.put("icon", iconUrl);
        params.put("type", String.valueOf(type));
        OkGo.<BaseBean>post(url)
                .upJson(new Gson().toJson(params))
                .execute(new JsonCallBack<BaseBean>(mContext.getApplicationContext(), BaseBean.class) {
                    @Override
                    public void success(BaseBean baseBean) {
                        if (baseBean != null) {
                            // The popup is dismissed before the listener runs, and dismissing
                            // clears iconUrl and the name. A null body leaves the popup open.
                            PopupCatergoryAdd.this.dismiss();
                            if (listener != null) {
                                listener.onAddSuccess();
                            }
                        }
                    }

                    @Override
                    public void error(String error) {
                        // On error a toast is shown and the popup stays open with its input, so
                        // Done can be pressed again.
                        ToastUtil.show(error);
                    }
                });
    }

    /**
     * Sends only id, title and icon, without bookName or type. Success uses the same
     * dismiss-then-onAddSuccess path as adding.
     */
    private void updateCategory(String id, String name) {
        String url = "https://api.example" + "/api/v2/book/" + sysBookId + "/userCategoriesUpdate";
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("title", name);
        params.put("icon", iconUrl);
        OkGo.<BaseBean>post(url)
                .upJson(new Gson().toJson(params))
                .execute(new JsonCallBack<BaseBean>(mContext.getApplicationContext(), BaseBean.class) {
                    @Override
                    public void success(BaseBean baseBean) {
                        if (baseBean != null) {
                            PopupCatergoryAdd.this.dismiss();
                            if (listener != null) {
                                listener.onAddSuccess();
                            }
                        }
                    }

                    @Override
                    public void error(String error) {
                        ToastUtil.show(error);
                    }
                });
    }

    /**
     * A single callback, used after both a successful add and a successful update.
     */
    public interface PopListener {
        void onAddSuccess();
    }
}
