/*
 * Butter Knife binding for ManyFrament: the constructor finds the button list, feed container and
 * top bar and assigns them to the fragment's fields. unbind nulls them and throws if it is called
 * a second time.
 */
package com.galnera.phone.show.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnera.phone.show.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ManyFrament_ViewBinding implements Unbinder {
  private ManyFrament target;

  public ManyFrament_ViewBinding(ManyFrament target, View source) {
    this.target = target;

    // Throws with a message naming the field if the view is missing or has another type.
    target.btnList = Utils.findRequiredViewAsType(source, R.id.btnList, "field 'btnList'", RecyclerView.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, nine.color.call.show.R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    ManyFrament target = this.target;
    // target is nulled below, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnList = null;
    target.flFeed = null;
    target.topBar = null;
  }
}
