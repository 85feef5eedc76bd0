/*
 * Lists camera filter types as thumbnails with names, mapping each MagicFilterType to its
 * thumbnail resource and label through FilterTypeHelper. The iv_item marker is shown only on the
 * row at the base class's checked position.
 */
package com.galnera.phone.show.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;
import com.zero.magicshow.common.utils.FilterTypeHelper;
import com.zero.magicshow.core.filter.utils.MagicFilterType;

import java.util.List;

public class FilterAdapter extends BaseCheckPositionAdapter<MagicFilterType, BaseViewHolder> {
    public FilterAdapter(List<MagicFilterType> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MagicFilterType item) {
        helper.setImageResource(R.id.qiv2_item,  FilterTypeHelper.FilterType2Thumb(item));
        helper.setText(R.id.tv_item, FilterTypeHelper.FilterType2Name(item));
        // The marker is set on every bind, so a recycled row drops a stale mark and only the
        // checked row keeps iv_item visible.
        helper.setGone(R.id.iv_item, baseCheckPosition != getItemPosition(item));
    }
}
