/*
 * Robolectric tests of the message inbox as a signed-in user. setUp writes a sender user and signs
 * in; putMessage then writes MessageItems into that user's inbox. openList seeds a read and an
 * unread message, starts the activity and opens the list through the menu. Each test acts through
 * list rows, buttons, item menus or dialogs. It checks the status first in the database, then
 * waits for the row icon to follow. The last test turns the auto-show setting on and confirms the
 * unread messages one dialog after another, including after the activity is recreated.
 */
package de.caldetix.android.freightweight;

import static de.caldetix.android.freightweight.Ui.click;
import static de.caldetix.android.freightweight.Ui.latestDialog;
import static de.caldetix.android.freightweight.Ui.press;
import static de.caldetix.android.freightweight.Ui.read;
import static de.caldetix.android.freightweight.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.freight.DbRefs;
import de.caldetix.android.dbHelpers.MessageItem;
import de.caldetix.android.dbHelpers.UserItemPart;

/** J20/J20b: the message list and the automatic showing, logged in, with messages in the inbox of the database replacement. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {
    private MainFragmentActivity activity;
    private String uid;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        StartTest.resetSingletons();
        UserItemPart sender = new UserItemPart();
        sender.setUserAlias("Clubchef");
        sender.setUserFirstName("Hans");
        sender.setUserLastName("Meier");
        DbRefs.usersDataRef().child("users").child("sender1").setValue(sender);
        // putMessage needs this uid, so messages can only be written after setUp.
        uid = FirebaseAuth.getInstance().signIn("hans@mail.example").getUid();
    }

    @After
    public void tearDown() throws Exception {
        StartTest.resetSingletons();
    }

    private void putMessage(String key, String title, String status, long sendTime) {
        MessageItem m = new MessageItem();
        m.setReceiverId(uid);
        m.setSenderId("sender1");
        m.setTitle(title);
        m.setText("Text " + title);
        m.setStatus(status);
        m.setSendTime(sendTime);
        DbRefs.inboxRef(uid).child(key).setValue(m);
    }

    private String status(String key) throws Exception {
        return (String) read(DbRefs.inboxRef(uid).child(key).child("status")).getValue();
    }

    /** Two messages, the second unread; the list opened from the menu. */
    private void openList() throws Exception {
        putMessage("m1", "Termin", "read", 1000L);
        putMessage("m2", "Wiegung", "unread", 2000L);
        activity = Ui.start("NON_PERSONALIZED");
        Ui.menu(activity, R.id.menu_item_show_message_list);
        assertEquals(R.id.messageListFragment, Ui.screen(activity));
        list = activity.findViewById(R.id.listViewMessageList);
        // Both the adapter count and the laid-out children must reach two, since rows are read
        // through getChildAt.
        waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
    }

    private int icon(int row) {
        ImageView status = list.getChildAt(row).findViewById(R.id.imageViewMessageStatus);
        // The resource id the drawable was made from tells read from unread.
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsMessagesWithReadStateAndOpeningOneMarksItRead() throws Exception {
        openList();

        assertEquals("Wiegung", ((TextView) list.getChildAt(1).findViewById(R.id.textViewMessageTitle)).getText().toString());
        // The sender is shown as alias, then first and last name, taken from the sender1 user
        // node.
        assertEquals("Clubchef (Hans, Meier)", ((TextView) list.getChildAt(1).findViewById(R.id.textViewMessageSender)).getText().toString());
        // m1 is in row 0 and m2 in row 1.
        assertEquals(R.drawable.ic_message_read, icon(0));
        assertEquals(R.drawable.ic_message_unread, icon(1));

        click(list.getChildAt(1));
        AlertDialog dialog = latestDialog();
        assertTrue(text(dialog, android.R.id.message).contains("Text Wiegung"));
        // Closing the message with the positive button marks it read.
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        assertEquals("read", status("m2"));
        // The database is updated first; the icon follows later through the list.
        waitFor(() -> icon(1) == R.drawable.ic_message_read);
    }

    @Test
    public void deleteAllEmptiesTheInboxOnlyAfterConfirming() throws Exception {
        openList();

        click(activity.findViewById(R.id.imageButtonDeleteAllMessages));
        // Cancelling the confirmation leaves both messages in place.
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(read(DbRefs.inboxRef(uid).child("m1")).exists() && read(DbRefs.inboxRef(uid).child("m2")).exists());

        click(activity.findViewById(R.id.imageButtonDeleteAllMessages));
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        // After confirming, the whole inbox node is gone, not just its children one by one.
        assertFalse(read(DbRefs.inboxRef(uid)).exists());
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void markAllReadMarkUnreadFromTheItemMenuAndDeleteOneAfterConfirming() throws Exception {
        openList();

        click(activity.findViewById(R.id.imageButtonMarkAllRead));
        assertEquals("read", status("m2"));
        waitFor(() -> icon(1) == R.drawable.ic_message_read);

        click(list.getChildAt(1).findViewById(R.id.imageButtonMore));
        // The item menu sets m2 back to unread, undoing mark all read.
        Ui.popupItem(R.string.messageActionMarkUnread);
        assertEquals("unread", status("m2"));
        waitFor(() -> icon(1) == R.drawable.ic_message_unread);

        click(list.getChildAt(0));
        press(latestDialog(), DialogInterface.BUTTON_NEGATIVE);   // "Löschen" asks first
        // The second dialog confirms the delete asked for in the first.
        press(latestDialog(), DialogInterface.BUTTON_POSITIVE);

        assertFalse(read(DbRefs.inboxRef(uid).child("m1")).exists());
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void turningTheSettingOnShowsUnreadMessagesInTurnWithoutOpeningTheList() throws Exception {
        putMessage("m1", "Termin", "unread", 1000L);
        putMessage("m2", "Wiegung", "unread", 2000L);
        // Both messages are unread, yet no dialog appears while the setting is off.
        activity = Ui.start("NON_PERSONALIZED");
        assertNull(latestDialog());

        AppPreferenceFragment settings = Ui.openSettings(activity);
        // Switching the setting on shows the unread messages right away, without opening the list.
        click(Ui.row(settings, "AutomaticallyShowUnreadMessagesKey"));

        AlertDialog first = latestDialog();
        // Termin, with the earlier send time, comes first.
        assertEquals("Termin", text(first, androidx.appcompat.R.id.alertTitle));
        press(first, DialogInterface.BUTTON_POSITIVE);
        // Confirming marks the message read and brings up the next unread one.
        assertEquals("read", status("m1"));

        AlertDialog second = latestDialog();
        assertEquals("Wiegung", text(second, androidx.appcompat.R.id.alertTitle));
        press(second, DialogInterface.BUTTON_POSITIVE);
        assertEquals("read", status("m2"));
        // With nothing left unread no dialog follows, and the settings screen is still shown.
        assertNull(latestDialog());
        assertEquals(R.id.appPreferenceFragment, Ui.screen(activity));

        activity.recreate();   // e.g. the device is turned
        putMessage("m3", "Abfahrt", "unread", 3000L);
        // A message arriving after recreation is shown at once.
        assertEquals("Abfahrt", text(latestDialog(), androidx.appcompat.R.id.alertTitle));
        // Exactly one dialog may be showing after recreation.
        assertEquals("the destroyed screen shows it too", 1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
    }
}
