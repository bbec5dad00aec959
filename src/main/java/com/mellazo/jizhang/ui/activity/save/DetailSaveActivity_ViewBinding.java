/*
 * Connects DetailSaveActivity's view fields to the views of its layout. The constructor looks up
 * each id under the given root and assigns the typed view to the matching field, and unbind clears
 * those fields again. The one-argument constructor uses the activity window's decor view as that
 * root.
 */
package com.mellazo.jizhang.ui.activity.save;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class DetailSaveActivity_ViewBinding implements Unbinder {
  private DetailSaveActivity target;

  public DetailSaveActivity_ViewBinding(DetailSaveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails with an exception naming the field if the id is missing or the view has
   * another type, so the layout must contain all eight ids.
   */
  public DetailSaveActivity_ViewBinding(DetailSaveActivity target, View source) {
    this.target = target;

    target.img_save_icon = Utils.findRequiredViewAsType(source, R.id.img_save_icon, "field 'img_save_icon'", ImageView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_saved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tv_saved'", TextView.class);
    target.tv_remaind = Utils.findRequiredViewAsType(source, R.id.tv_remaind, "field 'tv_remaind'", TextView.class);
    target.tv_save_total = Utils.findRequiredViewAsType(source, R.id.tv_save_total, "field 'tv_save_total'", TextView.class);
    target.tv_save_name = Utils.findRequiredViewAsType(source, R.id.tv_save_name, "field 'tv_save_name'", TextView.class);
    target.recycle_view = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycle_view'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailSaveActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_save_icon = null;
    target.tv_progress = null;
    target.tv_saved = null;
    target.tv_remaind = null;
    target.tv_save_total = null;
    target.tv_save_name = null;
    target.recycle_view = null;
    target.tvTitle = null;
  }
}
