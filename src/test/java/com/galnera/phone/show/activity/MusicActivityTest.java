/*
 * Robolectric tests for the ring list opened with type 6. Tapping rows drives MediaPlayer, and a
 * source that throws on load must close the loading dialog and show a failure tip. open installs a
 * create listener that records every player shadow in players before building the activity. This
 * lets the tests inspect every player the screen ever made.
 */
package com.galnera.phone.show.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MusicActivityTest extends AppCase {
    /**
     * Shadow keys for the first two rows' streams; the list must pass exactly these URLs to the
     * player.
     */
    static final DataSource R5 = DataSource.toDataSource("http://127.0.0.1:18089/m/media/audio/r5.mp3");
    static final DataSource R6 = DataSource.toDataSource("http://127.0.0.1:18089/m/media/audio/r6.mp3");
    final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** The 二次元 list, whose first two rings are r5 and r6. */
    private RecyclerView open() {
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Type 6 selects the list whose first two rows are r5 and r6.
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class, new Intent().putExtra("type", 6)).setup().get();
        return music.findViewById(R.id.list1);
    }

    @Test
    public void tapPlaysTheRingAndAnotherTapSwitchesToIt() {
        ShadowMediaPlayer.addMediaInfo(R5, new ShadowMediaPlayer.MediaInfo(7000, 0));
        ShadowMediaPlayer.addMediaInfo(R6, new ShadowMediaPlayer.MediaInfo(3000, 0));
        RecyclerView list = open();
        row(list, 0).performClick();
        row(list, 1).performClick();
        settle();
        // Counts started players among all players ever created, so a first player still running
        // would make the count two.
        List<ShadowMediaPlayer> started = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) started.add(player);
        }
        assertEquals(1, started.size());
        assertEquals(R6, started.get(0).getDataSource());
    }

    @Test
    public void sourceThatFailsEndsLoadingWithFailureTip() {
        // Robolectric throws this IOException when r5 is set as a data source.
        ShadowMediaPlayer.addException(R5, new IOException("no network"));
        RecyclerView list = open();
        row(list, 0).performClick();
        settle();
        Dialog loading = null;
        // Keeps the last shown dialog whose view tree contains the loading text.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (find(dialog.getWindow().getDecorView(), "正在加载") != null) loading = dialog;
        }
        assertFalse(loading.isShowing());
        assertNotNull(inDialog("播放失败"));
    }
}
