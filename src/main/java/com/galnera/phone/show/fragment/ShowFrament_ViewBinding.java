/*
 * Connects ShowFrament's three view fields to the inflated layout and nulls them on unbind.
 */
package com.galnera.phone.show.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import nine.color.call.show.R;

/**
 * Binds topBar from the nine.color.call.show R class, and the list and feed container from
 * com.galnera.phone.show.R.
 */
public class ShowFrament_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks that unbind has already run.
   */
  private ShowFrament target;

  public ShowFrament_ViewBinding(ShowFrament target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.flFeed = Utils.findRequiredViewAsType(source, com.galnera.phone.show.R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.list1 = Utils.findRequiredViewAsType(source, com.galnera.phone.show.R.id.list1, "field 'list1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShowFrament target = this.target;
    // A second unbind throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.flFeed = null;
    target.list1 = null;
  }
}
