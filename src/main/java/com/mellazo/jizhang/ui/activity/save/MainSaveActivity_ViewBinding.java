/*
 * Connects MainSaveActivity to its layout. Ten views are looked up under the given root and stored
 * in the activity's fields, and the four plan-type layouts get click listeners that forward to
 * onViewClicked. References to those four layouts are kept so that unbind can remove their
 * listeners after clearing the fields. The one-argument constructor uses the activity window's
 * decor view as the root, and unbind may run only once.
 */
package com.mellazo.jizhang.ui.activity.save;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class MainSaveActivity_ViewBinding implements Unbinder {
  private MainSaveActivity target;

  /**
   * These four fields are held only so that unbind can detach the listener set on each layout.
   */
  private View view365Save;

  private View view52Save;

  private View view12Save;

  private View viewRegularSave;

  public MainSaveActivity_ViewBinding(MainSaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup throws an exception naming the field or method when the id is absent or the view
   * has the wrong type.
   */
  public MainSaveActivity_ViewBinding(final MainSaveActivity target, View source) {
    this.target = target;

    // view is reused as a temporary for each of the four click targets in turn.
    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_save, "field 'recyclerView'", RecyclerView.class);
    target.imgType1 = Utils.findRequiredViewAsType(source, R.id.img_type1, "field 'imgType1'", ImageView.class);
    target.imgType2 = Utils.findRequiredViewAsType(source, R.id.img_type2, "field 'imgType2'", ImageView.class);
    target.imgType3 = Utils.findRequiredViewAsType(source, R.id.img_type3, "field 'imgType3'", ImageView.class);
    target.imgType4 = Utils.findRequiredViewAsType(source, R.id.img_type4, "field 'imgType4'", ImageView.class);
    target.tvType1 = Utils.findRequiredViewAsType(source, R.id.tv_type1, "field 'tvType1'", TextView.class);
    target.tvType2 = Utils.findRequiredViewAsType(source, R.id.tv_type2, "field 'tvType2'", TextView.class);
    target.tvType3 = Utils.findRequiredViewAsType(source, R.id.tv_type3, "field 'tvType3'", TextView.class);
    target.tvType4 = Utils.findRequiredViewAsType(source, R.id.tv_type4, "field 'tvType4'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_365_save, "method 'onViewClicked'");
    view365Save = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_52_save, "method 'onViewClicked'");
    view52Save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_12_save, "method 'onViewClicked'");
    view12Save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_regular_save, "method 'onViewClicked'");
    viewRegularSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainSaveActivity target = this.target;
    // The null check makes a second unbind throw instead of touching fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgType1 = null;
    target.imgType2 = null;
    target.imgType3 = null;
    target.imgType4 = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvType3 = null;
    target.tvType4 = null;
    target.tvTitle = null;

    // Listeners are removed so the layouts no longer hold the anonymous listeners, which reference
    // the activity through target.
    view365Save.setOnClickListener(null);
    view365Save = null;
    view52Save.setOnClickListener(null);
    view52Save = null;
    view12Save.setOnClickListener(null);
    view12Save = null;
    viewRegularSave.setOnClickListener(null);
    viewRegularSave = null;
  }
}
