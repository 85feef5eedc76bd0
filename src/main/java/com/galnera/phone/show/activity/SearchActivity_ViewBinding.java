/*
 * Butter Knife style binder that finds the three views SearchActivity marks with @BindView and
 * assigns them to its fields, then clears them on unbind. Each lookup throws if the id is absent
 * or the view has another type.
 */
package com.galnera.phone.show.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import nine.color.call.show.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole window's view tree, so any id in the activity's content layout resolves.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, com.galnera.phone.show.R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.list = Utils.findRequiredViewAsType(source, com.galnera.phone.show.R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.bannerView = null;
    target.list = null;
  }
}
