/*
 * Tests the picture editor, which keeps its edit history in the shared list
 * ThisUtils.PICTURE_EDIT. Index 0 holds the decoded original, each confirmed edit adds a bitmap,
 * and the back and reback buttons move between entries. The open helper starts the editor for a
 * file and a type, and the type picks which editing screen opens first. The edit helper plays one
 * such screen, confirms it and hands its result back. Saving writes a JPG at the picture's full
 * size; saving an unchanged picture only says so and closes.
 */
package com.galnera.phone.show.activity.edit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnera.phone.show.App;
import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.R;
import com.galnera.phone.show.util.ImageUtils;
import com.galnera.phone.show.util.ThisUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureEditActivityTest extends AppCase {

    private String picture() throws Exception {
        return picture(90, 60);
    }

    /**
     * Writes a solid red PNG of the given size to a temporary file and returns its path; the
     * no-argument form uses 90 by 60.
     */
    private String picture(int width, int height) throws Exception {
        File file = File.createTempFile("edit", ".png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Builds the editor from the intent that show fired, then clears the application's started
     * list so later checks see only what the editor itself starts.
     */
    private PictureEditActivity open(String path, int type) {
        PictureEditActivity.show(RuntimeEnvironment.getApplication(), path, type);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        PictureEditActivity editor = Robolectric.buildActivity(PictureEditActivity.class, intent).setup().get();
        // The type's editor opens only once the original is in the history.
        boolean decoded = !ThisUtils.PICTURE_EDIT.isEmpty();
        // The assertion accepts either order of the background decode and this check, as long as
        // no editing screen started before the decode.
        assertTrue(decoded || shadowOf(editor).peekNextStartedActivityForResult() == null);
        settle();
        return editor;
    }

    private static Bitmap shown(Activity editor) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_picture_edit)).getDrawable()).getBitmap();
    }

    /**
     * Takes the screen the editor started for a result and checks its class. It then lets work act
     * on that screen, presses its confirm button and passes the child's result code back with no
     * data. settle runs after each step so the new bitmap is in place before the caller looks.
     */
    private static <T extends Activity> void edit(PictureEditActivity editor, Class<T> type, java.util.function.Consumer<T> work) {
        Intent started = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        T child = Robolectric.buildActivity(type, started).setup().get();
        settle();
        work.accept(child);
        child.findViewById(R.id.ib_picture_edit_item_sure).performClick();
        shadowOf(editor).receiveResult(started, shadowOf(child).getResultCode(), null);
        settle();
    }

    @Test
    public void typeOneStickersAPhotoThenUndoRedoAndSaveWritesJpg() throws Exception {
        // A 4000 by 3000 picture checks that the editor keeps the full size through editing and
        // saving.
        PictureEditActivity editor = open(picture(4000, 3000), 1);
        Bitmap original = ThisUtils.PICTURE_EDIT.get(0);
        assertSame(original, shown(editor));
        View compare = editor.findViewById(R.id.ib_picture_edit_contrast), edited = editor.findViewById(R.id.iv_picture_edit);
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, edited.getVisibility());
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.VISIBLE, edited.getVisibility());

        edit(editor, StickersActivity.class, s -> {
            RecyclerView icons = s.findViewById(R.id.recycler_picture_edit_item);
            assertEquals(20, icons.getAdapter().getItemCount());
            icons.getChildAt(0).performClick();
        });
        assertEquals(2, ThisUtils.PICTURE_EDIT.size());
        Bitmap stickered = ThisUtils.PICTURE_EDIT.get(1);
        assertSame(stickered, shown(editor));
        // The sticker lands away from the corner: pixel 0, 0 stays red while the centre pixel at
        // 2000, 1500 does not.
        assertEquals(Color.RED, stickered.getPixel(0, 0));
        assertTrue(stickered.getPixel(2000, 1500) != Color.RED);

        editor.findViewById(R.id.ib_picture_edit_back).performClick();
        assertSame(original, shown(editor));
        editor.findViewById(R.id.ib_picture_edit_reback).performClick();
        assertSame(stickered, shown(editor));

        File folder = new File(App.getContext().getImgPath());
        editor.findViewById(R.id.top_bar_right_image).performClick();
        settle();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        // Only .jpg files are listed, and the first one must still measure 4000 by 3000.
        File[] saved = folder.listFiles((d, n) -> n.endsWith(".jpg"));
        assertArrayEquals(new int[]{4000, 3000}, ImageUtils.getImageSize(saved[0].getPath()));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editTappedBeforeTheDecodeOpensNoEditor() throws Exception {
        PictureEditActivity.show(RuntimeEnvironment.getApplication(), picture(4000, 3000), 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // create alone, without start or resume, lets the edit button be clicked while the decode
        // may still be running.
        PictureEditActivity editor = Robolectric.buildActivity(PictureEditActivity.class, intent).create().get();
        editor.findViewById(R.id.ib_picture_edit1).performClick();
        assertTrue(!ThisUtils.PICTURE_EDIT.isEmpty() || shadowOf(editor).peekNextStartedActivityForResult() == null);
        settle(); // the decode ends within this test
    }

    @Test
    public void saveWithoutChangeSaysSo() throws Exception {
        PictureEditActivity editor = open(picture(), 0);
        editor.findViewById(R.id.top_bar_right_image).performClick();
        assertEquals("没有做任何改变，无需保存！", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void editAfterUndoDropsTheUndoneStep() throws Exception {
        PictureEditActivity editor = open(picture(), 2);
        edit(editor, WrittenActivity.class, w -> w.<android.widget.EditText>findViewById(R.id.edit_written).setText("Hi"));
        Bitmap written = ThisUtils.PICTURE_EDIT.get(1);
        assertSame(written, shown(editor));

        // After the undo the history points at the original. The next edit replaces the undone
        // written step instead of adding a third entry, so reback then has nothing to redo.
        editor.findViewById(R.id.ib_picture_edit_back).performClick();
        editor.findViewById(R.id.ib_picture_edit3).performClick();
        edit(editor, BackgroundActivity.class, b -> { });
        assertEquals(2, ThisUtils.PICTURE_EDIT.size());
        Bitmap framed = ThisUtils.PICTURE_EDIT.get(1);
        assertSame(framed, shown(editor));
        // The background edit with its default choice is expected to leave a white pixel at 1, 1.
        assertEquals(Color.WHITE, framed.getPixel(1, 1));
        editor.findViewById(R.id.ib_picture_edit_reback).performClick();
        assertSame(framed, shown(editor));
    }

    @Test
    public void typeFourOpensThePicturePicker() throws Exception {
        PictureEditActivity editor = open(picture(), 4);
        // Type 4 starts the system content picker for a result instead of an editing screen.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(editor).getNextStartedActivityForResult().intent.getAction());
    }
}
