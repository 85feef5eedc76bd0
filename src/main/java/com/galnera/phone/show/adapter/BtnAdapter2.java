/*
 * Does the same binding as BtnAdapter, with the icon taken from the model's resource id and the
 * label from its title, but inflates item_btn2, so only the row layout differs.
 */
package com.galnera.phone.show.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;
import com.galnera.phone.show.entity.BtnModel;

import java.util.List;

public class BtnAdapter2 extends BaseQuickAdapter<BtnModel, BaseViewHolder> {
    public BtnAdapter2(List<BtnModel> data) {
        super(R.layout.item_btn2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BtnModel item) {
        helper.setImageResource(nine.color.call.show.R.id.img, item.img);
        helper.setText(R.id.title, item.title);
    }
}
