/*
 * Base for quick adapters that mark one row as checked: subclasses compare baseCheckPosition
 * against each item's position in convert, and updateCheckPosition moves the mark and asks both
 * the old and the new row to rebind.
 */
package com.galnera.phone.show.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {
    /**
     * Starts at 0, so the first row shows as checked before any update.
     */
    protected int baseCheckPosition = 0;

    public BaseCheckPositionAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Returns false and redraws nothing when the position is already checked; otherwise, moving
     * from 0 to 3 for example, rows 0 and 3 are both refreshed so the old mark clears and the new
     * one appears.
     */
    public boolean updateCheckPosition(int position) {
        if (baseCheckPosition == position) return false;
        int oldPosition = baseCheckPosition;
        baseCheckPosition = position;
        notifyItemChanged(oldPosition);
        notifyItemChanged(baseCheckPosition);
        return true;
    }

    public int getBaseCheckPosition() {
        return baseCheckPosition;
    }
}
