/*
 * Shows ring entries with title, singer, duration and cover image, plus an action area in each row
 * that can be shown or hidden. Tapping a row flips that entry's visibility flag and redraws the
 * list. The set and download buttons report the row position to listeners that the host registers
 * through the three setters.
 */
package com.galnera.phone.show.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;
import com.galnera.phone.show.entity.DownRingListener;
import com.galnera.phone.show.entity.MoreListener;
import com.galnera.phone.show.entity.RingEntity;
import com.galnera.phone.show.entity.SetRingListener;

public class Tab3Adapter extends BaseQuickAdapter<RingEntity, BaseViewHolder> {
    public Tab3Adapter() {
        super(R.layout.item_tab3);
    }

    @Override
    protected void convert(BaseViewHolder helper, RingEntity item) {
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.singer, item.getSinger());
        // The duration gets an "S" suffix, so a duration of 30 shows as "30S".
        helper.setText(R.id.duration, String.format("%sS", item.getDuration()));
        Glide.with(getContext()).load(item.getImgurl()).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.getView(R.id.iv));
        helper.setVisible(R.id.setLayout, item.isSetVisiable());
        // The position is looked up once at bind time and captured by all three click handlers
        // below.
        int position = getItemPosition(item);
        helper.getView(R.id.itemLayout).setOnClickListener(v -> {
            // The flag is stored on the entity rather than the view, so a recycled row gets the
            // right open or closed state from the setVisible call above.
            item.setSetVisiable(!item.isSetVisiable());

            if (moreListener != null)
                moreListener.click(position);

            // A full refresh redraws the toggled action area along with every other row.
            notifyDataSetChanged();
        });
        helper.getView(R.id.setRongtones).setOnClickListener(v -> {
            if (setRingListener != null)
                setRingListener.click(position);
        });
        helper.getView(R.id.downRingtones).setOnClickListener(v -> {
            if (downRingListener != null)
                downRingListener.click(position);
        });
    }

    /**
     * Each listener is optional; while it is null, the matching click does nothing.
     */
    private MoreListener moreListener;

    public void setMoreListener(MoreListener moreListener) {
        this.moreListener = moreListener;
    }

    private SetRingListener setRingListener;

    public void setSetRingListener(SetRingListener setRingListener) {
        this.setRingListener = setRingListener;
    }

    private DownRingListener downRingListener;

    public void setDownRingListener(DownRingListener downRingListener) {
        this.downRingListener = downRingListener;
    }
}
