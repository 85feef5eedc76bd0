/*
 * Works the same way as the item_types adapter but inflates item_types2. Each string is a Glide
 * load source shown in the row image, with a placeholder while it loads, and data is supplied
 * after construction.
 */
package com.galnera.phone.show.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;

public class TypesAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {
    public TypesAdapter2() {
        super(R.layout.item_types2);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(getContext()).load(item).placeholder(R.mipmap.ic_empty).into((ImageView) helper.findView(nine.color.call.show.R.id.img));
    }
}
