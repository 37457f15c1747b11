package de.caldetix.android.freightweight;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import app.data.DbRepository;
import app.freight.DbRefs;
import app.viewmodel.MainViewModel;
import de.caldetix.android.dbHelpers.ClubLocationItem;
import de.caldetix.android.dbHelpers.ClubMemberItem;
import de.caldetix.android.dbHelpers.ClubsItem;
import de.caldetix.android.dbHelpers.UserItemPart;
import de.caldetix.android.roomPart.AppDatabase;

/** Users and club administration (jobs J3-J6, J15-J19) as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class UsersTest {
    public static class Host extends AppCompatActivity implements AdvertisementHost {
        @Override public void setKeepScreenActive(boolean keepScreenActive) { }
        @Override public void showHideAdvertisementFragment() { }
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FragmentContainerView view = new FragmentContainerView(this);
            view.setId(R.id.firstFragmentContainer);
            setContentView(view);
            NavHostFragment host = NavHostFragment.create(R.navigation.nav_graph);
            getSupportFragmentManager().beginTransaction().replace(R.id.firstFragmentContainer, host).setPrimaryNavigationFragment(host).commitNow();
        }
    }

    private AppCompatActivity activity;
    private String uid;

    static void resetSingletons() throws Exception {
        shadowOf(getMainLooper()).idle();
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        drained.await(5, TimeUnit.SECONDS);
        clear(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
        clear(DbRepository.class, "instance");
        AppDatabase db = (AppDatabase) clear(AppDatabase.class, "instance");
        if (db != null) db.close();
        FirebaseDatabase.resetForTests();
    }

    private static Object clear(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        Object old = f.get(null);
        f.set(null, null);
        return old;
    }

    @Before
    public void setUp() throws Exception {
        resetSingletons();
    }

    @After
    public void tearDown() throws Exception {
        resetSingletons();
    }

    private static void waitFor(Supplier<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.get()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    private static DataSnapshot read(DatabaseReference ref) {
        AtomicReference<DataSnapshot> seen = new AtomicReference<>();
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot s) { seen.set(s); }
            @Override public void onCancelled(DatabaseError e) { }
        });
        shadowOf(getMainLooper()).idle();
        return seen.get();
    }

    /** Hans is signed in, has his user record and is a club1 member at the given level. */
    private void start(String level) throws Exception {
        uid = FirebaseAuth.getInstance().signIn("hans@example.org").getUid();
        UserItemPart user = new UserItemPart();
        user.setUserAlias("Hansi");
        user.setUserFirstName("Hans");
        user.setUserLastName("Meier");
        DbRefs.usersDataRef().child("users").child(uid).setValue(user);
        DbRefs.clubsListRef().child("club1").setValue(new ClubsItem("de", "MSC", "Deutschland", uid, true));
        putMember("m1", uid, level);
        activity = Robolectric.buildActivity(Host.class).setup().get();
        MainViewModel vm = new ViewModelProvider(activity).get(MainViewModel.class);
        waitFor(() -> uid.equals(vm.getUserRights().getUserId()));
        vm.setProjectKey("club1");
        waitFor(() -> vm.getUserRights().isAdmin() == level.equals("levelClubAdmin"));
    }

    private static void putMember(String key, String user, String level) {
        ClubMemberItem item = new ClubMemberItem();
        item.setClubKey("club1");
        item.setUserKey(user);
        item.setMemberLevel(level);
        DbRefs.clubMembersRef("club1").child(key).setValue(item);
    }

    private NavController nav() {
        return Navigation.findNavController(activity, R.id.firstFragmentContainer);
    }

    private void open(int action, Bundle args) {
        nav().navigate(action, args);
        shadowOf(getMainLooper()).idle();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Picks the entry with this title in the popup menu that is open. */
    private void choose(int title) {
        shadowOf(getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        ListView list = find(windows.get(windows.size() - 1), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((MenuItem) list.getAdapter().getItem(i)).getTitle().equals(activity.getString(title))) {
                list.performItemClick(null, i, i);
                shadowOf(getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no popup entry " + activity.getString(title));
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void userEditorRefusesShortNamesThenSavesTheOwnUser() throws Exception {
        start("levelClubMember");
        Bundle args = new Bundle();
        args.putString("userKey", uid);
        args.putString("clubKey", "club1");
        open(R.id.action_global_appUserDetailFragment, args);
        waitFor(() -> text(R.id.editUserDetailAlias).equals("Hansi"));
        assertEquals("Hans", text(R.id.editUserDetailFirstName));

        type(R.id.editUserDetailFirstName, "Bob");
        click(R.id.buttonUserDetailApply);
        assertEquals(activity.getString(R.string.pleaseGiveAtLeast4CharForFirstName), ShadowToast.getTextOfLatestToast());
        assertFalse(read(DbRefs.userNewEditRef(uid)).exists());

        type(R.id.editUserDetailFirstName, "Hansjörg");
        click(R.id.buttonUserDetailApply);
        DataSnapshot saved = read(DbRefs.userNewEditRef(uid));
        assertEquals("Hansjörg", saved.child("userFirstName").getValue());
        assertEquals("Meier", saved.child("userLastName").getValue());
        assertEquals(uid, saved.child("createdByUserKey").getValue());
        assertFalse(saved.child("userEMail").exists());
        assertEquals(R.id.dashboardFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void locationSavedAsNewNeedsANameLongerThanFive() throws Exception {
        start("levelClubAdmin");
        ClubLocationItem festplatz = new ClubLocationItem();
        festplatz.setName("Festplatz");
        festplatz.setClubKey("club1");
        festplatz.setLink("https://festplatz.example");
        DbRefs.clubLocationRef("club1").child("loc1").setValue(festplatz);
        Bundle args = new Bundle();
        args.putString("clubID", "club1");
        args.putString("userID", uid);
        open(R.id.action_global_clubLocationNewEdit, args);
        RecyclerView list = activity.findViewById(R.id.listViewNewEventLocationList);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageButtonMore).performClick();
        choose(R.string.users_edit_location);
        waitFor(() -> text(R.id.editTextClubLocationNameEdit).equals("Festplatz"));

        type(R.id.editTextClubLocationNameEdit, "Halle");
        click(R.id.buttonClubLocationSaveAsNew);
        assertEquals("Bitte geben Sie einen Sinnvollen Lokation Name an", ShadowToast.getTextOfLatestToast());
        assertFalse(read(FirebaseDatabase.getInstance().getReference().child("newClubLocationRequests")).exists());

        type(R.id.editTextClubLocationNameEdit, "Halle Nord");
        click(R.id.buttonClubLocationSaveAsNew);
        DataSnapshot requests = read(FirebaseDatabase.getInstance().getReference().child("newClubLocationRequests"));
        assertEquals(1, ((java.util.Map<?, ?>) requests.getValue()).size());
        DataSnapshot request = requests.getChildren().iterator().next();
        assertEquals("Halle Nord", request.child("name").getValue());
        assertEquals("", request.child("locationKey").getValue());
        assertEquals("club1", request.child("clubKey").getValue());
        assertEquals(uid, request.child("creatorUserKey").getValue());
        assertEquals("https://festplatz.example", request.child("link").getValue());
    }

    @Test
    public void clubRequestNeedsAllThreeAgreementsAndSendsTheUsersAddress() throws Exception {
        start("levelClubMember");
        open(R.id.action_global_clubRequestNewClub, null);
        waitFor(() -> text(R.id.textViewClubRequesterAlias).equals("Hansi"));
        assertEquals("hidden", text(R.id.textViewClubRequesterEMail));
        type(R.id.editTextNewClubName, "MSC Oberdorf");
        click(R.id.checkBoxAgreeToBeOffAge);
        click(R.id.checkBoxYesIhaveRightsToUseTheName);

        click(R.id.buttonSendRequestClubNow);
        assertEquals("Nur wenn Sie allen drei Punkten Zustimmen können, können Sie einen Club beantragen", ShadowToast.getTextOfLatestToast());
        DatabaseReference requests = FirebaseDatabase.getInstance().getReference().child("newClubRequests");
        assertFalse(read(requests).exists());

        click(R.id.checkBoxNewCLubRequesterAgreeToReceiveMail);
        click(R.id.buttonSendRequestClubNow);
        DataSnapshot request = read(requests).getChildren().iterator().next();
        assertEquals("MSC Oberdorf", request.child("clubName").getValue());
        assertEquals("hans@example.org", request.child("email").getValue());
        assertEquals(uid, request.child("userKey").getValue());
        assertEquals(Boolean.TRUE, request.child("agreeToMail").getValue());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ihre Anfrage wurde versendet"));
    }
}
