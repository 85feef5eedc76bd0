/*
 * Checks the shared-picture grid. With type 1 the grid shows MemeModel.getDatas4 in three columns,
 * and a tapped cell opens the image preview at that cell's index; the preview's buttons download
 * the current picture and close the preview. Without a type extra the grid stays empty. Each
 * screen is built from an intent and settled before its views are read.
 */
package com.galnera.phone.show.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.R;
import com.galnera.phone.show.adapter.ShareAdapter;
import com.galnera.phone.show.entity.MemeModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;

import cc.shinichi.library.view.ImagePreviewActivity;

public class ShareActivityTest extends AppCase {

    /**
     * Builds ShareActivity from the given intent and returns its grid once settled; the intent's
     * type extra picks what the grid holds.
     */
    private static RecyclerView open(Intent intent) {
        Activity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        settle();
        return share.findViewById(R.id.list);
    }

    /**
     * Returns the first view in the window whose text contains the given text; if no view matches,
     * found.get(0) throws and the test fails.
     */
    private static View withText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void giraffeGridTapOpensPreviewAtThatIndexWithDownloadAndClose() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("type", 1);
        RecyclerView list = open(intent);
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        ShareAdapter adapter = (ShareAdapter) list.getAdapter();
        ArrayList<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) shown.add(adapter.getItem(i));
        assertEquals(MemeModel.getDatas4(), shown);

        // Position 2 is the third cell, so the preview should open on page 2 of its 12 pictures.
        list.getLayoutManager().findViewByPosition(2).performClick();
        Intent started = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), started.getComponent().getClassName());
        Activity preview = Robolectric.buildActivity(ImagePreviewActivity.class, started).setup().get();
        settle();
        ViewGroup content = preview.findViewById(android.R.id.content);
        // The pager is reached as the first child of the first child of the content view, so this
        // line depends on how the preview's layout is nested.
        ViewPager2 pager = (ViewPager2) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(12, pager.getAdapter().getItemCount());

        withText(preview, "下载").performClick();
        settle();
        // The download is expected in the public Pictures folder as giraffe03.png, the file name
        // of the picture at index 2.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        assertTrue(new File(dir, "giraffe03.png").length() > 0);
        withText(preview, "关闭").performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void otherTypeLeavesGridEmpty() {
        RecyclerView list = open(new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class));
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
