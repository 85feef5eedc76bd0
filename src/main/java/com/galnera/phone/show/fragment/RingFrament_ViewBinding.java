/*
 * Connects RingFrament's four view fields to views in the inflated layout and clears them again on
 * unbind.
 */
package com.galnera.phone.show.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnera.phone.show.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class RingFrament_ViewBinding implements Unbinder {
  private RingFrament target;

  public RingFrament_ViewBinding(RingFrament target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view has another type.
    target.btnList = Utils.findRequiredViewAsType(source, R.id.btnList, "field 'btnList'", RecyclerView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", QMUIViewPager.class);
    target.tabList2 = Utils.findRequiredViewAsType(source, R.id.tabList2, "field 'tabList2'", RecyclerView.class);
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tabList, "field 'tabList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RingFrament target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnList = null;
    target.pager = null;
    target.tabList2 = null;
    target.tabList = null;
  }
}
