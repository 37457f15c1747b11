/*
 * Robolectric tests that drive MainFragmentActivity through clubs and events as a user would, then
 * check both the screens and the database nodes behind them. Each test writes its data through
 * DbRefs and Ui helpers and then calls start with a member level. start signs in, starts the
 * activity and blocks until the view model's user rights carry the signed-in id. Helpers then
 * navigate, read list rows and work the date and time pickers. Assertions compare toasts, the
 * current navigation destination and values read back with Ui.read. setUp and tearDown reset
 * static singletons, so no test sees instances left behind by another.
 */
package de.caldetix.android.freightweight;

import static de.caldetix.android.freightweight.Ui.click;
import static de.caldetix.android.freightweight.Ui.idle;
import static de.caldetix.android.freightweight.Ui.menu;
import static de.caldetix.android.freightweight.Ui.popupItem;
import static de.caldetix.android.freightweight.Ui.read;
import static de.caldetix.android.freightweight.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.adapter.EventSelectAdapter;
import app.freight.DbRefs;
import app.viewmodel.MainViewModel;
import de.caldetix.android.dbHelpers.CarAttendingEventItem;
import de.caldetix.android.dbHelpers.CarsDbItem;
import de.caldetix.android.dbHelpers.ClubsItem;
import de.caldetix.android.dbHelpers.FreightTypeItem;
import de.caldetix.android.dbHelpers.UserItemPart;
import de.caldetix.android.dbHelpers.WeightDbItem;
import de.caldetix.android.helpers.FloatHelper;

/** Clubs and events (jobs J33, J14b, J14, J34, J29, J21) as a user runs them from the start. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    /**
     * These four fields are set by start; every helper below reads them, so each test calls start
     * before using any helper.
     */
    MainFragmentActivity activity;
    MainViewModel vm;
    String uid;
    /**
     * Kept so that openEventList can pass the same level on to Ui.openEventList.
     */
    String level;

    @Before
    public void setUp() throws Exception {
        // Clears the singletons before a test seeds new data through DbRefs.
        StartTest.resetSingletons();
    }

    @After
    public void tearDown() throws Exception {
        StartTest.resetSingletons();
    }

    /**
     * Hans is signed in, member of club MSC at the given level; the club has the location loc1
     * and the open event ev1.
     */
    void start(String level) throws Exception {
        // The uid returned here is the key of the user node below and is passed to
        // Ui.clubWithEvent for the membership.
        uid = FirebaseAuth.getInstance().signIn("hans@example.org").getUid();
        UserItemPart user = new UserItemPart();
        user.setUserAlias("Hansi");
        user.setUserFirstName("Hans");
        user.setUserLastName("Meier");
        DbRefs.usersDataRef().child("users").child(uid).setValue(user);
        // All data is written before Ui.start, so it is already in place when the activity starts.
        Ui.clubWithEvent(uid, "club1", "ev1", level);
        activity = Ui.start(null);
        vm = new ViewModelProvider(activity).get(MainViewModel.class);
        // Without this wait, rights checks could run while the view model still holds no user, or
        // another one.
        waitFor(() -> uid.equals(vm.getUserRights().getUserId()));
        this.level = level;
    }

    int screen() {
        return Ui.screen(activity);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row at this position of the list, laid out so that it has a view holder. */
    View row(int listId, int position) throws Exception {
        return Ui.row(activity, listId, position);
    }

    /**
     * Shorthand for the first row, position 0.
     */
    String rowText(int listId, int id) throws Exception {
        return rowText(listId, 0, id);
    }

    String rowText(int listId, int position, int id) throws Exception {
        return ((TextView) row(listId, position).findViewById(id)).getText().toString();
    }

    /** From the dashboard through the start screen to the club list, to the club's events. */
    void openEventList() throws Exception {
        Ui.openEventList(activity, level);
    }

    @Test
    public void clubListShowsEachClubOnceAndLeadsToItsEvents() throws Exception {
        // A second club in another country, so the list must show two entries, each with its own
        // country name.
        Ui.country("at", "Österreich");
        DbRefs.clubsListRef().child("club2").setValue(new ClubsItem("at", "RC Wien", "Österreich", "u2", true));
        start("levelClubMember");
        Ui.openClubList(activity);
        RecyclerView clubs = activity.findViewById(R.id.clubsListView);
        // Exactly two items, one per club node; a club listed twice would make the count differ.
        waitFor(() -> clubs.getAdapter().getItemCount() == 2);
        assertEquals("MSC", rowText(R.id.clubsListView, 0, R.id.textClubName));
        assertEquals("Deutschland", rowText(R.id.clubsListView, 0, R.id.textCountryName));
        assertEquals("RC Wien", rowText(R.id.clubsListView, 1, R.id.textClubName));
        assertEquals("Österreich", rowText(R.id.clubsListView, 1, R.id.textCountryName));

        openEventList();
        assertEquals("Fahrtag Mai", rowText(R.id.clubsEventList, R.id.eventName));
        assertEquals("Festplatz", rowText(R.id.clubsEventList, R.id.textViewEventLocation));
        // Opening a club's events sets the view model's project key to that club's key.
        assertEquals("club1", vm.getProjectKey());
    }

    @Test
    public void eventMenuAndWeighingAreRefusedWithoutTheRight() throws Exception {
        start("levelClubMember");
        openEventList();

        // A plain member opens the row's menu; cancelling is refused with a toast, and the
        // canceled flag in the database stays false.
        click(row(R.id.clubsEventList, 0).findViewById(R.id.imageButtonMore));
        popupItem(R.string.menuCancelEvent);
        assertEquals(activity.getString(R.string.noRightsToAddNewEvent), ShadowToast.getTextOfLatestToast());
        assertFalse((Boolean) read(DbRefs.eventListEntryRef("ev1")).child("canceled").getValue());

        // A row click opens the event detail with its bottom menu; adding a weighing is refused
        // there, and the screen does not change.
        click(row(R.id.clubsEventList, 0));
        waitFor(() -> activity.findViewById(R.id.clBottomMenu).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.buttonEventAddWeightItem));
        assertEquals(activity.getString(R.string.NoRightToAddNewWeightData), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.eventDetailFragment, screen());
    }

    @Test
    public void cancellingAndClosingAnEventFlipTheFlags() throws Exception {
        // An admin level, so the menu actions go through.
        start("levelClubAdmin");
        openEventList();

        click(row(R.id.clubsEventList, 0).findViewById(R.id.imageButtonMore));
        popupItem(R.string.menuCancelEvent);
        // Besides the flipped flag, name and startDate are checked, so cancelling must not drop
        // the event's other fields.
        DataSnapshot ev1 = read(DbRefs.eventListEntryRef("ev1"));
        assertTrue((Boolean) ev1.child("canceled").getValue());
        assertEquals("Fahrtag Mai", ev1.child("name").getValue());
        assertEquals("2026-05-01", ev1.child("startDate").getValue());

        // The list follows the change through Room; the next flip starts from the new state.
        RecyclerView list = activity.findViewById(R.id.clubsEventList);
        waitFor(() -> ((EventSelectAdapter) list.getAdapter()).getItemAt(0).canceled);
        click(row(R.id.clubsEventList, 0).findViewById(R.id.imageButtonMore));
        // The event was seeded open, so open/close turns eventOpenForWeightData to false while
        // canceled keeps its earlier true.
        popupItem(R.string.menuOpenCloseEvent);
        ev1 = read(DbRefs.eventListEntryRef("ev1"));
        assertFalse((Boolean) ev1.child("eventOpenForWeightData").getValue());
        assertTrue((Boolean) ev1.child("canceled").getValue());
    }

    /** The editor for a new event, opened through the options menu's new event. */
    void openNewEventEditor() throws Exception {
        openEventList();
        menu(activity, R.id.menu_new_event);
        assertEquals(R.id.eventAddEventFragment, screen());
        // The editor counts as ready once the description field has been filled with its default
        // text.
        waitFor(() -> text(R.id.editTextNewEventToClubDescription).equals("Fahrtag "));
    }

    /** Opens the picker behind this button, sets it as a user would and presses OK. */
    void pick(int button, int a, int b, int c) {
        click(activity.findViewById(button));
        Dialog d = ShadowDialog.getLatestDialog();
        // DatePicker months count from zero: pick(…, 2026, 5, 14) sets June, which the saved event
        // shows as "2026-06-14".
        if (d instanceof DatePickerDialog) ((DatePickerDialog) d).updateDate(a, b, c);
        else ((TimePickerDialog) d).updateTime(a, b);
        // Only the positive button hands the set value to the dialog's listener; updateDate and
        // updateTime alone leave the screen as it was.
        click(((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    void type(String name) {
        ((EditText) activity.findViewById(R.id.editTextNewEventToClubDescription)).setText(name);
    }

    @Test
    public void newEventFromTheEditorLandsWithThePickedDateAndTimes() throws Exception {
        start("levelClubAdmin");
        openNewEventEditor();

        // The first location row, loc1 from the seeded club, checked later as locationID.
        click(row(R.id.listViewNewEventLocationList, 0));
        type("Fahrtag Juni");
        pick(R.id.buttonSearchStartDate, 2026, 5, 14);
        pick(R.id.buttonSearchStartTime, 9, 30, 0);
        pick(R.id.buttonSearchEndTime, 17, 45, 0);
        // Only the start is compared, so anything shown after the time does not matter.
        assertTrue(text(R.id.textViewNewEventToClubStartTime).startsWith("09:30"));
        click(activity.findViewById(R.id.buttonNewEventCreate));

        assertEquals(activity.getString(R.string.edit_event_changes_saved), ShadowToast.getTextOfLatestToast());
        // Takes the first child of the new event node; the test expects the editor to have written
        // exactly one.
        DataSnapshot saved = read(DbRefs.newEventRef()).getChildren().iterator().next();
        assertEquals("Fahrtag Juni", saved.child("name").getValue());
        assertEquals("2026-06-14", saved.child("startDate").getValue());
        assertEquals("09:30", saved.child("startTime").getValue());
        assertEquals("17:45", saved.child("endTime").getValue());
        assertEquals("loc1", saved.child("locationID").getValue());
        assertEquals("club1", saved.child("clubKey").getValue());
        // A new event is stored with canceled set to false.
        assertEquals(false, saved.child("canceled").getValue());
        // After saving, the app goes back to the event list.
        assertEquals(R.id.eventSelectFragment, screen());
    }

    @Test
    public void editorRefusesAMissingLocationAndAShortName() throws Exception {
        start("levelClubAdmin");
        openNewEventEditor();
        // A date is set, but no location yet, so the first press of create fails on the location.
        pick(R.id.buttonSearchStartDate, 2026, 5, 14);

        click(activity.findViewById(R.id.buttonNewEventCreate));
        assertEquals(activity.getString(R.string.pleaseSelectEventLocation), ShadowToast.getTextOfLatestToast());

        click(row(R.id.listViewNewEventLocationList, 0));
        // Two characters, with a location chosen, are refused with the name/time/date error toast.
        type("Fa");
        click(activity.findViewById(R.id.buttonNewEventCreate));
        assertEquals(activity.getString(R.string.errEventTitelTimeDateWrong), ShadowToast.getTextOfLatestToast());

        // Neither refused attempt wrote an event, and the editor stays open.
        assertFalse(read(DbRefs.newEventRef()).exists());
        assertEquals(R.id.eventAddEventFragment, screen());
    }

    @Test
    public void eventDetailShowsTheAttendingCarsWithTheirLoads() throws Exception {
        start("levelClubAdmin");
        // One car with an empty weight of 3.5, attending ev1, plus one Sand weighing of 12.5 total
        // and 3.5 empty for that car.
        CarsDbItem car = new CarsDbItem();
        car.setDescription("Trecker");
        car.setUserKey(uid);
        car.setEmptyWeight(3.5f);
        DbRefs.allCarsRef().child("car1").setValue(car);
        CarAttendingEventItem attending = new CarAttendingEventItem();
        attending.setEventKey("ev1");
        attending.setCarDbItemKey("car1");
        DbRefs.eventAttendingCarsRef("ev1").child("car1").setValue(attending);
        FreightTypeItem sand = new FreightTypeItem();
        sand.setName("Sand");
        sand.setActive(true);
        DbRefs.freightTypesRef().child("f1").setValue(sand);
        WeightDbItem weight = new WeightDbItem();
        weight.setFreightTypeItemKey("f1");
        weight.setLoggerUserID(uid);
        weight.setLogDate(System.currentTimeMillis());
        weight.setEventKey("ev1");
        weight.setCarDbItemKey("car1");
        weight.setTotalWeight(12.5f);
        weight.setEmptyWeight(3.5f);
        DbRefs.eventWeightEntryRef("ev1").push().setValue(weight);
        // Detail is opened only after all of the seeding above, so its lists start from that data.
        Ui.openEventDetail(activity, level);

        waitFor(() -> text(R.id.eventNameTextView).startsWith("Fahrtag Mai"));
        // The header reads name / start date / start time - end time of the seeded event.
        assertEquals("Fahrtag Mai / 2026-05-01 / 08:00 - 16:00", text(R.id.eventNameTextView));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clBottomMenu).getVisibility());
        assertEquals("Trecker", rowText(R.id.eventWeigthDetailList, R.id.textViewCarDescription));
        // The owner alias comes from the user node written in start.
        assertEquals("Hansi", rowText(R.id.eventWeigthDetailList, R.id.textViewOwnerAlias));
        // The event's weighings are summed per car into the attending car's row.
        waitFor(() -> {
            // rowText declares a checked exception, so inside the condition it is rethrown
            // unchecked.
            try { return rowText(R.id.eventWeigthDetailList, R.id.textViewLoadCount).equals("1"); }
            catch (Exception ex) { throw new RuntimeException(ex); }
        });
        // One load of 12.5 - 3.5 = 9, formatted the way the app formats weights.
        assertEquals(FloatHelper.getAsWeightString(9f), rowText(R.id.eventWeigthDetailList, R.id.textViewLoadWeight));
        assertEquals("ev1", vm.getEventKey());
    }

    @Test
    public void shareBuildsTheTextFromTheEventAndItsClub() throws Exception {
        start("levelClubMember");
        // Sharing with no event chosen gives a toast and starts nothing.
        menu(activity, R.id.menu_item_share_event);
        assertEquals(activity.getString(R.string.errorPleaseSelectAnEventFirstToShare), ShadowToast.getTextOfLatestToast());

        openEventList();
        click(row(R.id.clubsEventList, 0));
        menu(activity, R.id.menu_item_share_event);
        // Runs the queued work so the chooser has been started before it is read.
        idle();

        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The subject joins event name, start date and club name.
        assertEquals("Link zu unseren Transportleistungen vom Event Fahrtag Mai 2026-05-01, MSC",
                send.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text ends in the results page link with the event key as eventId.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("weight_results.html?eventId=ev1"));
    }
}
