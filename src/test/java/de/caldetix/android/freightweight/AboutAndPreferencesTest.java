/*
 * Drives the running app through its menus and settings screen, and checks what reaches the
 * preferences, the view model and the ad banner slot. Each test starts the activity itself after
 * setUp has reset shared singletons and fetched the default shared preferences, so a test that
 * seeds a preference commits it before the start. Web pages are checked by mapping the WebView's
 * last loaded asset URL back to the asset and reading its text. Settings are checked through the
 * summary, the view model's live data and the stored preference together. Ad tests change the
 * remote config by reflection and then move between screens before looking at the banner slot.
 */
package de.caldetix.android.freightweight;

import static de.caldetix.android.freightweight.Ui.click;
import static de.caldetix.android.freightweight.Ui.latestDialog;
import static de.caldetix.android.freightweight.Ui.press;
import static de.caldetix.android.freightweight.Ui.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Scanner;

import app.viewmodel.MainViewModel;

/** J26, J7, J23/J24, J22 and J22b: about, data security notes, the settings, the ad consent and the ad banner, from the start. */
@RunWith(RobolectricTestRunner.class)
public class AboutAndPreferencesTest {
    private MainFragmentActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        StartTest.resetSingletons();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws Exception {
        // Reset again after the test, so state one test built does not carry over to the next one.
        StartTest.resetSingletons();
    }

    private String shownPage(int menuItem, int destination, int webViewId) throws Exception {
        Ui.menu(activity, menuItem);
        assertEquals(destination, Ui.screen(activity));
        String url = shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
        String prefix = "file:///android_asset/";
        // The URL is the failure message, so a page loaded from elsewhere shows what was actually
        // loaded.
        assertTrue(url, url.startsWith(prefix));
        try (InputStream in = activity.getAssets().open(url.substring(prefix.length()))) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // stream as one token; an empty asset would make next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void aboutAndDataSecurityNotesShowTheirText() throws Exception {
        activity = Ui.start("NON_PERSONALIZED");
        // Each page is recognised only by its German heading.
        assertTrue(shownPage(R.id.menu_item_app_about_history, R.id.appAboutFragment, R.id.webViewAppHistory).contains("Versionsgeschichte"));
        assertTrue(shownPage(R.id.menu_data_security, R.id.dataSecurityNotesFragment, R.id.webViewDataProtection).contains("Datenschutzhinweise"));
    }

    /**
     * A provider on the same activity returns the activity-scoped instance the app's fragments
     * share, so the test reads the values they set.
     */
    private MainViewModel viewModel() {
        return new ViewModelProvider(activity).get(MainViewModel.class);
    }

    @Test
    public void typedStableTimeIsClampedAndAutoLogReachesTheViewModel() throws Exception {
        activity = Ui.start("NON_PERSONALIZED");
        AppPreferenceFragment settings = Ui.openSettings(activity);

        click(row(settings, "prefTimeToStableWeightValue"));
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("2");
        // Confirming the dialog stores the typed text; the summary, view model and preference are
        // then read back.
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        TextView summary = row(settings, "prefTimeToStableWeightValue").findViewById(android.R.id.summary);
        // The typed 2 comes back as 4, so a value below 4 is raised to 4 in the summary, the view
        // model and the stored preference alike.
        assertTrue(summary.getText().toString(), summary.getText().toString().endsWith("ist 4 Sekunden."));
        assertEquals(4, (int) viewModel().getStableWeightTime().getValue());
        // The value is read as an int under "TimeForStableWeight", not under the row key
        // "prefTimeToStableWeightValue".
        assertEquals(4, prefs.getInt("TimeForStableWeight", 0));

        // One click on the checkbox row is expected to turn auto logging on in the view model.
        click(row(settings, "AutoLogWeight"));
        assertTrue(viewModel().getAutoLogWeight().getValue());
    }

    @Test
    public void toleranceIsClampedTo1To500AndAnEmptyValueIsInvalid() throws Exception {
        activity = Ui.start("NON_PERSONALIZED");
        EditTextPreference tolerance = Ui.openSettings(activity).findPreference("prefWeightTolleranceForStableWeight");

        tolerance.setText("800");
        // 800 lies above the range and shows as 500.0, 0 lies below it and shows as 1.0, both in
        // the float format of the summary.
        assertTrue(tolerance.getSummary().toString().endsWith("ist 500.0"));
        tolerance.setText("0");
        assertTrue(tolerance.getSummary().toString().endsWith("ist 1.0"));
        assertEquals(1.0f, viewModel().getWeightTolerance().getValue(), 0f);

        // An empty text makes the summary "Invalid", while the stored float keeps the last valid
        // value of 1.0.
        tolerance.setText("");
        assertEquals("Invalid", tolerance.getSummary());
        assertEquals(1.0f, prefs.getFloat("WeightTolleranceForStableWeight", 0), 0f);
    }

    /** The server's remote config says whether ads may be shown. */
    @SuppressWarnings("unchecked")
    private static void remoteConfigAllowsAds(boolean allow) throws Exception {
        // Reaches the private values map of the remote-config instance by reflection; "" + allow
        // stores "true" or "false" under show_comercials_banner.
        Field values = FirebaseRemoteConfig.class.getDeclaredField("values");
        values.setAccessible(true);
        ((Map<String, String>) values.get(FirebaseRemoteConfig.getInstance())).put("show_comercials_banner", "" + allow);
    }

    /**
     * The fragment in the ad container, or null while none has been added.
     */
    private Fragment banner() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.adsFragment);
    }

    @Test
    public void consentAnswerIsKeptBannerShowsAndHidesWhenTheTermsAreNoLongerAgreed() throws Exception {
        // commit writes synchronously, so the agreed terms are stored before the activity starts.
        prefs.edit().putBoolean("AgreedToAgbKey", true).commit();
        // Started with no consent status, so the test expects the consent form to be up.
        activity = Ui.start(null);
        remoteConfigAllowsAds(true);

        // Consent unknown: the form is up at the start, no banner yet.
        android.app.AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        assertNull(banner());
        click(form.getButton(DialogInterface.BUTTON_POSITIVE));   // personalised

        // The answer is kept in the "mobileads_consent" preference file under the key "status".
        SharedPreferences consent = activity.getSharedPreferences("mobileads_consent", Context.MODE_PRIVATE);
        assertEquals("PERSONALIZED", consent.getString("status", null));
        assertTrue(banner() instanceof NoAdvertismentFragment);

        // The menu asks again, and the new answer replaces the stored status while the banner
        // fragment stays.
        Ui.menu(activity, R.id.menu_select_ad_consent);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));   // not personalised
        assertEquals("NON_PERSONALIZED", consent.getString("status", null));
        assertTrue(banner() instanceof NoAdvertismentFragment);

        // Clicking the ticked terms row unticks it, and the app is then expected to return to the
        // dashboard and remove the banner.
        click(row(Ui.openSettings(activity), "AgreedToAgbKey"));

        assertEquals(R.id.dashboardFragment, Ui.screen(activity));
        assertNull(banner());
    }

    @Test
    public void noBannerWhenRemoteConfigSaysNoOrForTheListedAccounts() throws Exception {
        prefs.edit().putBoolean("AgreedToAgbKey", true).commit();
        activity = Ui.start("PERSONALIZED");
        assertNull(banner());   // the default remote config: no ads

        // Ads are now allowed, but the account signed in next is still expected to get no banner.
        remoteConfigAllowsAds(true);
        FirebaseAuth.getInstance().signIn("Admin@mail.example");
        // Idling lets the sign-in reach the app before the screen changes.
        Ui.idle();
        Ui.menu(activity, R.id.menu_item_show_message_list);   // each screen asks for the banner
        assertEquals(R.id.messageListFragment, Ui.screen(activity));
        assertNull(banner());

        FirebaseAuth.getInstance().signIn("hans@mail.example");
        Ui.idle();
        // Leaving for another screen and coming back makes a fresh banner request for the new
        // account, which now gets one.
        Ui.menu(activity, R.id.menu_item_app_about_history);
        Ui.menu(activity, R.id.menu_item_show_message_list);
        assertTrue(banner() instanceof NoAdvertismentFragment);
    }
}
