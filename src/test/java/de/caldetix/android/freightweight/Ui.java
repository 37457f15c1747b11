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
import androidx.lifecycle.ViewModelProvider;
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
import app.viewmodel.MainViewModel;
import de.caldetix.android.dbHelpers.ClubLocationItem;
import de.caldetix.android.dbHelpers.ClubMemberItem;
import de.caldetix.android.dbHelpers.ClubsItem;
import de.caldetix.android.dbHelpers.EventItem;
import de.caldetix.android.dbHelpers.ProjectPropertiesItem;

/** What the tests do as the user: start the app, use the menu, press dialog buttons, go from the club list to an event. */
public final class Ui {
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
    public static MainFragmentActivity start(String consent) {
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

    /** A country as the server holds it, with the name of its flag drawable. */
    public static void country(String key, String name) {
        java.util.Map<String, Object> country = new java.util.HashMap<>();
        country.put("name", name);
        country.put("flagFileName", "flag_" + key);
        DbRefs.countriesRef().child(key).setValue(country);
    }

    /** Club MSC (key club) with the location Festplatz and its open event Fahrtag Mai (key event); uid is a member at level. */
    static void clubWithEvent(String uid, String club, String event, String level) {
        country("de", "Deutschland");
        DbRefs.clubsListRef().child(club).setValue(new ClubsItem("de", "MSC", "Deutschland", uid, true));
        ClubLocationItem place = new ClubLocationItem();
        place.setName("Festplatz");
        place.setClubKey(club);
        DbRefs.clubLocationRef(club).child("loc1").setValue(place);
        ClubMemberItem member = new ClubMemberItem();
        member.setClubKey(club);
        member.setUserKey(uid);
        member.setMemberLevel(level);
        DbRefs.clubMembersRef(club).child("m1").setValue(member);
        EventItem e = new EventItem();
        e.setName("Fahrtag Mai");
        e.setClubKey(club);
        e.setLocationID("loc1");
        e.setStartDate("2026-05-01");
        e.setStartTime("08:00");
        e.setEndTime("16:00");
        e.setEventOpenForWeightData(true);
        DbRefs.eventListEntryRef(event).setValue(e);
    }

    /** The row at this position of the list, laid out so that it has a view holder. */
    static View row(MainFragmentActivity activity, int listId, int position) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        waitFor(() -> list.getAdapter().getItemCount() > position);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the first row of the list whose text view shows this text, waiting for further rows until it comes. */
    public static void tapRow(MainFragmentActivity activity, int listId, int textId, String text) throws Exception {
        for (int i = 0; ; i++) {
            View row = row(activity, listId, i);
            if (text.equals(text(row, textId))) {
                click(row);
                return;
            }
        }
    }

    /** From the dashboard or the start screen (or there already) to the club list. */
    static void openClubList(MainFragmentActivity activity) {
        if (screen(activity) == R.id.dashboardFragment) {
            click(activity.findViewById(R.id.checkBoxAgree));
            click(activity.findViewById(R.id.buttonContinue));
        }
        if (screen(activity) == R.id.startFragment) click(activity.findViewById(R.id.buttonContinueStartApp));
        assertEquals(R.id.clubSelectFragment, screen(activity));
    }

    /** Through the club list, a tap on the row of this club. */
    static void pickClub(MainFragmentActivity activity, String name) throws Exception {
        openClubList(activity);
        tapRow(activity, R.id.clubsListView, R.id.textClubName, name);
        assertEquals(R.id.eventSelectFragment, screen(activity));
    }

    /** Through the club list to club MSC's events, once the signed-in user has his level in it. */
    static void openEventList(MainFragmentActivity activity, String level) throws Exception {
        pickClub(activity, "MSC");
        MainViewModel vm = new ViewModelProvider(activity).get(MainViewModel.class);
        waitFor(() -> vm.getUserRights().getUserLevel() != null && vm.getUserRights().getUserLevel().name().equals(level));
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.clubNameText).equals("MSC"));
        // the event row is complete (its location joined) before a test taps it
        waitFor(() -> {
            try {
                return "Festplatz".equals(text(row(activity, R.id.clubsEventList, 0), R.id.textViewEventLocation));
            } catch (Exception notYet) {
                return false;
            }
        });
    }

    /** On from the event list to the detail of its first event. */
    public static void openEventDetail(MainFragmentActivity activity, String level) throws Exception {
        openEventList(activity, level);
        click(row(activity, R.id.clubsEventList, 0));
        assertEquals(R.id.eventDetailFragment, screen(activity));
    }

    static void press(AlertDialog dialog, int which) {
        click(dialog.getButton(which));
    }

    public static DataSnapshot read(DatabaseReference ref) throws Exception {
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
