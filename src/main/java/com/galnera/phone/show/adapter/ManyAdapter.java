/*
 * Shows sections of BtnModel, each a title over a nested three-column grid of that section's image
 * strings, with a row background that cycles through three images. Taps on a grid cell are
 * forwarded to the ChildClickListener with the cell index and the section's whole image list.
 */
package com.galnera.phone.show.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;
import com.galnera.phone.show.entity.BtnModel;

import java.util.List;

public class ManyAdapter extends BaseQuickAdapter<BtnModel, BaseViewHolder> {

    public interface ChildClickListener {
        void imgClick(int index, List<String> datas);
    }

    private ChildClickListener childClickListener;

    public void setChildClickListener(ChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public ManyAdapter(List<BtnModel> data) {
        super(R.layout.item_many, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BtnModel item) {
        helper.setText(R.id.title, item.title);
        RecyclerView recyclerView = helper.getView(R.id.list1);
        // A new layout manager and child adapter are created on every bind, so a recycled row
        // never keeps the previous section's grid.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        ManyChildAdapter adapter = new ManyChildAdapter(item.data);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The lambda captures this row's item, so the list passed out is the one bound here,
            // together with the tapped cell's index inside it.
            childClickListener.imgClick(position, item.data);
        });
        // Rows 0, 3 and 6 get bg01, rows 1 and 4 get bg02, and rows 2 and 5 get bg03.
        int index = helper.getAdapterPosition() % 3;
        if (index == 0) {
            helper.setImageResource(R.id.bg_item, R.mipmap.b_item_bg01);
        } else if (index == 1) {
            helper.setImageResource(R.id.bg_item, R.mipmap.b_item_bg02);
        } else if (index == 2) {
            helper.setImageResource(R.id.bg_item, R.mipmap.b_item_bg03);
        }
    }

}
