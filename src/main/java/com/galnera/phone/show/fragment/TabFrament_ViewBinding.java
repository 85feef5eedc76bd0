/*
 * Binds TabFrament's four annotated view fields from an inflated layout and clears them again on
 * unbind.
 */
package com.galnera.phone.show.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnera.phone.show.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIViewPager;

public class TabFrament_ViewBinding implements Unbinder {
  private TabFrament target;

  /**
   * Each lookup throws if the id is absent or the view is not of the stated type, so the layout
   * must contain all four views.
   */
  public TabFrament_ViewBinding(TabFrament target, View source) {
    this.target = target;

    target.btnList = Utils.findRequiredViewAsType(source, R.id.btnList, "field 'btnList'", RecyclerView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", QMUIViewPager.class);
    target.qtvDiy = Utils.findRequiredViewAsType(source, R.id.qtv_diy, "field 'qtvDiy'", QMUIAlphaTextView.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TabFrament target = this.target;
    // A second unbind throws, since target is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnList = null;
    target.pager = null;
    target.qtvDiy = null;
    target.list1 = null;
  }
}
