/*
 * Connects the annotated fields and the onViewClicked handler of NewSaveActivity to the views of
 * its layout. The constructor looks up each id in the source view, casts it and stores it in the
 * activity's field. For six clickable views it also installs a DebouncingOnClickListener that
 * forwards to onViewClicked and keeps those views in its own fields. unbind can run once after
 * binding: it clears the activity's view fields and removes the six listeners.
 */
package com.mellazo.jizhang.ui.activity.save;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class NewSaveActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private NewSaveActivity target;

  /**
   * These views are kept only so unbind can remove the listeners installed on them; saveView has
   * no matching field in the activity.
   */
  private View startTimeView;
  private View endTimeView;
  private View dayView;
  private View weekView;
  private View monthView;
  private View saveView;

  public NewSaveActivity_ViewBinding(NewSaveActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewSaveActivity_ViewBinding(final NewSaveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type, so every listed id must exist in the layout.
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tv_save_type = Utils.findRequiredViewAsType(source, R.id.tv_save_type, "field 'tv_save_type'", TextView.class);
    target.img_save_icon = Utils.findRequiredViewAsType(source, R.id.img_save_icon, "field 'img_save_icon'", ImageView.class);
    target.et_input_name = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'et_input_name'", EditText.class);
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'tv_time_start' and method 'onViewClicked'");
    target.tv_time_start = Utils.castView(view, R.id.tv_time_start, "field 'tv_time_start'", TextView.class);
    startTimeView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so one quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'tv_time_end' and method 'onViewClicked'");
    target.tv_time_end = Utils.castView(view, R.id.tv_time_end, "field 'tv_time_end'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_input_money = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'et_input_money'", EditText.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ctv_day, "field 'ctv_day' and method 'onViewClicked'");
    target.ctv_day = Utils.castView(view, R.id.ctv_day, "field 'ctv_day'", TextView.class);
    dayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_day = Utils.findRequiredViewAsType(source, R.id.img_day, "field 'img_day'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ctv_week, "field 'ctv_week' and method 'onViewClicked'");
    target.ctv_week = Utils.castView(view, R.id.ctv_week, "field 'ctv_week'", TextView.class);
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_week = Utils.findRequiredViewAsType(source, R.id.img_week, "field 'img_week'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ctv_month, "field 'ctv_month' and method 'onViewClicked'");
    target.ctv_month = Utils.castView(view, R.id.ctv_month, "field 'ctv_month'", TextView.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img_month = Utils.findRequiredViewAsType(source, R.id.img_month, "field 'img_month'", ImageView.class);
    // tv_start_save is bound for its click only; the activity never holds it in a field and
    // handles it through onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_start_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewSaveActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_des = null;
    target.tv_save_type = null;
    target.img_save_icon = null;
    target.et_input_name = null;
    target.tv_time_start = null;
    target.tv_time_end = null;
    target.et_input_money = null;
    target.ll_type = null;
    target.ctv_day = null;
    target.img_day = null;
    target.ctv_week = null;
    target.img_week = null;
    target.ctv_month = null;
    target.img_month = null;

    // Listeners are removed before the references are dropped, so after unbind these views no
    // longer call back into the activity.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    dayView.setOnClickListener(null);
    dayView = null;
    weekView.setOnClickListener(null);
    weekView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
