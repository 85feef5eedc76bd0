/*
 * Checks that MainActivity's first page lists every CardModel entry and that a tapped card opens
 * ShowPreviewActivity with that card's path. While AdActivity.curVideoClass names another screen,
 * the first tap must open nothing. A second tap on the same card does open the preview.
 */
package com.galnera.phone.show.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.MainActivity;
import com.galnera.phone.show.R;
import com.galnera.phone.show.activity.ShowPreviewActivity;
import com.galnera.phone.show.ad.AdActivity;
import com.galnera.phone.show.ad.AdConfig;
import com.galnera.phone.show.entity.CardModel;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ShowFramentTest extends AppCase {

    @Test
    public void tappedCardOpensItsPreviewOnceTheAdCloses() {
        AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // Drains any activity started during setup, so the later null check sees only what the tap
        // starts.
        shadowOf(main).getNextStartedActivity();
        RecyclerView list = main.findViewById(R.id.list1);
        assertEquals(CardModel.getData().size(), list.getAdapter().getItemCount());

        // The stand-in ad fails to load and posts ADCloseEvent: while another screen is the one
        // waiting for the ad, it opens nothing here.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        AdActivity.curVideoClass = "other";
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ShowPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(CardModel.getData().get(1), next.getStringExtra("paramsPath"));
    }
}
