/*
 * Binds TiktokBean entries to item_head rows. The headUrl image is loaded with Glide and a
 * placeholder, the source is framed by # marks, and the time field gets a random number.
 */
package com.galnera.phone.show.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;
import com.galnera.phone.show.entity.TiktokBean;
import com.galnera.phone.show.util.Utils;

public class HeadAdapter extends BaseQuickAdapter<TiktokBean, BaseViewHolder> {
    public HeadAdapter() {
        super(R.layout.item_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, TiktokBean item) {
        Glide.with(getContext())
                .load(item.headUrl)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(nine.color.call.show.R.id.img));
        // A source "abc" is displayed as "#abc#".
        helper.setText(R.id.title, "#" + item.source + "#");
        // A new number is drawn on each bind, so the value a row shows is not stable across
        // scrolling or refreshes.
        helper.setText(R.id.time, "" + Utils.getRandomNum(9999, 99999));
    }
}
