/*
 * Checks that TypefaceAdapter, when one holder is rebound before an earlier bind's font has
 * loaded, ends with the font of the latest item rather than the older one.
 */
package com.galnera.phone.show.adapter;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class TypefaceAdapterTest extends AppCase {
    @Test
    public void rowBoundAgainBeforeItsFontLoadsKeepsTheNewItemsFont() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TypefaceAdapter fonts = new TypefaceAdapter(new ArrayList<>(List.of("", "fonts/DejaVuSansMono-Oblique.ttf")));
        BaseViewHolder holder = fonts.onCreateViewHolder(new FrameLayout(activity), 0);
        TextView text = holder.getView(R.id.tv_item);
        // The row is recycled for the system font while the file's font still loads.
        fonts.onBindViewHolder(holder, 1);
        // Position 0 is the empty entry, expected as 系统字体 in Typeface.DEFAULT; binding it right
        // after position 1 is the race under test.
        fonts.onBindViewHolder(holder, 0);
        settle();
        assertEquals("系统字体", text.getText().toString());
        assertSame(Typeface.DEFAULT, text.getTypeface());

        // Rebinding position 1 shows the file's font can still be applied once it is the current
        // item.
        fonts.onBindViewHolder(holder, 1);
        settle();
        assertNotSame(Typeface.DEFAULT, text.getTypeface());
    }
}
