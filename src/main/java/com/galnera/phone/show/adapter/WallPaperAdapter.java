/*
 * Each string item is a Glide load source shown in the row's image view, with a placeholder until
 * loading ends. The constructor passes no list, so data is set on the adapter later.
 */
package com.galnera.phone.show.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;

public class WallPaperAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public WallPaperAdapter() {
        super(R.layout.item_wallpaper);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(getContext()).load(item)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(nine.color.call.show.R.id.img));
    }
}
