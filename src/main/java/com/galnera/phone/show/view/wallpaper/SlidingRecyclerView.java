/*
 * Lays pages out with a horizontal LinearLayoutManager and lets PagerSnapHelper settle each fling
 * on a single page. Whenever layout or scrolling ends while idle, selectPage asks the snap helper
 * for the centered view and reports its adapter position. The adapter must be a
 * BaseSlidingAdapter. currentPosition keeps the same page from being reported twice in a row.
 */
package com.galnera.phone.show.view.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal RecyclerView that moves one page at a time and tells its BaseSlidingAdapter which
 * page is in view.
 */
public class SlidingRecyclerView extends RecyclerView {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * Starts at NO_POSITION so the first page found is reported.
     */
    private int currentPosition = NO_POSITION;

    public SlidingRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The first page, and a page reached by scrollToPosition, are known once laid out.
        if (getScrollState() == SCROLL_STATE_IDLE) {
            selectPage();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            selectPage();
        }
    }

    private void selectPage() {
        View view = snapHelper.findSnapView(getLayoutManager());
        // findSnapView gives null when no child is laid out, such as with an empty adapter.
        if (view == null) {
            return;
        }
        int position = getChildAdapterPosition(view);
        if (position != NO_POSITION && position != currentPosition) {
            // A swipe that settles back on the same page reports nothing; the cast below throws if
            // the adapter is of another type.
            currentPosition = position;
            ((BaseSlidingAdapter<?>) getAdapter()).onPageSelected(position, view);
        }
    }
}
