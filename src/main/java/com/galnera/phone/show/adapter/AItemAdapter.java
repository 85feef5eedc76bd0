/*
 * Shows a list of image strings, one per row, loading each into the row's image view with Glide
 * and showing the empty-state placeholder until the load completes.
 */
package com.galnera.phone.show.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;

public class AItemAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AItemAdapter() {
        super(R.layout.item_a_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Glide ties the request to the adapter's context, so no loading work is done here on the
        // main thread beyond starting the request.
        Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(nine.color.call.show.R.id.img));

    }

}
