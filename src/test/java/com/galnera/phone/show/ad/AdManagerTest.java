/*
 * Checks how a video ad that never shows is handled on the home tab. Tapping a card records the
 * fragment as waiting, then a single ADCloseEvent is posted, the waiting record is cleared and the
 * preview screen opens. A later close event opens nothing more. CloseCounter counts close events
 * on the default EventBus.
 */
package com.galnera.phone.show.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.MainActivity;
import com.galnera.phone.show.R;
import com.galnera.phone.show.activity.ShowPreviewActivity;
import com.galnera.phone.show.fragment.ShowFrament;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AdManagerTest extends AppCase {

    public static class CloseCounter {
        int closes;

        @Subscribe
        public void on(ADCloseEvent event) {
            closes++;
        }
    }

    @Test
    public void videoWithNoAdPostsCloseOnceAndOnlyTheWaitingPageGoesOnOnce() {
        AdConfig.vacation = AdConfig.VACATION_HOLIDAY; // the home tab waits for the video
        CloseCounter counter = new CloseCounter();
        // The default EventBus is shared by the whole process, so the counter is unregistered in
        // finally to keep it out of other tests.
        EventBus.getDefault().register(counter);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            assertEquals(0, counter.closes); // MainActivity's own full-screen video does not call back
            RecyclerView cards = null;
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShowFrament) cards = f.getView().findViewById(R.id.list1);
            }
            // Until the video step ends, the tap only records ShowFrament as the class waiting on
            // the video and starts nothing.
            cards.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertEquals(ShowFrament.class.getName(), AdActivity.curVideoClass);
            assertNull(shadowOf(main).getNextStartedActivity());

            settle();
            assertEquals(1, counter.closes);
            assertNull(AdActivity.curVideoClass);
            assertEquals(ShowPreviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

            // A stray close event after the first must not start the preview again, because no
            // page is waiting any more.
            EventBus.getDefault().post(new ADCloseEvent());
            settle();
            assertNull(shadowOf(main).getNextStartedActivity());
        } finally {
            EventBus.getDefault().unregister(counter);
        }
    }
}
