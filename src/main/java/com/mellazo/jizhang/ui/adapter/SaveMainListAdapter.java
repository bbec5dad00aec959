/*
 * Binds each savings plan bean to one swipeable row of item_save_mian_list. It fills in the name,
 * the rate, a progress bar, three money amounts and a type-specific icon and label. It then wires
 * the row's content tap and its two swipe-menu buttons to one callback. The callback is set after
 * construction through setOnItemAndSwipeClick and read only when a click happens, so it can be set
 * or replaced at any time; with none set, clicks do nothing. Binding is split into three guarded
 * blocks so a failure in one does not stop the others.
 */
package com.mellazo.jizhang.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.mellazo.jizhang.R;
import com.mellazo.jizhang.model.bean.save.SavesItemBean;
import com.mellazo.jizhang.tools.ImageManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SaveMainListAdapter extends BaseQuickAdapter<SavesItemBean, BaseViewHolder> {

    /**
     * Receiver for all three kinds of click; null until setOnItemAndSwipeClick is called.
     */
    private IOnItemAndSwipeClick iOnItemAndSwipeClick;

    public SaveMainListAdapter(List<SavesItemBean> data) {
        super(R.layout.item_save_mian_list, data);
    }

    public void setOnItemAndSwipeClick(IOnItemAndSwipeClick onItemAndSwipeClick) {
        iOnItemAndSwipeClick = onItemAndSwipeClick;
    }

    @Override
    protected void convert(BaseViewHolder helper, SavesItemBean item) {
        try {
            helper.setText(R.id.tv_name, item.title);
            helper.setText(R.id.tv_percent, item.rate);

            ImageView img = helper.getView(R.id.img_save_icon);

            // Types 1 to 4 each pick a matching icon, used as both image and placeholder, and a
            // label string; any other type sets neither.
            switch (item.type) {
                case 1:
                    ImageManager.display(img, R.drawable.icon_save_item_365, R.drawable.icon_save_item_365);
                    helper.setText(R.id.tv_save_type, R.string.str_tips_365_save);
                    break;
                case 2:
                    ImageManager.display(img, R.drawable.icon_save_item_52, R.drawable.icon_save_item_52);
                    helper.setText(R.id.tv_save_type, R.string.str_tips_52_save);
                    break;
                case 3:
                    ImageManager.display(img, R.drawable.icon_save_item_12, R.drawable.icon_save_item_12);
                    helper.setText(R.id.tv_save_type, R.string.str_tips_12_save);
                    break;
                case 4:
                    ImageManager.display(img, R.drawable.icon_save_item_regular, R.drawable.icon_save_item_regular);
                    helper.setText(R.id.tv_save_type, R.string.str_tips_regular_save);
                    break;
            }
            ProgressBar pb_item = helper.getView(R.id.pb_item);
            try {
                // The rate text loses its percent sign and is truncated toward zero, so "37.8%"
                // gives 37. Text that does not parse, or a null rate, lands in the catch and gives
                // 0.
                int progress = (int) Float.parseFloat(item.rate.replace("%", ""));
                pb_item.setProgress(progress);
            } catch (Exception e) {
                pb_item.setProgress(0);
            }
            helper.setText(R.id.tv_saved, item.save_money);
            helper.setText(R.id.tv_remaining, item.left_money);
            helper.setText(R.id.tv_total, "¥" + item.total_money);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The click listeners sit in their own try blocks, so they are still attached when filling
        // the texts above throws.
        try {
            helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != iOnItemAndSwipeClick) {
                        iOnItemAndSwipeClick.onItemContentClick(item);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The modify button reports through onLeftMenuClick, even though it sits in the right
            // menu.
            helper.getView(R.id.right_menu_modify).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != iOnItemAndSwipeClick) {
                        iOnItemAndSwipeClick.onLeftMenuClick(item);
                    }

                }
            });


            // Delete reports through onRightMenuClick; both menu buttons pass the same bound item
            // as the content tap.
            helper.getView(R.id.right_menu_del).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != iOnItemAndSwipeClick) {
                        iOnItemAndSwipeClick.onRightMenuClick(item);
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the host to receive the row's bean for a content tap, the modify button and
     * the delete button, in that order.
     */
    public interface IOnItemAndSwipeClick {
        void onItemContentClick(SavesItemBean bean);

        void onLeftMenuClick(SavesItemBean bean);

        void onRightMenuClick(SavesItemBean bean);
    }


}
