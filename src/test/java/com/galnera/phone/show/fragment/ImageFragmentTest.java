/*
 * Turns MainActivity's pager to page 1, finds the ImageFragment's grid and expects 50 items. In
 * holiday ad mode a cell click starts nothing on its own, and after settle() it opens
 * ImageDetailsActivity with the tapped position and the full URL list. A second ADCloseEvent
 * posted afterwards must open nothing, so a pending tap is used once.
 */
package com.galnera.phone.show.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.MainActivity;
import com.galnera.phone.show.R;
import com.galnera.phone.show.activity.ImageDetailsActivity;
import com.galnera.phone.show.ad.ADCloseEvent;
import com.galnera.phone.show.ad.AdConfig;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The tall screen makes the RecyclerView lay out enough rows that
 * findViewHolderForAdapterPosition(3) returns a holder instead of null.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class ImageFragmentTest extends AppCase {

    @Test
    public void listsFiftyAndTapOpensViewerAfterAdClose() {
        AdConfig.vacation = AdConfig.VACATION_HOLIDAY; // a tap waits for the ad's close event
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUIViewPager) main.findViewById(R.id.pager)).setCurrentItem(1, false);
        settle();
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // If no ImageFragment is attached, list stays null and the next line fails with a
            // NullPointerException rather than an assertion message.
            if (f instanceof ImageFragment) list = f.getView().findViewById(R.id.list1);
        }
        assertEquals(50, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        settle();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(3, viewer.getIntExtra("position", -1));
        List<String> data = viewer.getStringArrayListExtra("data");
        assertEquals(50, data.size());
        assertEquals("http://127.0.0.1:18089/m/media/wall/dongman204.jpg", data.get(3));
        // a second close event finds no pending tap
        EventBus.getDefault().post(new ADCloseEvent());
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
