// Stand-in for StackCardsView (com.beyondsw.lib.widget): a FrameLayout that shows the top card
// (position 0) of its adapter and redraws it when the adapter reports a change. No swiping here.
package com.beyondsw.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StackCardsView extends FrameLayout {
    private Adapter adapter;

    public StackCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.view = null;
        }
        this.adapter = adapter;
        adapter.view = this;
        showTopCard();
    }

    /**
     * Only the top card is ever attached, so nothing is drawn behind it, while the library shows
     * its cards as a stack.
     */
    private void showTopCard() {
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        removeAllViews();
        if (adapter != null && adapter.getCount() > 0) {
            addView(adapter.getView(0, old, this));
        }
    }

    public abstract static class Adapter {
        private StackCardsView view;

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public final void notifyItemRemoved(int position) {
            if (view != null) {
                view.showTopCard();
            }
        }

        public final void notifyItemInserted(int position) {
            if (view != null) {
                view.showTopCard();
            }
        }
    }
}
