/*
 * Shows a list of drawable resource ids, setting each one as the iv_item image in an item_mine
 * row; no other state or loading is involved.
 */
package com.galnera.phone.show.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;

import java.util.List;

public class Tab2Adapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public Tab2Adapter(List<Integer> data) {
        super(R.layout.item_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item,item);
    }
}
