/*
 * Checks which page the privacy screen's WebView loads for the policy and user-agreement types,
 * depending on how the local server answers. Every case goes through loaded, which starts the
 * screen the way the app does and reads back the last URL. A test that stops the server, or
 * restarts it with other data, starts it again in a finally block so later tests find it running.
 */
package com.galnera.phone.show.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Path;

public class PrivacyActivityTest extends AppCase {

    /**
     * Calls showRule from a plain host activity, then builds PrivacyActivity from the intent that
     * call started, so the screen gets exactly the extras showRule puts in; settle lets the page
     * lookup finish before the WebView's last loaded URL is read.
     */
    private static String loaded(int type) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PrivacyActivity.showRule(host, type);
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        return shadowOf((WebView) privacy.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void serverAnswer200LoadsItsPageUrl() {
        assertEquals("http://127.0.0.1:18089/m/pages/privacy_policy.html", loaded(PrivacyActivity.ShowPolicy));
        assertEquals("http://127.0.0.1:18089/m/pages/user_agreement.html", loaded(PrivacyActivity.ShowUserAgreement));
    }

    @Test
    public void otherCodeLoadsTheChannelsAssetPage() throws Exception {
        Path dir = Files.createTempDirectory("standin");
        Path data = Files.writeString(dir.resolve("data.json"), "{\"config\":{},\"policy\":{}}");
        // setProperty returns the earlier value, which is kept so the finally block can put it
        // back before the server is started again.
        String shipped = System.setProperty("standin.dir", dir.toString());
        stopServer();
        try {
            startServer();
            assertEquals("file:///android_asset/privacy_policy.html", loaded(PrivacyActivity.ShowPolicy));
            assertEquals("file:///android_asset/user_agreement.html", loaded(PrivacyActivity.ShowUserAgreement));
        } finally {
            stopServer();
            System.setProperty("standin.dir", shipped);
            // The file is deleted first because Files.delete can only remove an empty directory.
            Files.delete(data);
            Files.delete(dir);
            startServer();
        }
    }

    @Test
    public void noAnswerLoadsTheChannelsAssetPage() throws Exception {
        stopServer();
        try {
            assertEquals("file:///android_asset/privacy_policy.html", loaded(PrivacyActivity.ShowPolicy));
            assertEquals("file:///android_asset/user_agreement.html", loaded(PrivacyActivity.ShowUserAgreement));
        } finally {
            startServer();
        }
    }
}
