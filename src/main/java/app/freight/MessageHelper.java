/*
 * Shows and updates the signed-in user's inbox messages in the Realtime Database through
 * AlertDialog prompts. Each action reads the user id from the activity's MainViewModel at the
 * moment it runs and only logs a warning when that id is null. Reads use one-shot listeners.
 * Writes either set a message's status child to "read" or "unread", or remove one message or the
 * whole inbox node. showMessage is the main path: it loads one message, shows it, and its buttons
 * lead on to markMessageAsRead2 or to confirmDeleteMessage and then deleteMessage.
 */
package app.freight;

import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.MainViewModel;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import de.caldetix.android.dbHelpers.MessageItem;
import de.caldetix.android.freightweight.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MessageHelper {
    /**
     * Asks first, then removes the user's whole inbox node, taking every message in it along.
     */
    public static void showDeleteAllMessagesConfirmation(final FragmentActivity activity) {
        Log.w("Message Helper", "deleteAllMessagesWithConfirmation()");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(R.string.messageReallyWantToDeleteAll);

        builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The user id is read when OK is pressed, not when the dialog is built, so a
                // sign-out while the dialog is open is caught here.
                String userId = new ViewModelProvider(activity).get(MainViewModel.class).getUserRights().getUserId();
                if (userId != null) {
                    DbRefs.inboxRef(userId).removeValue();
                } else {
                    Log.w("Message Helper", "deleteAllMessagesFinally(): no user logged in");
                }
            }
        });
        // No action is needed; the dialog closes itself when the button is pressed.
        builder.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        builder.show();
    }

    /**
     * Deletes without asking; confirmDeleteMessage is the path that asks first. A null message id
     * does nothing.
     */
    public static void deleteMessage(final FragmentActivity activity, String messageId) {
        if (messageId != null) {
            String userId = new ViewModelProvider(activity).get(MainViewModel.class).getUserRights().getUserId();
            if (userId != null) {
                DbRefs.inboxRef(userId).child(messageId).removeValue();
            } else {
                Log.w("Message Helper", "deleteMessageWithConfirmation(): no user logged in");
            }
        }
    }

    /**
     * Nothing is shown when the id is null; on OK the work is handed to deleteMessage.
     */
    public static void confirmDeleteMessage(final FragmentActivity activity, String messageId) {
        if (messageId != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.messageReallyWantToDelete);

            builder.setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    deleteMessage(activity, messageId);
                }
            });
            builder.setNegativeButton(R.string.No, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });
            builder.show();
        }
    }

    /**
     * Reads the inbox once and marks each child key as read, with one write per message; an empty
     * inbox leads to no writes.
     */
    public static void markAllMessagesAsRead(final FragmentActivity activity) {
        String userId = new ViewModelProvider(activity).get(MainViewModel.class).getUserRights().getUserId();
        if (userId != null) {
            DbRefs.inboxRef(userId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    for (DataSnapshot msgSnap: snapshot.getChildren()) {
                        if (msgSnap != null) {
                            String msgId = msgSnap.getKey();
                            // Each call looks up the user id again rather than reusing the one
                            // read above.
                            markMessageAsRead2(activity, msgId);
                        }
                    }
                }

                // A cancelled read does nothing, so no message gets marked.
                @Override
                public void onCancelled(DatabaseError error) {
                }
            });

        } else {
            Log.w("Message Helper", "markMessageAsRead(): no user logged in");
        }
    }

    /**
     * Setting status back to "unread" undoes markMessageAsRead2 on the same child.
     */
    public static void markMessageAsNew2(final FragmentActivity activity, String messageId) {
        if (messageId != null) {
            String userId = new ViewModelProvider(activity).get(MainViewModel.class).getUserRights().getUserId();
            if (userId != null) {
                DbRefs.inboxRef(userId).child(messageId).child("status").setValue("unread");
            } else {
                Log.w("Message Helper", "markMessageAsNew(): no user logged in");
            }
        }
    }

    public static void markMessageAsRead2(final FragmentActivity activity, String messageId) {
        if (messageId != null) {
            String userId = new ViewModelProvider(activity).get(MainViewModel.class).getUserRights().getUserId();
            if (userId != null)
                DbRefs.inboxRef(userId).child(messageId).child("status").setValue("read");
            else
                Log.w("Message Helper", "markMessageAsRead(): no user logged in");
        }
    }

    /**
     * Loads the message once; a null id, no signed-in user or a missing message node shows
     * nothing.
     */
    public static void showMessage(final FragmentActivity activity, final String messageId) {
        if (messageId != null) {
            String userId = new ViewModelProvider(activity).get(MainViewModel.class).getUserRights().getUserId();
            if (userId == null) {
                Log.w("Message Helper", "showMessage(): no user logged in");
                return;
            }
            DbRefs.inboxMessageRef(userId, messageId).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    // Maps the snapshot onto MessageItem; the result is null when the node does
                    // not exist, and then nothing is shown.
                    MessageItem messageItem = snapshot.getValue(MessageItem.class);
                    if (messageItem == null)
                        return;

                    // Each missing field falls back to a string resource, so the dialog has text
                    // for title, body, sender and time.
                    String TITLE = activity.getString(R.string.messageNoMessageTitleDefault);
                    if (messageItem.getTitle() != null)
                        TITLE = messageItem.getTitle();

                    String TEXT = activity.getString(R.string.messageNoMessageTextDefault);
                    if (messageItem.getText() != null)
                        TEXT = messageItem.getText();

                    String SENDERID = activity.getString(R.string.messageUnknownSenderDefault);
                    if (messageItem.getSenderId() != null)
                        SENDERID = messageItem.getSenderId();

                    String SENDTIME = activity.getString(R.string.messageUnknownSendTimeDefault);
                    if (messageItem.getSendTime() != null) {
                        Date date = new Date(messageItem.getSendTime());
                        // The send time is given to Date as milliseconds since the epoch and
                        // printed day first, then month, year and a 24-hour time; the pattern has
                        // no explicit locale.
                        SENDTIME = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                            .format(new Date(messageItem.getSendTime()));
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(TITLE)
                        .setMessage("Neue Nachricht von " + SENDERID + "\r\n" +
                                " am " + SENDTIME + "\r\n" +
                                TEXT)
                        .setPositiveButton(R.string.messageButtonMarkRead, new DialogInterface.OnClickListener() {
                            // Marking as read only changes the status; the message stays in the
                            // inbox.
                            public void onClick(DialogInterface dialog, int id) {
                                markMessageAsRead2(activity, messageId);
                            }
                        })
                        .setNegativeButton(R.string.messageButtonDelete, new DialogInterface.OnClickListener() {
                            // Deleting opens a second confirmation dialog before anything is
                            // removed.
                            public void onClick(DialogInterface dialog, int id) {
                                confirmDeleteMessage(activity, messageId);
                            }
                        });

                    builder.show();
                }

                @Override
                public void onCancelled(DatabaseError error) {
                }
            });
        }
    }
}
