/*
 * Robolectric tests that open wallpaper grids from a bare host activity and tap the fifth cell.
 * The tap must start the image viewer at index 4 with the grid's full list of picture strings, in
 * order. The helper tap does the shared checks and returns the viewer intent, so a test can assert
 * more extras. The tall screen qualifier keeps position 4 laid out, since
 * findViewHolderForAdapterPosition only returns laid-out rows.
 */
package com.galnera.phone.show.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.R;
import com.galnera.phone.show.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.List;

@Config(qualifiers = "w400dp-h2000dp")
public class ImageActivityTest extends AppCase {
    /**
     * Plain activity that only launches the screens; each test reads its next started intent.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /** Opens the started grid and taps item 4: the viewer opens there on the grid's own pictures. */
    private Intent tap(Class<? extends Activity> type, String title, int count) {
        Activity grid = Robolectric.buildActivity(type, shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        assertEquals(title, ((QMUITopBarLayout) grid.findViewById(nine.color.call.show.R.id.topBar)).getTitleView().getText().toString());
        RecyclerView rv = grid.findViewById(R.id.rv1);
        assertEquals(count, rv.getAdapter().getItemCount());
        rv.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent viewer = shadowOf(grid).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(4, viewer.getIntExtra("position", -1));
        List<String> data = viewer.getStringArrayListExtra("data");
        assertEquals(count, data.size());
        for (int i = 0; i < count; i++) {
            // Adapter items are either DataModel, compared through getImg, or already the string
            // itself.
            Object item = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getItem(i);
            assertEquals(item instanceof DataModel ? ((DataModel) item).getImg() : item, data.get(i));
        }
        return viewer;
    }

    @Test
    public void staticTypeViewerShowsTappedPicture() {
        // Arguments 2 and 1 must give the title 最新壁纸 and 60 pictures.
        ImageActivity.startJump(host, 2, 1);
        tap(ImageActivity.class, "最新壁纸", 60);
    }

    @Test
    public void gifTypeViewerShowsTappedPicture() {
        ImageActivity.startJump(host, 0, 0);
        tap(ImageActivity.class, "找壁纸", 40);
    }

    @Test
    public void albumMoreShows33GifsAndGifViewer() {
        MoreActivity.startJump(host, "古风");
        Intent viewer = tap(MoreActivity.class, "古风专辑", 33);
        // The album passes type 0 to the viewer, the same value the gif test passes to startJump.
        assertEquals(0, viewer.getIntExtra("type", -1));
    }
}
