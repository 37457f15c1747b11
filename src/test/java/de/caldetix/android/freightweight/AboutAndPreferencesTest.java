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

/** About, data security notes and the preferences. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndPreferencesTest {
    private MessageListTest.Host activity;

    @Before
    public void setUp() throws Exception {
        MessageListTest.resetSingletons();
    }

    @After
    public void tearDown() throws Exception {
        MessageListTest.resetSingletons();
    }

    private String shownPage(Fragment screen, int webViewId) throws Exception {
        activity = Robolectric.buildActivity(MessageListTest.Host.class).setup().get();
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
