package com.galnera.phone.show.adapter;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        TypefaceAdapter fonts = new TypefaceAdapter(new ArrayList<>(List.of("", "fonts/DejaVuSansMono-Oblique.ttf")));
        list.setAdapter(fonts);
        BaseViewHolder holder = fonts.onCreateViewHolder(list, 0);
        TextView text = holder.getView(R.id.tv_item);
        // The row is recycled for the system font while the file's font still loads.
        fonts.onBindViewHolder(holder, 1);
        fonts.onBindViewHolder(holder, 0);
        settle();
        assertEquals("系统字体", text.getText().toString());
        assertSame(Typeface.DEFAULT, text.getTypeface());

        fonts.onBindViewHolder(holder, 1);
        settle();
        assertNotSame(Typeface.DEFAULT, text.getTypeface());
    }
}
