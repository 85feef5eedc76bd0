/*
 * Feeds a list of image paths to a sliding page view built on BaseSlidingAdapter, showing each
 * page in a zoomable PhotoView loaded through Glide. When a page is reported as selected, its path
 * is recorded as the current one and passed to the OnPageChangeListener, so getCurrentData returns
 * the last selected page's path. setData copies the caller's list into the adapter's own list and
 * refreshes every page.
 */
package com.galnera.phone.show.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.galnera.phone.show.R;
import com.galnera.phone.show.view.wallpaper.BaseSlidingAdapter;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailsAdapter extends BaseSlidingAdapter<ImageDetailsAdapter.ViewHolder> {

    public interface OnPageChangeListener {
        void onChange(String path);
    }

    private OnPageChangeListener mOnPageChangeListener;
    /**
     * Null until the first onPageSelected call, and setData leaves it unchanged.
     */
    private String mCurrentData;
    private final Context mContext;
    /**
     * Owned by the adapter and final; only setData changes its contents.
     */
    private final List<String> imgList;

    public ImageDetailsAdapter(Context mContext) {
        this.mContext = mContext;
        imgList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated against the parent with attachToRoot false, so the layout params apply while
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_details, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // DiskCacheStrategy.RESOURCE keeps only the decoded, transformed image in the disk cache,
        // not the original download.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext)
                .load(imgList.get(position))
                .apply(options)
                .into(holder.img);
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    @Override
    public void onPageSelected(int position, View view) {
        // The position indexes imgList directly, so it must lie within the current data set when
        // this is called.
        mCurrentData = imgList.get(position);
        if (mOnPageChangeListener != null)
            mOnPageChangeListener.onChange(mCurrentData);
    }

    public String getCurrentData() {
        return mCurrentData;
    }

    /**
     * Clears and refills the same list instead of keeping the caller's list, so later changes to
     * newData do not reach the adapter; an empty list leaves zero pages.
     */
    public void setData(List<String> newData) {
        imgList.clear();
        imgList.addAll(newData);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(OnPageChangeListener mOnPageChangeListener) {
        this.mOnPageChangeListener = mOnPageChangeListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PhotoView img;

        ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.photo_view);
        }
    }

}
