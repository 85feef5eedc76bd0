/*
 * Opens MainActivity on pager page 3 and checks ManyFrament's album list: four rows, each with its
 * title, background drawable and three pictures in a nested list. In holiday ad mode each action
 * is checked only after settle(). A picture tap then opens ImageDetailsActivity, and the more
 * button opens MoreActivity. albums() builds the activity and stores controller and main, which
 * close() and the intent checks rely on.
 */
package com.galnera.phone.show.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.MainActivity;
import com.galnera.phone.show.R;
import com.galnera.phone.show.activity.ImageDetailsActivity;
import com.galnera.phone.show.activity.MoreActivity;
import com.galnera.phone.show.ad.AdConfig;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@Config(qualifiers = "w400dp-h2000dp")
public class ManyFramentTest extends AppCase {

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @After
    public void close() {
        controller.destroy(); // a live fragment stays registered on EventBus across tests
    }

    /**
     * Returns the btnList RecyclerView of the first ManyFrament among MainActivity's fragments,
     * and fails the test with an AssertionError if none is attached.
     */
    private RecyclerView albums() {
        AdConfig.vacation = AdConfig.VACATION_HOLIDAY; // every channel goes through the video ad
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        ((QMUIViewPager) main.findViewById(R.id.pager)).setCurrentItem(3, false);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ManyFrament) return f.getView().findViewById(R.id.btnList);
        }
        throw new AssertionError("no ManyFrament");
    }

    @Test
    public void fourAlbumsOfThreeAndPictureTapOpensViewerAfterAdClose() {
        RecyclerView list = albums();
        String[] titles = {"插画专辑", "唯美专辑", "古风专辑", "城市专辑"};
        // The fourth album expects b_item_bg01 again, the same drawable as the first.
        int[] bgs = {R.mipmap.b_item_bg01, R.mipmap.b_item_bg02, R.mipmap.b_item_bg03, R.mipmap.b_item_bg01};
        assertEquals(4, list.getAdapter().getItemCount());
        for (int i = 0; i < 4; i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            assertEquals(titles[i], ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
            assertEquals(bgs[i], shadowOf(((ImageView) row.itemView.findViewById(R.id.bg_item)).getDrawable()).getCreatedFromResId());
            assertEquals(3, ((RecyclerView) row.itemView.findViewById(R.id.list1)).getChildCount());
        }

        // Album index 2 is 古风专辑. Clicking its second picture (child 1) must give position 1, type
        // 0 and that album's three gif URLs in descending number order: 40, 39, 38.
        RecyclerView pictures = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.list1);
        pictures.getChildAt(1).performClick();
        settle();
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(0, viewer.getIntExtra("type", -1));
        String gif = "http://127.0.0.1:18089/m/media/gif/gufeng";
        assertEquals(Arrays.asList(gif + "40.gif", gif + "39.gif", gif + "38.gif"), viewer.getStringArrayListExtra("data"));
    }

    @Test
    public void moreOpensMoreActivityForTheAlbumTypeAfterAdClose() {
        RecyclerView list = albums();
        // Row 3 is 城市专辑, and the expected type extra is that title without the trailing 专辑.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.qib_more).performClick();
        settle();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("城市", more.getStringExtra("type"));
    }
}
