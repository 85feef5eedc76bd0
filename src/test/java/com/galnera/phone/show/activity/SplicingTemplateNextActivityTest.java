/*
 * Drives the puzzle screen that lays several pictures into template areas. The checks cover
 * drawing each picture in its area, saving a PNG through the top-bar button, border lines whose
 * width a seek bar sets, and flipping one piece at a time. Native graphics mode gives real pixels,
 * so colours are read from the drawn view or the saved file. Each test writes its own 40 by 40
 * pictures, coloured on the left half and black on the right, and opens the screen through
 * SplicingTemplateNextActivity.show.
 */
package com.galnera.phone.show.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.galnera.phone.show.App;
import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.R;
import com.xiaopo.flying.puzzle.PuzzleView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplicingTemplateNextActivityTest extends AppCase {
    /**
     * These are red, green and blue after the mask in columns: for example 0xFFFF0000 & 0xFF808080
     * = 0xFF800000, and green 0xFF00FF00 becomes 0xFF008000.
     */
    private static final Set<Integer> RGB = Set.of(0xFF800000, 0xFF008000, 0xFF000080);

    private static ArrayList<String> pictures(int... colors) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int color : colors) {
            File file = File.createTempFile("puzzle", ".png");
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            // A default Paint draws black, so the right half of each picture is black, which is
            // what makes a horizontal flip visible.
            new Canvas(bitmap).drawRect(20, 0, 40, 40, new Paint());
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    private static SplicingTemplateNextActivity open(ArrayList<String> paths, int pieceSize) {
        Application app = RuntimeEnvironment.getApplication();
        SplicingTemplateNextActivity.show(app, paths, 0, pieceSize, 1);
        SplicingTemplateNextActivity puzzle = Robolectric.buildActivity(SplicingTemplateNextActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        return puzzle;
    }

    /** Colour (rounded down to 0x80 steps) left of the middle of each of n columns. */
    private static List<Integer> columns(Bitmap bitmap, int n) {
        List<Integer> found = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            // The x coordinate is the width times an odd number over 2n, moved 8 pixels left. For
            // n = 3 and width w the samples sit at w/6 - 8, w/2 - 8 and 5w/6 - 8, toward the
            // coloured left half of each picture and away from its black right half.
            int p = bitmap.getPixel((int) (bitmap.getWidth() * (2 * i + 1) / (2f * n) - 8), bitmap.getHeight() / 2);
            // The mask keeps alpha and only the top bit of each channel, so small shifts from
            // scaling or compression do not change the result.
            found.add(p & 0xFF808080);
        }
        return found;
    }

    private static Bitmap draw(View view) {
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        return drawn;
    }

    @Test
    public void threePicturesInThreeAreasAreDrawnAndSavedAsPng() throws Exception {
        SplicingTemplateNextActivity puzzle = open(pictures(Color.RED, Color.GREEN, Color.BLUE), 3);
        View view = puzzle.findViewById(R.id.puzzle_view);
        assertEquals(RGB, new HashSet<>(columns(draw(view), 3)));

        // Saving needs external storage and all-files access, which are granted just before the
        // click.
        ShadowEnvironment.addExternalDir("sd");
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        File folder = new File(App.getContext().getImgPath());
        puzzle.findViewById(R.id.top_bar_right_image).performClick();
        settle();
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        // The saved file is taken as the first entry of the image folder. The media scanner must
        // have been given its path, and the decoded PNG must show the same three colours.
        File saved = folder.listFiles()[0];
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        assertEquals(RGB, new HashSet<>(columns(BitmapFactory.decodeFile(saved.getPath()), 3)));
        assertTrue(puzzle.isFinishing());
    }

    @Test
    public void saveWithAFileWhereItsFolderGoesEndsLoadingWithFailure() throws Exception {
        SplicingTemplateNextActivity puzzle = open(pictures(Color.RED, Color.GREEN), 3);
        ShadowEnvironment.addExternalDir("sd");
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        File folder = new File(App.getContext().getImgPath());
        // Replacing the image folder with a plain file of the same name makes the save fail.
        // Afterwards the loading dialog must be closed and the screen must stay open.
        assertTrue(folder.delete() && folder.createNewFile());
        puzzle.findViewById(R.id.top_bar_right_image).performClick();
        settle();
        assertEquals("保存失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(puzzle.isFinishing());
    }

    @Test
    public void borderShowsLinesAndDegreeBarThatSetsTheirWidth() throws Exception {
        SplicingTemplateNextActivity puzzle = open(pictures(Color.RED, Color.GREEN), 3);
        PuzzleView view = puzzle.findViewById(R.id.puzzle_view);
        List<Integer> shown = columns(draw(view), 3);
        // With two pictures in three areas, the first and third areas show the same picture and
        // the middle area shows the other.
        assertEquals(shown.get(0), shown.get(2));
        assertEquals(Set.of(0xFF800000, 0xFF008000), new HashSet<>(shown));
        View bar = puzzle.findViewById(R.id.degree_seek_bar);
        View border = puzzle.findViewById(R.id.btn_border);
        border.performClick();
        assertTrue(view.isNeedDrawLine());
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Pressing at x 200 and dragging to x 120 along the bar is expected to leave a line width
        // of 14.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 10, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 120, 10, 0));
        assertEquals(14, view.getLineSize());
        border.performClick();
        assertTrue(!view.isNeedDrawLine());
        assertEquals(View.INVISIBLE, bar.getVisibility());
    }

    @Test
    public void flipActsOnTheTouchedPieceOnly() throws Exception {
        SplicingTemplateNextActivity puzzle = open(pictures(Color.RED, Color.RED), 2);
        View view = puzzle.findViewById(R.id.puzzle_view);
        assertEquals(List.of(0xFF800000, 0xFF800000), columns(draw(view), 2));
        // A touch at a quarter of the width and half the height selects the left piece. The flip
        // then brings its black half into the sampled spot, while the right piece stays red.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, view.getWidth() / 4f, view.getHeight() / 2f, 0));
        puzzle.findViewById(R.id.btn_flip_horizontal).performClick();
        assertEquals(List.of(0xFF000000, 0xFF800000), columns(draw(view), 2));
    }

    @Test
    public void onePictureCloses() throws Exception {
        // A single picture is not enough for this screen, so it finishes at once.
        assertTrue(open(pictures(Color.RED), 2).isFinishing());
    }
}
