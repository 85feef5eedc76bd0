/*
 * Robolectric test that reaches the feedback screen from page 4 of the main pager and checks its
 * submit button. Blank text must keep the screen open with a tip, and filled text must close it.
 * The feedback activity is built from the intent the main screen started, and the main controller
 * is destroyed before the form is used.
 */
package com.galnera.phone.show.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.MainActivity;
import com.galnera.phone.show.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends AppCase {

    @Test
    public void settingsTabOpensFeedbackThatStaysWhenBlankAndClosesWithText() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((QMUIViewPager) main.findViewById(R.id.pager)).setCurrentItem(4, false);
        settle();
        // The settings page footer must show this exact text.
        assertEquals("粤ICP备2023106523号-8A", ((TextView) main.findViewById(R.id.tv_provider)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.qib_user_notice).getVisibility()); // channel huawei
        main.findViewById(R.id.qib_advice).performClick();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        controller.destroy();

        ((EditText) feedback.findViewById(R.id.edit_des)).setText("   ");
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("未输入内容", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        settle(); // ButterKnife lets the next click through once the main looper has run

        ((EditText) feedback.findViewById(R.id.edit_qq)).setText("12345");
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
