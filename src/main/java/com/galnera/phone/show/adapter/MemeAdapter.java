/*
 * Shows a list of image strings in item_meme cells, loading each into the cell's image view with
 * Glide and showing the empty-state placeholder while the load is pending.
 */
package com.galnera.phone.show.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;

import java.util.List;

public class MemeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MemeAdapter(List<String> data) {
        super(R.layout.item_meme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(getContext())
                .load(item)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(nine.color.call.show.R.id.img));
    }
}
