/*
 * Connects MyAccountBookMoreActivity to its layout. The one-argument constructor uses the window's
 * decor view as the source view. The two-argument constructor sets the grid RecyclerView field and
 * gives the create row a debounced click that calls target.onClick. unbind clears the field and
 * the listener, and throws if it is called a second time.
 */
package com.mellazo.jizhang.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellazo.jizhang.R;

public class MyAccountBookMoreActivity_ViewBinding implements Unbinder {
  private MyAccountBookMoreActivity target;

  private View linCreateView;

  public MyAccountBookMoreActivity_ViewBinding(MyAccountBookMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAccountBookMoreActivity_ViewBinding(final MyAccountBookMoreActivity target, View source) {
    this.target = target;

    View view;
    target.recycle_myAccountBook = Utils.findRequiredViewAsType(source, R.id.recycle_myAccountBook, "field 'recycle_myAccountBook'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_create, "method 'onClick'");
    // Kept so unbind can remove the click listener.
    linCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyAccountBookMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind reaches the throw above.
    this.target = null;

    target.recycle_myAccountBook = null;

    linCreateView.setOnClickListener(null);
    linCreateView = null;
  }
}
