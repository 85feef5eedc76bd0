/*
 * Lists AudioModel tracks with cover art and a title, and lets at most one track be picked.
 * Tapping a row toggles it: the picked row shows a pause icon and a highlighted title, and the
 * other rows show a play icon and a white title. The Listener gets the picked track, or null when
 * the pick is cleared. checkPosition is the only selection state.
 */
package com.galnera.phone.show.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;
import com.galnera.phone.show.entity.AudioModel;

public class MusicAdapter extends BaseQuickAdapter<AudioModel, BaseViewHolder> {

    public interface Listener {
        void updateCheck(AudioModel audioModel);
    }

    private Listener mListener;

    /**
     * -1 means no row is picked.
     */
    private int checkPosition = -1;

    public MusicAdapter() {
        super(R.layout.item_music);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudioModel item) {
        Glide.with(getContext())
                .load(item.getImg())
                .placeholder(R.mipmap.c_icon_audio)
                .into((ImageView) helper.findView(nine.color.call.show.R.id.img));
        helper.setText(R.id.title, item.getTitle());
        final TextView title = helper.getView(R.id.title);
        final ImageView playImg = helper.getView(R.id.play);
        // The position is looked up at bind time and captured by the click handler below.
        final int position = getItemPosition(item);
        // Both branches reset the icon and the colour, because recycled rows would otherwise keep
        // the previous row's look.
        if (checkPosition == position) {
            title.setTextColor(Color.parseColor("#E9433A"));
            playImg.setImageResource(R.mipmap.c_icon_pause);
        } else {
            playImg.setImageResource(R.mipmap.c_icon_play);
            title.setTextColor(Color.parseColor("#FFFFFF"));
        }
        helper.itemView.setOnClickListener(v -> {
            // Tapping the picked row again clears the pick, rebinds that row and sends null to the
            // listener.
            if (checkPosition == position) {
                checkPosition = -1;
                notifyItemChanged(position);
                if (mListener != null)
                    mListener.updateCheck(null);
            } else {
                // With row 2 picked, tapping row 5 sets checkPosition to 5 and rebinds rows 2 and
                // 5, so only row 5 shows the pause icon.
                int oldPosition = checkPosition;
                checkPosition = position;
                notifyItemChanged(oldPosition);
                notifyItemChanged(checkPosition);
                if (mListener != null)
                    mListener.updateCheck(item);
            }
        });
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public MusicAdapter setListener(Listener listener) {
        this.mListener = listener;
        return this;
    }
}
