/*
 * Binds PciDownActivity's image, top bar and banner container, and routes clicks on the download
 * button to target.onClick; unbind undoes all of this. Every lookup is a required one, so a
 * missing id fails when binding rather than on first use.
 */
package com.galnera.phone.show.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import nine.color.call.show.R;

public class PciDownActivity_ViewBinding implements Unbinder {
  private PciDownActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View downBtnView;

  @UiThread
  public PciDownActivity_ViewBinding(PciDownActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PciDownActivity_ViewBinding(final PciDownActivity target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", QMUIRadiusImageView2.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, com.galnera.phone.show.R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, com.galnera.phone.show.R.id.downBtn, "method 'onClick'");
    downBtnView = view;
    // DebouncingOnClickListener drops a click that comes right after one it has just handled, so a
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PciDownActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.topbar = null;
    target.bannerView = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // listener.
    downBtnView.setOnClickListener(null);
    downBtnView = null;
  }
}
