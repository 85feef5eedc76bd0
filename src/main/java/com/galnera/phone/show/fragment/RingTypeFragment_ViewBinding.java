/*
 * Connects RingTypeFragment's list1 field to its layout view and nulls it on unbind. The lookup
 * throws when the view is missing or has the wrong type, and a second unbind throws.
 */
package com.galnera.phone.show.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnera.phone.show.R;

public class RingTypeFragment_ViewBinding implements Unbinder {
  private RingTypeFragment target;

  public RingTypeFragment_ViewBinding(RingTypeFragment target, View source) {
    this.target = target;

    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RingTypeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list1 = null;
  }
}
