/*
 * Binds a list of image sources to rows, loading each one into the row's image view with Glide.
 */
package com.galnera.phone.show.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ShareAdapter(List<String> data) {
        super(R.layout.item_tab3_2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each string goes to Glide unchanged as the load source, and the placeholder shows until
        // loading ends.
        Glide.with(getContext()).load(item).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(nine.color.call.show.R.id.img));
    }
}
