/*
 * Lists watermark entries; each row shows a title, a description and an open or closed icon chosen
 * by the entry's isOpen flag. The adapter sets no click handlers. A row's icon changes only when
 * the entry's flag changes and the row is bound again.
 */
package com.galnera.phone.show.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;
import com.galnera.phone.show.entity.WatermarkModel;

import java.util.List;

public class WatermarkEditorAdapter extends BaseQuickAdapter<WatermarkModel, BaseViewHolder> {
    public WatermarkEditorAdapter(List<WatermarkModel> data) {
        super(R.layout.item_watermark_editor, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WatermarkModel item) {
        if (item.isOpen()) {
            helper.setImageResource(R.id.iv_item, R.mipmap.ic_watermark_open);
        } else {
            helper.setImageResource(R.id.iv_item, R.mipmap.ic_watermark_close);
        }
        helper.setText(R.id.tv_item1, item.getTitle());
        helper.setText(R.id.tv_item2, item.getDes());
    }
}
