/*
 * Hosts TabFrament in a plain FragmentActivity and checks its choice strip, the 动漫 page's
 * pictures, the head strip and the DIY picker. hostTab() sets holiday ad mode and attaches the
 * fragment with commitNow before each test, and close() tears the activity down. page() finds a
 * child page by the fileName argument it was created with. The DIY flow has two steps: diy()
 * clicks qtv_diy and returns the image picker request, then each test answers it with a result.
 */
package com.galnera.phone.show.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.R;
import com.galnera.phone.show.activity.edit.PictureEditActivity;
import com.galnera.phone.show.ad.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;

import cc.shinichi.library.view.ImagePreviewActivity;

public class TabFramentTest extends AppCase {
    private ActivityController<FragmentActivity> host;
    private FragmentActivity activity;
    private TabFrament tab;

    @Before
    public void hostTab() {
        // Every tap goes through the (never served) rewarded video and its close event.
        AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = host.get();
        tab = new TabFrament();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        settle();
    }

    @After
    public void close() {
        host.pause().stop().destroy();
    }

    private RecyclerView list(Fragment f, int id) {
        return f.requireView().findViewById(id);
    }

    private Fragment page(String fileName) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            // requireArguments() throws IllegalStateException for a child created without
            // arguments, so every child page must carry a Bundle.
            if (fileName.equals(f.requireArguments().getString("fileName"))) return f;
        }
        throw new AssertionError(fileName);
    }

    @Test
    public void choiceStripShowsAnimePageAndHeadStrip() {
        // Choice 1 must both move the pager and mark that row's title selected while clearing row
        // 0.
        list(tab, R.id.btnList).findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        assertEquals(1, ((ViewPager) tab.requireView().findViewById(R.id.pager)).getCurrentItem());
        RecyclerView choices = list(tab, R.id.btnList);
        assertTrue(choices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title).isSelected());
        assertFalse(choices.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title).isSelected());

        Fragment anime = page("动漫");
        assertEquals(2, list(anime, R.id.list1).getChildCount());
        // getChildCount counts laid-out child views, so 2 and 28 depend on the screen size as well
        // as the data.
        assertEquals(28, list(anime, R.id.list2).getChildCount());

        RecyclerView head = list(tab, R.id.list1);
        assertEquals(15, head.getAdapter().getItemCount());
        TextView title = head.getChildAt(0).findViewById(R.id.title);
        assertEquals("#动漫头像#", title.getText().toString());
        int number = Integer.parseInt(((TextView) head.getChildAt(0).findViewById(R.id.time)).getText().toString());
        // The time text must parse as an integer from 9999 to 99999 inclusive; only that range is
        // asserted, not a fixed value.
        assertTrue(number >= 9999 && number <= 99999);
    }

    @Test
    public void pictureTapPreviewsItsUrlAfterAdClose() {
        list(page("动漫"), R.id.list2).findViewHolderForAdapterPosition(5).itemView.performClick();
        // Right after the click nothing has started; the preview is expected only after settle().
        assertNull(shadowOf(activity).getNextStartedActivity());
        settle();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Only the tapped picture is passed, as a one-item list, not the whole page.
        assertEquals(Collections.singletonList("http://127.0.0.1:18089/m/media/head/dongman08.jpg"),
                preview.getStringArrayListExtra(ImagePreviewActivity.EXTRA_IMAGES));
    }

    private IntentForResult diy() {
        tab.requireView().findViewById(R.id.qtv_diy).performClick();
        settle();
        IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // Pops the picker launch from the plain started-activity queue too, so later
        // getNextStartedActivity calls see only what the result starts.
        shadowOf(activity).getNextStartedActivity();
        return picker;
    }

    @Test
    public void pickedPictureOpensEditorWithTypeOne() throws Exception {
        IntentForResult picker = diy();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        byte[] bytes = {1, 2, 3, 4};
        // The resolver shadow serves these four bytes for the picked URI, so the editor's path
        // must hold exactly them, showing the picture is copied to a local file.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(bytes));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(PictureEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("type", 0));
        assertArrayEquals(bytes, Files.readAllBytes(Paths.get(edit.getStringExtra("path"))));
    }

    @Test
    public void cancelledPickerOpensNothing() {
        IntentForResult picker = diy();
        // A cancelled result with null data must start nothing, not even the editor.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
