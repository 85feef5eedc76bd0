/*
 * Draws a row of tab buttons with one selected at a time, tracked by chekposition, which starts at
 * the first tab. Tapping another tab moves the selection and reports its label to the listener.
 * Tapping the already selected tab reports null instead.
 */
package com.galnera.phone.show.adapter;

import android.graphics.Color;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;

import java.util.List;

public class TabAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int chekposition = 0;

    public TabAdapter(List<String> data) {
        super(R.layout.item_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.btn, item);
        Button btn = helper.getView(R.id.btn);
        // This is captured for the click handler; the selected row is the one whose position
        // equals chekposition.
        int position = getItemPosition(item);
        if (chekposition == position) {
            btn.setTextColor(Color.parseColor("#000000"));
            btn.setBackgroundResource(R.mipmap.bg_t);
        } else {
            btn.setTextColor(Color.parseColor("#666666"));
            btn.setBackgroundResource(R.mipmap.bg_f);
        }
        btn.setOnClickListener(v -> {
            if (chekposition != position) {
                // The old tab is redrawn using the old index, then the new one after the index
                // changes. For example, moving from 0 to 2 refreshes rows 0 and 2.
                notifyItemChanged(chekposition);
                chekposition = position;
                notifyItemChanged(chekposition);
                if (mListener != null)
                    mListener.click(item);
            } else {
                if (mListener != null)
                    mListener.click(null);
            }
        });
    }

    public TabAdapter.Listener mListener;

    public void setBtnListener(TabAdapter.Listener listener) {
        mListener = listener;
    }

    public interface Listener {
        void click(String name);
    }

}
