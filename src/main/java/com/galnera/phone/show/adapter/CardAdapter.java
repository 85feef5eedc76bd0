/*
 * Feeds DataModel items to a StackCardsView as cards, each showing a title and an image that
 * reports taps through the Listener. remove takes the card at a position and appends it to the end
 * of the list, so the count stays the same and the cards cycle. The list given to the constructor
 * or setmData is held by reference, so changes the caller makes to that same list appear on the
 * next getView.
 */
package com.galnera.phone.show.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beyondsw.lib.widget.StackCardsView;
import com.bumptech.glide.Glide;
import com.galnera.phone.show.R;
import com.galnera.phone.show.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends StackCardsView.Adapter {

    /**
     * Optional; while it is null, image taps do nothing.
     */
    private Listener mListener;

    public void setListener(Listener mListener) {
        this.mListener = mListener;
    }

    public interface Listener {
        void onPlayClick(DataModel dataModel);
    }

    /**
     * The initial empty list is replaced by whatever the constructor receives.
     */
    private List<DataModel> mData = new ArrayList<DataModel>();

    public CardAdapter(List<DataModel> data) {
        mData = data;
    }

    /**
     * Swaps the backing list without any notify call, so the stack shows the new items only when
     * it next asks for views.
     */
    public void setmData(List<DataModel> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // Inflates a card only when no recycled view is passed in; the ViewHolder stores itself as
        // the view's tag so a later reuse can fetch it without looking up the child views again.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_card, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Binds on every call, because a recycled view may still carry another card's title, image
        // and click handler.
        viewHolder.bind(mData.get(position), mListener);
        return convertView;
    }

    /**
     * With cards [A, B, C], remove(0) notifies a removal at 0, then appends A and notifies an
     * insertion at 2, giving [B, C, A].
     */
    public void remove(int position) {
        DataModel item = mData.get(position);
        mData.remove(position);
        notifyItemRemoved(position);
        //放到栈底
        mData.add(item);
        notifyItemInserted(mData.size() - 1);
    }

    /**
     * Returns the card at the top of the stack, which is the first list entry.
     */
    public DataModel getFirstModel(){
        return mData.get(0);
    }

    private static class ViewHolder {
        private final QMUIRadiusImageView2 img;
        private final TextView title;

        ViewHolder(View convertView) {
            img = convertView.findViewById(nine.color.call.show.R.id.img);
            title = convertView.findViewById(R.id.title);
            convertView.setTag(this);
        }

        void bind(DataModel data, Listener listener) {
            title.setText(data.getTitle());
            // The listener is captured at bind time, so a later setListener call reaches a card
            // only after that card is rebound.
            img.setOnClickListener(v -> {
                if (listener != null) listener.onPlayClick(data);
            });
            Glide.with(img)
                    .load(data.getImg())
                    .into(img);
        }
    }
}
