/*
 * Hosts RingFrament alone in a plain AppCompatActivity and checks two paths. After settle(), a
 * tabList2 row opens MusicActivity with a type extra. The btnList choice strip moves the pager to
 * its page, where tapping a ring plays r6.mp3. setUp registers a 3-second entry for r6.mp3 and
 * keeps the created ShadowMediaPlayer in player.
 */
package com.galnera.phone.show.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.R;
import com.galnera.phone.show.activity.MusicActivity;
import com.galnera.phone.show.ad.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class RingFramentTest extends AppCase {
    static final String R6 = "http://127.0.0.1:18089/m/media/audio/r6.mp3";
    ShadowMediaPlayer player;
    ActivityController<AppCompatActivity> host;
    RingFrament ring;

    @Before
    public void setUp() {
        AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(R6), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player = shadow);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        ring = new RingFrament();
        // commitNow attaches the fragment synchronously, so requireView() works as soon as setUp
        // returns.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, ring).commitNow();
        settle();
    }

    @After
    public void tearDown() {
        host.pause().stop().destroy();
    }

    @Test
    public void secondRowButtonOpensItsCategoryAfterAdClose() {
        row(ring.requireView().findViewById(R.id.tabList2), 1).performClick();
        settle();
        Intent next = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), next.getComponent().getClassName());
        // The second row (index 1) is expected to map to category 7, so the type is not the row
        // index.
        assertEquals(7, next.getIntExtra("type", -1));
    }

    @Test
    public void choiceStripSwitchesPageAndPageRowPlays() {
        row(ring.requireView().findViewById(R.id.btnList), 2).performClick();
        // The pager moves on the click itself, before settle(), so page switching does not wait
        // for the ad.
        assertEquals(2, ((ViewPager) ring.requireView().findViewById(R.id.pager)).getCurrentItem());
        settle();
        // The first ring of the 伤感 page.
        ((View) find(ring.requireView(), "快乐的晚风").getParent()).performClick();
        settle();
        assertEquals(DataSource.toDataSource(R6), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }
}
