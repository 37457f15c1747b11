/*
 * Drives user and club administration through the running app under Robolectric and checks what it
 * shows and what it writes to the database. Each test first calls launch, which seeds users, the
 * club club1 and its memberships and starts the activity; only then do the helpers that read
 * activity and uid work. Tests reach screens through the toolbar menu and the Ui helpers. They
 * then check toasts, the current navigation destination, whether menu items are enabled and the
 * request records read back with read. The JUnit hooks reset shared singletons around every test.
 */
package de.caldetix.android.freightweight;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static de.caldetix.android.freightweight.Ui.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Executors;

import app.freight.DbRefs;
import app.freight.UserLevel;
import app.viewmodel.MainViewModel;
import authui.SignInActivity;
import de.caldetix.android.dbHelpers.ClubLocationItem;
import de.caldetix.android.dbHelpers.ClubMemberItem;
import de.caldetix.android.dbHelpers.ClubsItem;
import de.caldetix.android.dbHelpers.MessageItem;
import de.caldetix.android.dbHelpers.ProjectPropertiesItem;
import de.caldetix.android.dbHelpers.UserItemPart;
import de.caldetix.android.roomPart.AppDatabase;

/** Users and club administration (jobs J3-J6, J15-J19) as a user runs them from the start. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {
    /**
     * Set by launch; each helper below reads it, so each needs launch to have run first.
     */
    private MainFragmentActivity activity;
    /**
     * Key of the user signed in by launch, kept even when launch signs out again, so records can
     * still be keyed to it.
     */
    private String uid;

    @Before
    public void setUp() throws Exception {
        // Runs before and after every test, so state carries neither in from an earlier test nor
        // out to a later one.
        StartTest.resetSingletons();
    }

    @After
    public void tearDown() throws Exception {
        StartTest.resetSingletons();
    }

    /**
     * Turns the checked exception into an AssertionError, so the read can run inside a waitFor
     * condition, which cannot throw checked exceptions.
     */
    private static DataSnapshot read(String path) {
        try {
            return Ui.read(FirebaseDatabase.getInstance().getReference().child(path));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Writes the user record under users/key of the users data node with alias, first and last
     * name set; no e-mail is stored here.
     */
    private static void putUser(String key, String alias, String first, String last) {
        UserItemPart user = new UserItemPart();
        user.setUserAlias(alias);
        user.setUserFirstName(first);
        user.setUserLastName(last);
        DbRefs.usersDataRef().child("users").child(key).setValue(user);
    }

    /**
     * Every membership goes into club1; key names the membership record and user is the member's
     * user key.
     */
    private static void putMember(String key, String user, String level) {
        ClubMemberItem item = new ClubMemberItem();
        item.setClubKey("club1");
        item.setUserKey(user);
        item.setMemberLevel(level);
        DbRefs.clubMembersRef("club1").child(key).setValue(item);
    }

    /**
     * The server holds Hans (at the given level in club1), Gustav (a guest of club1) and Fritz; the app
     * starts with the terms agreed, Hans signed in when asked.
     */
    private void launch(String level, boolean signedIn) throws Exception {
        // Signing in first is how launch gets a uid, even for tests that want to start signed out.
        uid = FirebaseAuth.getInstance().signIn("hans@example.org").getUid();
        if (!signedIn) FirebaseAuth.getInstance().signOut();
        DbRefs.projectPropertiesRef().setValue(new ProjectPropertiesItem());
        // The signed-in user is given alias Hansi; the editor and club-request tests wait for this
        // alias to appear.
        putUser(uid, "Hansi", "Hans", "Meier");
        putUser("u2", "Gustav", "Gustav", "Gans");
        putUser("u3", "Fritzi", "Fritz", "Schulz");
        Ui.country("de", "Deutschland");
        // The club record carries uid, the same key that gets the membership at the given level
        // below.
        DbRefs.clubsListRef().child("club1").setValue(new ClubsItem("de", "MSC", "Deutschland", uid, true));
        putMember("m1", uid, level);
        // u2 is a guest of club1; u3 has no membership and is found later through the user search.
        putMember("m2", "u2", "levelGuest");
        // Stored before the start, so the test waits for the start screen and not for the
        // dashboard with its agreement check box.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("AgreedToAgbKey", true).commit();
        // A null consent leaves the consent preference unwritten.
        activity = Ui.start(null);
        waitFor(() -> screen() == R.id.startFragment);
    }

    /** club1 picked in the club list. */
    private void pickClub(boolean admin) throws Exception {
        Ui.pickClub(activity, "MSC");
        MainViewModel vm = new ViewModelProvider(activity).get(MainViewModel.class);
        // User rights follow the pick asynchronously, so the wait lasts until the admin flag
        // matches and the level is no longer levelUnknown.
        waitFor(() -> vm.getUserRights().isAdmin() == admin && vm.getUserRights().getUserLevel() != UserLevel.levelUnknown);
    }

    private int screen() {
        return Ui.screen(activity);
    }

    private Menu menu() {
        // Invalidating and idling rebuild the menu, so the enabled states match the current
        // sign-in and rights.
        activity.invalidateOptionsMenu();
        shadowOf(getMainLooper()).idle();
        return ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
    }

    private void menu(int id) {
        Menu menu = menu();
        // If the item is disabled, the test fails here, before the tap.
        assertTrue(menu.findItem(id).isEnabled());
        Ui.menu(activity, id);
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        Ui.click(activity.findViewById(id));
    }

    /**
     * Waits for exactly count items, then measures and lays out the list in a 1000 by 1000 area so
     * that getChildAt finds row views.
     */
    private RecyclerView list(int id, int count) throws Exception {
        RecyclerView list = activity.findViewById(id);
        waitFor(() -> list.getAdapter().getItemCount() == count);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    @Test
    public void loginThroughTheSignInScreenAndLogoutAgain() throws Exception {
        launch("levelClubMember", false);
        // An unread message is put in the user's inbox before sign-in; the local count at the end
        // of login shows it arrived.
        MessageItem message = new MessageItem();
        message.setTitle("Hallo");
        message.setStatus("unread");
        DbRefs.inboxRef(uid).child("n1").setValue(message);
        // While signed out, editing the signed-in user is disabled.
        assertFalse(menu().findItem(R.id.menu_edit_logged_in_user).isEnabled());

        menu(R.id.menu_login_user);
        // The sign-in screen is built from the intent the app started, and its result is handed
        // back to the app by receiveResult.
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        Activity signIn = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        ((EditText) signIn.findViewById(android.R.id.edit)).setText("hans@example.org");
        signIn.findViewById(android.R.id.button1).performClick();
        shadowOf(activity).receiveResult(intent, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        // The welcome toast names the uid, which is how the test knows the result was taken.
        waitFor(() -> ("Willkommen " + uid).equals(ShadowToast.getTextOfLatestToast()));
        Menu menu = menu();
        assertFalse(menu.findItem(R.id.menu_login_user).isEnabled());
        assertTrue(menu.findItem(R.id.menu_logout_user).isEnabled());
        assertTrue(menu.findItem(R.id.menu_edit_logged_in_user).isEnabled());
        assertTrue(menu.findItem(R.id.menu_request_new_club).isEnabled());
        waitFor(() -> inbox() == 1);

        menu(R.id.menu_logout_user);
        waitFor(() -> "Login über Menü APP Benutzer => login".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.id.startFragment, screen());
        assertTrue(menu().findItem(R.id.menu_login_user).isEnabled());
        assertFalse(menu().findItem(R.id.menu_logout_user).isEnabled());
        waitFor(() -> inbox() == 0);
    }

    private int inbox() {
        try {
            // Runs the count on a new single-thread executor, off the test thread, and get()
            // blocks until the row count comes back.
            return Executors.newSingleThreadExecutor().submit(() -> {
                try (Cursor c = AppDatabase.getInstance(activity).query("SELECT messageId FROM UserMessageEntity", null)) {
                    return c.getCount();
                }
            }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void cancelledSignInSaysSo() throws Exception {
        launch("levelClubMember", false);
        menu(R.id.menu_login_user);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A cancelled result with no data gives the cancelled toast and leaves login enabled.
        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        assertEquals(activity.getString(R.string.sign_in_cancelled), ShadowToast.getTextOfLatestToast());
        assertTrue(menu().findItem(R.id.menu_login_user).isEnabled());
    }

    @Test
    public void userEditorRefusesShortNamesThenSavesTheOwnUser() throws Exception {
        launch("levelClubMember", true);
        // A club member may not create users; only the toast shows this.
        menu(R.id.menu_new_user);
        assertEquals(activity.getString(R.string.noRightCreateNewUser), ShadowToast.getTextOfLatestToast());
        menu(R.id.menu_edit_logged_in_user);
        assertEquals(R.id.appUserDetailFragment, screen());
        waitFor(() -> text(R.id.editUserDetailAlias).equals("Hansi"));
        assertEquals("Hans", text(R.id.editUserDetailFirstName));

        // "Bob" has 3 characters, under the minimum of 4, so it is refused and nothing appears
        // under userNewEditDb.
        type(R.id.editUserDetailFirstName, "Bob");
        click(R.id.buttonUserDetailApply);
        assertEquals(activity.getString(R.string.pleaseGiveAtLeast4CharForFirstName), ShadowToast.getTextOfLatestToast());
        assertFalse(read("userNewEditDb").exists());

        // "Hansjörg" has 8 characters and passes; the saved record keeps the last name and names
        // the user as its own creator.
        type(R.id.editUserDetailFirstName, "Hansjörg");
        click(R.id.buttonUserDetailApply);
        DataSnapshot saved = read("userNewEditDb/" + uid);
        assertEquals("Hansjörg", saved.child("userFirstName").getValue());
        assertEquals("Meier", saved.child("userLastName").getValue());
        assertEquals(uid, saved.child("createdByUserKey").getValue());
        assertFalse(saved.child("userEMail").exists()); // the mask shown is not stored
        assertEquals(R.id.startFragment, screen());
    }

    /** The club's member list with Gustav (a guest) in its first row and his popup menu open. */
    private RecyclerView openMembers(boolean admin) throws Exception {
        pickClub(admin);
        menu(R.id.menu_item_club_manage_members);
        // Two rows, one for each membership of club1; the first shows u2 as alias (first, last)
        // with the guest level text.
        RecyclerView list = list(R.id.clubMemberListView, 2);
        assertEquals("Gustav (Gustav, Gans)", ((TextView) list.getChildAt(0).findViewById(R.id.textViewAliasName)).getText().toString());
        assertEquals("Gast", ((TextView) list.getChildAt(0).findViewById(R.id.textViewAccessRights)).getText().toString());
        // Opens the row's popup menu, which popupItem then finds as the last window.
        list.getChildAt(0).findViewById(R.id.imageButtonMore).performClick();
        return list;
    }

    @Test
    public void adminMakesAMemberClubAdminAndAddsAPendingMember() throws Exception {
        launch("levelClubAdmin", true);
        openMembers(true);
        // Making u2 an admin writes a request record under newEditClubMemberDB; the test reads the
        // first, and only, child.
        Ui.popupItem(R.string.users_make_admin);
        DataSnapshot request = read("newEditClubMemberDB").getChildren().iterator().next();
        assertEquals("u2", request.child("userKey").getValue());
        assertEquals("club1", request.child("clubKey").getValue());
        assertEquals("levelClubAdmin", request.child("accessRight").getValue());
        assertEquals(Boolean.TRUE, request.child("isMember").getValue());
        assertEquals(uid, request.child("editedByUserId").getValue());

        click(R.id.floatingAddClubMember);
        assertEquals(R.id.findUserFragment, screen());
        // The alias search for u3 must return one result, which is picked before the select button
        // is pressed.
        type(R.id.editTextOwner, "Fritzi");
        list(R.id.listViewSearchResults, 1).getChildAt(0).performClick();
        click(R.id.imageButtonSelectUser);
        // Done once the app is back on the member screen and a second request exists beside the
        // admin request.
        waitFor(() -> screen() == R.id.clubMemberFragment && ((java.util.Map<?, ?>) read("newEditClubMemberDB").getValue()).size() == 2);
        DataSnapshot pending = null;
        // The request for u3 is found by its userKey, since the order of children is not relied
        // on.
        for (DataSnapshot r : read("newEditClubMemberDB").getChildren()) if ("u3".equals(r.child("userKey").getValue())) pending = r;
        assertEquals("accessRequested", pending.child("accessRight").getValue());
        assertEquals(Boolean.FALSE, pending.child("isMember").getValue());
    }

    @Test
    public void nonAdminCannotChangeLevelsOrAddMembers() throws Exception {
        launch("levelClubMember", true);
        openMembers(false);
        // A member without admin rights gets a refusal toast for the level change.
        Ui.popupItem(R.string.users_make_admin);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Sie haben keine Berechtigung den Benutzer Status zu ändern"));

        click(R.id.floatingAddClubMember);
        assertEquals(activity.getString(R.string.text_you_have_no_right_to_edit_club), ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.clubMemberFragment, screen());
        // No request was written by either refused action.
        assertFalse(read("newEditClubMemberDB").exists());
        assertFalse(menu().findItem(R.id.menu_item_club_manage_locations).isEnabled()); // locations need canEditEvents
    }

    @Test
    public void locationSavedAsNewNeedsANameLongerThanFive() throws Exception {
        launch("levelClubAdmin", true);
        ClubLocationItem festplatz = new ClubLocationItem();
        festplatz.setName("Festplatz");
        festplatz.setClubKey("club1");
        // The link is set so the test can check that saving as new copies it from the edited
        // location.
        festplatz.setLink("https://festplatz.example");
        DbRefs.clubLocationRef("club1").child("loc1").setValue(festplatz);
        pickClub(true);
        menu(R.id.menu_item_club_manage_locations);
        list(R.id.listViewNewEventLocationList, 1).getChildAt(0).findViewById(R.id.imageButtonMore).performClick();
        Ui.popupItem(R.string.users_edit_location);
        waitFor(() -> text(R.id.editTextClubLocationNameEdit).equals("Festplatz"));

        // "Halle" has 5 characters, not more than five, so it is refused and no location request
        // is written.
        type(R.id.editTextClubLocationNameEdit, "Halle");
        click(R.id.buttonClubLocationSaveAsNew);
        assertEquals("Bitte geben Sie einen Sinnvollen Lokation Name an", ShadowToast.getTextOfLatestToast());
        assertFalse(read("newClubLocationRequests").exists());

        // "Halle Nord" has 10 characters and is accepted as one new request.
        type(R.id.editTextClubLocationNameEdit, "Halle Nord");
        click(R.id.buttonClubLocationSaveAsNew);
        DataSnapshot requests = read("newClubLocationRequests");
        assertEquals(1, ((java.util.Map<?, ?>) requests.getValue()).size());
        DataSnapshot request = requests.getChildren().iterator().next();
        assertEquals("Halle Nord", request.child("name").getValue());
        // An empty locationKey marks the request as a new location, not an edit of loc1.
        assertEquals("", request.child("locationKey").getValue());
        assertEquals("club1", request.child("clubKey").getValue());
        assertEquals(uid, request.child("creatorUserKey").getValue());
        assertEquals("https://festplatz.example", request.child("link").getValue());
    }

    @Test
    public void clubRequestNeedsAllThreeAgreementsAndSendsTheUsersAddress() throws Exception {
        launch("levelClubMember", true);
        menu(R.id.menu_request_new_club);
        waitFor(() -> text(R.id.textViewClubRequesterAlias).equals("Hansi"));
        // The screen shows "hidden" in place of the address, yet the sent request carries the
        // sign-in address.
        assertEquals("hidden", text(R.id.textViewClubRequesterEMail));
        type(R.id.editTextNewClubName, "MSC Oberdorf");
        click(R.id.checkBoxAgreeToBeOffAge);
        click(R.id.checkBoxYesIhaveRightsToUseTheName);

        // Two of the three boxes are ticked, so sending is refused and nothing is written under
        // newClubRequests.
        click(R.id.buttonSendRequestClubNow);
        assertEquals("Nur wenn Sie allen drei Punkten Zustimmen können, können Sie einen Club beantragen", ShadowToast.getTextOfLatestToast());
        assertFalse(read("newClubRequests").exists());

        // With the third box ticked, the request is sent and the app returns to the start screen.
        click(R.id.checkBoxNewCLubRequesterAgreeToReceiveMail);
        click(R.id.buttonSendRequestClubNow);
        DataSnapshot request = read("newClubRequests").getChildren().iterator().next();
        assertEquals("MSC Oberdorf", request.child("clubName").getValue());
        assertEquals("hans@example.org", request.child("email").getValue());
        assertEquals(uid, request.child("userKey").getValue());
        assertEquals(Boolean.TRUE, request.child("agreeToMail").getValue());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ihre Anfrage wurde versendet"));
        assertEquals(R.id.startFragment, screen());
    }
}
