/*
 * Binds BellsActivity's list, top bar and banner container to views in its layout, and nulls them
 * on unbind.
 */
package com.galnera.phone.show.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnera.phone.show.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class BellsActivity_ViewBinding implements Unbinder {
  private BellsActivity target;

  @UiThread
  public BellsActivity_ViewBinding(BellsActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BellsActivity_ViewBinding(BellsActivity target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // The topbar id comes from nine.color.call.show.R and the other two ids from the imported
    // com.galnera.phone.show.R, matching the annotations on the fields.
    target.topBar = Utils.findRequiredViewAsType(source, nine.color.call.show.R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BellsActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.topBar = null;
    target.bannerView = null;
  }
}
