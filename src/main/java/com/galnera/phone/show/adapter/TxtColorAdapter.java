/*
 * Shows one swatch for each color value from ThisUtils.getColors(), painting the row background
 * with that color. The overlay image is visible only on the row whose position matches the
 * inherited baseCheckPosition.
 */
package com.galnera.phone.show.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;
import com.galnera.phone.show.util.ThisUtils;

public class TxtColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {
    public TxtColorAdapter() {
        super(R.layout.item_txt_color, ThisUtils.getColors());
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.qiv2_item, item);
        helper.setVisible(R.id.iv_item, getItemPosition(item) == baseCheckPosition);
    }
}
