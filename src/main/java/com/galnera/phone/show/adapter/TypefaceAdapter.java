/*
 * Lists font asset paths as rows of sample text, with the first row standing for the default
 * system font. On each bind, the font is read from assets on a new thread and applied back on the
 * main thread. The row whose position equals the inherited baseCheckPosition gets the highlighted
 * background and white text.
 */
package com.galnera.phone.show.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.R;

import java.util.List;

public class TypefaceAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {
    public TypefaceAdapter(List<String> data) {
        super(R.layout.item_typeface, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        TextView view = helper.getView(R.id.tv_item);
        int position = getItemPosition(item);
        // A recycled row may be bound again before an earlier font thread ends.
        view.setTag(item);
        // Row 0 never loads an asset, so its data entry is never used as a font path.
        if (position == 0) {
            view.setText("系统字体");
            view.setTypeface(Typeface.DEFAULT);
        } else {
            view.setText("示例文字");
            // Load the font from assets off the main thread, then apply it on the main thread
            new Thread(() -> {
                final Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), item);
                // Views may only be changed on the main thread, so the loaded typeface is posted
                // back through a Handler bound to the main looper.
                new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (item.equals(view.getTag())) view.setTypeface(typeface);
                    }
                }.sendEmptyMessage(0);
            }).start();
        }
        // This runs right away, without waiting for the font thread, so selection styling never
        // depends on font loading.
        if (position == baseCheckPosition) {
            view.setBackgroundResource(R.mipmap.ic_txt_style_c);
            view.setTextColor(Color.WHITE);
        } else {
            view.setBackgroundResource(R.mipmap.ic_txt_style);
            view.setTextColor(Color.BLACK);
        }
    }
}
