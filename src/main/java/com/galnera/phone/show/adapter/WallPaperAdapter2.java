/*
 * Each DataModel supplies two things: an image source, which Glide loads into the row image behind
 * a placeholder, and a title, which is written into the row's text view. No list is passed at
 * construction, so data is added later.
 */
package com.galnera.phone.show.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;
import com.galnera.phone.show.entity.DataModel;

public class WallPaperAdapter2 extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public WallPaperAdapter2() {
        super(R.layout.item_wallpaper2);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataModel item) {
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(nine.color.call.show.R.id.img));
        helper.setText(R.id.title,item.getTitle());
    }
}
