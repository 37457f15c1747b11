package de.caldetix.android.freightweight;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import app.data.DbRepository;
import app.freight.DbRefs;
import de.caldetix.android.dbHelpers.MessageItem;
import de.caldetix.android.dbHelpers.UserItemPart;
import de.caldetix.android.roomPart.AppDatabase;

/** The message list hosted as MainFragmentActivity hosts it (until the activity compiles; then MessageListTest in src/test/pending-start replaces this). */
@RunWith(RobolectricTestRunner.class)
public class MessageListHostedTest {
    /** Hosts the screens the way MainFragmentActivity does (it is an AdvertisementHost). */
    public static class Host extends AppCompatActivity implements AdvertisementHost {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void setKeepScreenActive(boolean keepScreenActive) {
        }

        @Override
        public void showHideAdvertisementFragment() {
        }
    }

    private Host activity;
    private String uid;
    private RecyclerView list;

    static void resetSingletons() throws Exception {
        shadowOf(getMainLooper()).idle();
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

    static void waitFor(Supplier<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.get()) return;
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    static String login(String email) {
        UserItemPart sender = new UserItemPart();
        sender.setUserAlias("Clubchef");
        sender.setUserFirstName("Hans");
        sender.setUserLastName("Meier");
        DbRefs.usersDataRef().child("users").child("sender1").setValue(sender);
        return FirebaseAuth.getInstance().signIn(email).getUid();
    }

    static void putMessage(String uid, String key, String title, String status, long sendTime) {
        MessageItem m = new MessageItem();
        m.setReceiverId(uid);
        m.setSenderId("sender1");
        m.setTitle(title);
        m.setText("Text " + title);
        m.setStatus(status);
        m.setSendTime(sendTime);
        DbRefs.inboxRef(uid).child(key).setValue(m);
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

    static AlertDialog latestDialog() {
        shadowOf(getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private String status(String key) throws Exception {
        return (String) read(DbRefs.inboxRef(uid).child(key).child("status")).getValue();
    }

    /** Logged in with two messages; opens the message list. */
    private void openList() throws Exception {
        uid = login("hans@mail.example");
        putMessage(uid, "m1", "Termin", "read", 1000L);
        putMessage(uid, "m2", "Wiegung", "unread", 2000L);
        activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MessageListFragment()).commitNow();
        list = activity.findViewById(R.id.listViewMessageList);
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
    }

    private int icon(int row) {
        ImageView status = list.getChildAt(row).findViewById(R.id.imageViewMessageStatus);
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void listShowsMessagesWithReadStateAndOpeningOneMarksItRead() throws Exception {
        openList();

        android.widget.TextView title = list.getChildAt(1).findViewById(R.id.textViewMessageTitle);
        android.widget.TextView sender = list.getChildAt(1).findViewById(R.id.textViewMessageSender);
        assertEquals("Wiegung", title.getText().toString());
        assertEquals("Clubchef (Hans, Meier)", sender.getText().toString());
        assertEquals(R.drawable.ic_message_read, icon(0));
        assertEquals(R.drawable.ic_message_unread, icon(1));

        list.getChildAt(1).performClick();
        AlertDialog dialog = latestDialog();
        android.widget.TextView text = dialog.findViewById(android.R.id.message);
        assertTrue(text.getText().toString().contains("Text Wiegung"));
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        assertEquals("read", status("m2"));
        waitFor(() -> icon(1) == R.drawable.ic_message_read);
    }

    @Test
    public void deleteAllEmptiesTheInboxOnlyAfterConfirming() throws Exception {
        openList();

        activity.findViewById(R.id.imageButtonDeleteAllMessages).performClick();
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(read(DbRefs.inboxRef(uid).child("m1")).exists() && read(DbRefs.inboxRef(uid).child("m2")).exists());

        activity.findViewById(R.id.imageButtonDeleteAllMessages).performClick();
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        assertFalse(read(DbRefs.inboxRef(uid)).exists());
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void markAllReadAndDeletingOneFromItsDialogAfterConfirming() throws Exception {
        openList();

        activity.findViewById(R.id.imageButtonMarkAllRead).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("read", status("m2"));
        waitFor(() -> icon(1) == R.drawable.ic_message_read);

        list.getChildAt(0).performClick();
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);   // "Löschen" asks first
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        assertFalse(read(DbRefs.inboxRef(uid).child("m1")).exists());
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }
}
