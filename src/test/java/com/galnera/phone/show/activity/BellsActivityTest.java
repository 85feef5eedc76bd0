/*
 * Robolectric tests for the ring list screen opened with clickPos 2. They cover its rows,
 * tap-to-play, downloading a ring into the database, and setting a file as a system default sound.
 * setUp registers the stream as a 7000 ms clip with ShadowMediaPlayer and a 7000 duration for the
 * saved path with ShadowMediaMetadataRetriever, then builds the activity, so every test starts
 * from the same list. The create listener stores each new player's shadow in playing, and the
 * playback test reads it after every tap. tearDown walks the activity through pause, stop and
 * destroy.
 */
package com.galnera.phone.show.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class BellsActivityTest extends AppCase {
    /**
     * Key under which the 7000 ms clip is registered; the activity must ask for exactly this URL,
     * or the shadow player has no media info for it.
     */
    static final String R5 = "http://127.0.0.1:18089/m/media/audio/r5.mp3";
    /**
     * Local copy of the same clip; a download or ringtone copy must reproduce its length and
     * bytes.
     */
    static final File MP3 = new File("stubs/standin/media/audio/r5.mp3");
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Overwritten by the create listener on each new MediaPlayer, so it always refers to the
     * newest player.
     */
    ShadowMediaPlayer playing;
    /**
     * Where a download of row 0 must land; the duration metadata is registered for this path.
     */
    File saved;
    ActivityController<BellsActivity> bells;
    RecyclerView list;

    @Before
    public void setUp() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(R5), new ShadowMediaPlayer.MediaInfo(7000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> playing = shadow);
        saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), "来电秀/清晨的口琴");
        ShadowMediaMetadataRetriever.addMetadata(saved.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "7000");
        // clickPos 2 selects the list the tests expect: eight rows, with the clip in row 0.
        bells = Robolectric.buildActivity(BellsActivity.class, new Intent(app, BellsActivity.class).putExtra("clickPos", 2)).setup();
        list = bells.get().findViewById(R.id.list);
    }

    @After
    public void tearDown() {
        bells.pause().stop().destroy();
    }

    @Test
    public void listsXuAlbumAndTapPlaysThenStops() {
        assertEquals(8, list.getAdapter().getItemCount());
        // Row 0 must show the title, the artist, and the 7000 ms length as whole seconds, 7S.
        for (String text : new String[]{"清晨的口琴", "徐清远", "7S"}) assertNotNull(text, find(row(list, 0), text));
        row(list, 0).findViewById(R.id.itemLayout).performClick();
        assertEquals(DataSource.toDataSource(R5), playing.getDataSource());
        // The tap returns while the stream buffers, and a second tap then ends it.
        assertEquals(ShadowMediaPlayer.State.PREPARING, playing.getState());
        row(list, 0).findViewById(R.id.itemLayout).performClick();
        assertEquals(ShadowMediaPlayer.State.END, playing.getState());
        // A released player cannot restart, so the third tap makes a new one, and playing then
        // refers to it; it reaches STARTED only after the main looper idles.
        row(list, 0).findViewById(R.id.itemLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, playing.getState());
        row(list, 0).findViewById(R.id.itemLayout).performClick();
        assertEquals(ShadowMediaPlayer.State.END, playing.getState());
    }

    @Test
    public void downloadSavesOneAudioRow() {
        row(list, 0).findViewById(R.id.downRingtones).performClick();
        // The download does not finish within the click, so settle is called up to ten times,
        // stopping at the first toast.
        for (int i = 0; i < 10 && ShadowToast.getTextOfLatestToast() == null; i++) settle();
        assertEquals("下载成功，可在我的铃声查看", ShadowToast.getTextOfLatestToast());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("callshow.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // One query joins the count and every column with '|', so a second row or any wrong field
        // fails the single comparison; 00:07 is 7000 ms as minutes and seconds.
        assertEquals("1|1|" + saved.getPath() + "|7000|" + MP3.length() + "|00:07", DatabaseUtils.stringForQuery(db,
                "select count(*)||'|'||type||'|'||filePath||'|'||duration||'|'||fileSize||'|'||audioTime from audioentityvo", null));
    }

    @Test
    public void setRingtoneMakesFileDefaultOfChosenKind() throws Exception {
        row(list, 0).findViewById(R.id.setRongtones).performClick();
        View item = inDialog("通知");
        while (!(item instanceof QMUIDialogMenuItemView)) item = (View) item.getParent();
        item.performClick();
        Uri uri = null;
        // The default URI is set after the click returns, so it is polled up to ten times with
        // settle between tries.
        for (int i = 0; i < 10 && uri == null; i++, settle()) uri = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_NOTIFICATION);
        try (InputStream in = app.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(MP3.toPath()), in.readAllBytes());
        }
        // Choosing the notification kind must leave the phone ringtone default unset.
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }
}
