package de.caldetix.android.freightweight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

/** About and data security notes hosted as MainFragmentActivity hosts them (until the activity compiles; then AboutAndPreferencesTest in src/test/pending-start replaces this). */
@RunWith(RobolectricTestRunner.class)
public class AboutHostedTest {
    private MessageListHostedTest.Host activity;

    @Before
    public void setUp() throws Exception {
        MessageListHostedTest.resetSingletons();
    }

    @After
    public void tearDown() throws Exception {
        MessageListHostedTest.resetSingletons();
    }

    private String shownPage(Fragment screen, int webViewId) throws Exception {
        activity = Robolectric.buildActivity(MessageListHostedTest.Host.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        String url = shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
        String prefix = "file:///android_asset/";
        assertTrue(url, url.startsWith(prefix));
        try (InputStream in = activity.getAssets().open(url.substring(prefix.length()))) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void aboutAndDataSecurityNotesShowTheirText() throws Exception {
        assertTrue(shownPage(new AppAboutFragment(), R.id.webViewAppHistory).contains("Versionsgeschichte"));
        assertTrue(shownPage(new DataSecurityNotesFragment(), R.id.webViewDataProtection).contains("Datenschutzhinweise"));
    }
}
