/*
 * Binds BtnModel entries to item_btn3 rows: the model's image field is loaded through Glide with a
 * placeholder, the title is framed by # marks, and the time field shows a random number.
 */
package com.galnera.phone.show.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;
import com.galnera.phone.show.entity.BtnModel;
import com.galnera.phone.show.util.Utils;

import java.util.List;

public class BtnAdapter3 extends BaseQuickAdapter<BtnModel, BaseViewHolder> {
    public BtnAdapter3(List<BtnModel> data) {
        super(R.layout.item_btn3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BtnModel item) {
        Glide.with(getContext())
                .load(item.image)
                .placeholder(R.mipmap.ic_empty)
                .into((ImageView) helper.findView(nine.color.call.show.R.id.img));
        // A title "abc" is shown as "#abc#".
        helper.setText(R.id.title, "#" + item.title + "#");
        // A fresh number is drawn on every bind, so a row's number changes each time it is rebound
        // or scrolled back into view.
        helper.setText(R.id.time, "" + Utils.getRandomNum(9999, 99999));
    }
}
