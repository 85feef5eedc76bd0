/*
 * Robolectric tests for the screen that shows a just-taken photo, read from the static
 * ThisUtils.currentPhoto, and lets the user share, save or retake it. open moves external storage
 * to the public directory root, adds an external volume, sets the photo and builds the activity.
 * Sharing must write one jpg and send it through a chooser as a content URI. Saving afterwards
 * must add no second file, a refused permission must write nothing, and retaking must recycle the
 * bitmap and clear the static field.
 */
package com.galnera.phone.show.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.widget.ImageView;

import com.galnera.phone.show.App;
import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.R;
import com.galnera.phone.show.util.ThisUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

public class PhotoActivityTest extends AppCase {

    private static PhotoActivity open(Bitmap photo) {
        // On a device the public Pictures folder lies inside external storage, as FileProvider expects.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        ShadowEnvironment.addExternalDir("sd");
        // The photo is handed over through a static field, so it must be set before setup runs the
        // activity's creation.
        ThisUtils.currentPhoto = photo;
        return Robolectric.buildActivity(PhotoActivity.class).setup().get();
    }

    @Test
    public void withoutPhotoClosesWithFailure() {
        // A null photo makes the screen close during creation with a failure toast.
        PhotoActivity photo = open(null);
        assertEquals("拍摄失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(photo.isFinishing());
    }

    @Test
    public void shareSendsSavedJpgAndSaveThenWritesNoSecondCopy() throws Exception {
        PhotoActivity photo = open(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // Sharing must save the jpg first, so the folder holds exactly one file before any intent
        // is checked.
        photo.findViewById(R.id.qtv_share).performClick();
        File[] saved = new File(App.getContext().getImgPath()).listFiles();
        assertEquals(1, saved.length);

        Intent chooser = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // Querying the URI must report the saved file's name and size, which ties the shared URI
        // to that file.
        try (Cursor file = photo.getContentResolver().query(uri, null, null, null, null)) {
            file.moveToFirst();
            assertEquals(saved[0].getName(), file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(saved[0].length(), file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
        }
        try (FileInputStream in = new FileInputStream(saved[0])) {
            // 40 is the width of the bitmap made for this test, so the jpg keeps the photo's size.
            assertEquals(40, BitmapFactory.decodeStream(in).getWidth());
        }

        // Saving after sharing reuses the written file, and the folder still holds one entry.
        photo.findViewById(R.id.qtv_save).performClick();
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new File(App.getContext().getImgPath()).list().length);
        assertTrue(photo.isFinishing());
    }

    @Test
    public void saveWritesJpgAndCloses() {
        PhotoActivity photo = open(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        photo.findViewById(R.id.qtv_save).performClick();
        assertEquals(1, new File(App.getContext().getImgPath()).list().length);
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast());
        assertTrue(photo.isFinishing());
    }

    @Test
    public void refusedPermissionSavesNothingAndStays() {
        PhotoActivity photo = open(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // Access is refused only after the screen is built, so only the save tap meets the
        // refusal.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        photo.findViewById(R.id.qtv_save).performClick();
        settle();
        // Cancelling the settings page keeps access refused.
        shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        settle();
        // No toast at all: neither a success message nor a refusal.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(photo.isFinishing());
        assertEquals(0, new File(App.getContext().getImgPath()).list().length);
    }

    @Test
    public void retakeRecyclesPhotoAndCloses() {
        Bitmap taken = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        PhotoActivity photo = open(taken);
        photo.findViewById(R.id.qtv_rephotograph).performClick();
        // Retake must recycle the bitmap, clear the image view and null the static field before
        // the screen closes.
        assertTrue(taken.isRecycled());
        assertNull(((ImageView) photo.findViewById(R.id.iv_photo)).getDrawable());
        assertNull(ThisUtils.currentPhoto);
        assertTrue(photo.isFinishing());
    }
}
