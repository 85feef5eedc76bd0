/*
 * Shows a list of drawable resource ids. Each row sets its image directly from the id, with no
 * Glide or network loading.
 */
package com.galnera.phone.show.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;

import java.util.List;

public class UiAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public UiAdapter(List<Integer> data) {
        super(R.layout.item_ui, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(nine.color.call.show.R.id.img, item);
    }
}
