package com.galnera.phone.show.view.wallpaper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a SlidingRecyclerView, told which page is in view.
 */
public abstract class BaseSlidingAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * Called for the first page once laid out and after every swipe that settles on another page.
     */
    public abstract void onPageSelected(int position, View view);
}
