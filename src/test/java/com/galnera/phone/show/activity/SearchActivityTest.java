/*
 * Opens the search screen for a tag and checks its three-column result grid. A tag with matches
 * fills the grid with twenty one-column cells, and a cell's picture and its user name lead to
 * different screens. A tag with no match shows a single full-width empty-state text. The search
 * helper starts the screen through SearchActivity.start and settles before any check.
 */
package com.galnera.phone.show.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.R;
import com.galnera.phone.show.adapter.SearchAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import cc.shinichi.library.view.ImagePreviewActivity;

/**
 * A tall 400 by 2000 dp screen lets the grid lay out enough rows for the clicked positions to have
 * view holders.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class SearchActivityTest extends AppCase {
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Builds SearchActivity from the intent that start fired on the host, so the tag travels as
     * the real extra; settle waits for the results.
     */
    private SearchActivity search(String tag) {
        SearchActivity.start(host, tag);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        return activity;
    }

    @Test
    public void twentyMatchesOpenPreviewOrPreView() {
        SearchActivity activity = search("星空");
        RecyclerView list = activity.findViewById(R.id.list);
        SearchAdapter adapter = (SearchAdapter) list.getAdapter();
        assertEquals(20, adapter.getItemCount());
        assertEquals(1, ((GridLayoutManager.LayoutParams) list.getChildAt(0).getLayoutParams()).getSpanSize());
        String img = adapter.getItem(1).getImg();

        // Tapping a cell opens the image preview, and the first image it is given is that item's
        // img.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(img, preview.getStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES).get(0));

        // The user-name view inside the same cell has its own click, which goes to PreViewActivity
        // with the img extra instead.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.qtv_user).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(img, next.getStringExtra("img"));
    }

    @Test
    public void noMatchShowsEmptyView() {
        RecyclerView list = search("无此标签").findViewById(R.id.list);
        assertEquals(1, list.getChildCount());
        TextView empty = (TextView) list.getChildAt(0);
        assertEquals("暂无内容", empty.getText().toString());
        // The empty view takes the whole row of the three-column grid, so its text stays on one line.
        assertEquals(3, ((GridLayoutManager.LayoutParams) empty.getLayoutParams()).getSpanSize());
        assertEquals(1, empty.getLineCount());
    }
}
