/*
 * Connects SettingFragment's four view fields and routes clicks on four ids to viewClick. Each
 * clickable view is kept in its own field so that unbind can remove its listener. qib_user_notice
 * is both a bound field and a click source, while the other three clickable ids are looked up only
 * for their clicks.
 */
package com.galnera.phone.show.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import nine.color.call.show.R;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View qibUserNoticeView;

  private View qibAdviceView;

  private View qibPrivateView;

  private View qibUserView;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // topBar uses the nine.color.call.show R imported here, and the other ids name
    // com.galnera.phone.show.R explicitly.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    View view;
    // findRequiredView fails when the id is absent, and castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, com.galnera.phone.show.R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
    target.qib_user_notice = Utils.castView(view, com.galnera.phone.show.R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
    qibUserNoticeView = view;
    // ButterKnife's debouncing listener suppresses repeat clicks that arrive in quick succession,
    // then passes the tapped view to viewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.flFeed = Utils.findRequiredViewAsType(source, com.galnera.phone.show.R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.tvProvider = Utils.findRequiredViewAsType(source, com.galnera.phone.show.R.id.tv_provider, "field 'tvProvider'", TextView.class);
    // Looked up for its click only; no field in SettingFragment holds this view.
    view = Utils.findRequiredView(source, com.galnera.phone.show.R.id.qib_advice, "method 'viewClick'");
    qibAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.galnera.phone.show.R.id.qib_private, "method 'viewClick'");
    qibPrivateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.galnera.phone.show.R.id.qib_user, "method 'viewClick'");
    qibUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above.
    this.target = null;

    target.topBar = null;
    target.qib_user_notice = null;
    target.flFeed = null;
    target.tvProvider = null;

    // Listeners are removed so these views stop referencing the fragment through viewClick.
    qibUserNoticeView.setOnClickListener(null);
    qibUserNoticeView = null;
    qibAdviceView.setOnClickListener(null);
    qibAdviceView = null;
    qibPrivateView.setOnClickListener(null);
    qibPrivateView = null;
    qibUserView.setOnClickListener(null);
    qibUserView = null;
  }
}
