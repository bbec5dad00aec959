/*
 * Connects MainActivity's view fields to the views with matching ids and clears them again. Each
 * lookup uses Utils.findRequiredViewAsType, which fails and names the quoted field if a view is
 * missing or has another type. unbind drops the target reference first and then sets every field
 * to null, so a second call throws IllegalStateException.
 */
package com.mellazo.jizhang.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;
import com.flyco.tablayout.CommonTabLayout;

public class MainActivity_ViewBinding implements Unbinder {

    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target) {
        // The activity window's decor view is the search root, so every id must exist somewhere in
        // that window.
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.ctlHome = Utils.findRequiredViewAsType(source, R.id.ctl_home, "field 'ctlHome'", CommonTabLayout.class);
        target.ibAddRecord = Utils.findRequiredViewAsType(source, R.id.ib_add_record, "field 'ibAddRecord'", ImageButton.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'drawer'", DrawerLayout.class);
		target.rl_menu = Utils.findRequiredViewAsType(source, R.id.rl_menu, "field 'rl_menu'", RelativeLayout.class);
		target.recycle_myAccountBook = Utils.findRequiredViewAsType(source, R.id.recycle_myAccountBook, "field 'recycle_myAccountBook'", RecyclerView.class);
		target.recycle_createAccountBook = Utils.findRequiredViewAsType(source, R.id.recycle_createAccountBook, "field 'recycle_createAccountBook'", RecyclerView.class);
		target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
		target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
		target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ctlHome = null;
        target.ibAddRecord = null;
        target.drawer = null;
		target.rl_menu = null;
		target.recycle_myAccountBook = null;
		target.recycle_createAccountBook = null;
		target.iv_icon = null;
		target.tv_title = null;
		target.tv_more = null;
    }
}
