package de.caldetix.android.freightweight;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import app.freight.DbRefs;
import de.caldetix.android.dbHelpers.ProjectPropertiesItem;

/** What the message, about and settings tests do as the user: start the app, use the menu, press dialog buttons. */
final class Ui {
    private Ui() {
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static void waitFor(Supplier<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.get()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    /** The app's start; a consent status other than null is taken as given earlier (no consent form then). */
    static MainFragmentActivity start(String consent) {
        Context app = RuntimeEnvironment.getApplication();
        if (consent != null)
            app.getSharedPreferences("mobileads_consent", Context.MODE_PRIVATE).edit().putString("status", consent).commit();
        DbRefs.projectPropertiesRef().setValue(new ProjectPropertiesItem());
        MainFragmentActivity activity = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        idle();
        return activity;
    }

    static void menu(MainFragmentActivity activity, int item) {
        activity.invalidateOptionsMenu();
        idle();
        Menu menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        menu.performIdentifierAction(item, 0);
        idle();
    }

    static int screen(MainFragmentActivity activity) {
        return Navigation.findNavController(activity, R.id.firstFragmentContainer).getCurrentDestination().getId();
    }

    static AppPreferenceFragment openSettings(MainFragmentActivity activity) {
        menu(activity, R.id.menu_item_app_settings);
        assertEquals(R.id.appPreferenceFragment, screen(activity));
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.firstFragmentContainer);
        return (AppPreferenceFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The settings row of the preference with this key (a click on it is the user's tap). */
    static View row(AppPreferenceFragment settings, String key) {
        CharSequence title = settings.findPreference(key).getTitle();
        RecyclerView list = settings.getListView();
        for (int i = 0; i < 50; i++) {
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView t = list.getChildAt(c).findViewById(android.R.id.title);
                if (t != null && title.equals(t.getText())) return list.getChildAt(c);
            }
            list.scrollBy(0, 200);
            idle();
        }
        throw new AssertionError("no row " + key);
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    /** The dialog on top, or null when none is showing. */
    static AlertDialog latestDialog() {
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    /** Taps the item with this title in the popup menu that is open (the last window). */
    @SuppressWarnings("unchecked")
    static void popupItem(int title) throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        java.util.List<View> windows = (java.util.List<View>) views.get(global);
        ListView items = find(windows.get(windows.size() - 1), ListView.class);
        String text = items.getContext().getString(title);
        for (int i = 0; i < items.getCount(); i++) {
            if (text.equals(((android.view.MenuItem) items.getItemAtPosition(i)).getTitle().toString())) {
                items.performItemClick(items.getChildAt(i), i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no popup item " + text);
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    static void press(AlertDialog dialog, int which) {
        click(dialog.getButton(which));
    }

    static DataSnapshot read(DatabaseReference ref) throws Exception {
        AtomicReference<DataSnapshot> node = new AtomicReference<>();
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                node.set(snapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        waitFor(() -> node.get() != null);
        return node.get();
    }
}
