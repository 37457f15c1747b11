/*
 * Connects the inbox list to the activity-wide main view model. Every user action is routed to a
 * static MessageHelper call by message id. The list is never edited here: it changes only when the
 * observed LiveData emits and submitList hands the new list to the adapter. Menu entries, row
 * clicks and the two toolbar buttons all act through the activity.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.adapter.MessageAdapter;
import app.data.Message;
import app.databinding.MessageListBinding;
import app.freight.MessageHelper;
import app.viewmodel.MainViewModel;

/**
 * The signed-in user's inbox from Room; the actions write to messages/inbox/<uid> through MessageHelper,
 * and the sync brings the change back into the list.
 */
public class MessageListFragment extends Fragment {

    private MessageListBinding binding;
    private MainViewModel viewModel;
    /**
     * Created anew with each view, so it is attached only to the current list.
     */
    private MessageAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MessageListBinding.inflate(inflater, container, false);
        // getActivity() is passed without a check, so the fragment must be attached when its view
        // is created.
        viewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);

        adapter = new MessageAdapter();
        binding.listViewMessageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.listViewMessageList.setAdapter(adapter);

        adapter.setListener(new MessageAdapter.MessageListener() {
            @Override
            public boolean onMenuItemAction(MenuItem item, Message message) {
                // Returning true marks a menu item as handled. Unknown ids return false so that
                // other handlers may take them.
                switch (item.getItemId()) {
                    case R.id.item_showMessage:
                        // Opening from the menu does the same as a plain row click below.
                        MessageHelper.showMessage(getActivity(), message.messageId);
                        return true;
                    case R.id.item_markMessageRead:
                        // Read and unread changes use the "2" variants of the helper calls.
                        MessageHelper.markMessageAsRead2(getActivity(), message.messageId);
                        return true;
                    case R.id.item_markMessageUnread:
                        MessageHelper.markMessageAsNew2(getActivity(), message.messageId);
                        return true;
                    case R.id.item_deleteMessage:
                        MessageHelper.confirmDeleteMessage(getActivity(), message.messageId);
                        return true;
                    default:
                        return false;
                }
            }

            @Override
            public void onItemClick(Message message) {
                MessageHelper.showMessage(getActivity(), message.messageId);
            }

            @Override
            public void onItemLongClick(Message message) {
            }
        });

        binding.imageButtonDeleteAllMessages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageHelper.showDeleteAllMessagesConfirmation(getActivity());
            }
        });

        binding.imageButtonMarkAllRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageHelper.markAllMessagesAsRead(getActivity());
            }
        });

        // null when nobody is signed in (the menu only opens this screen for signed-in users).
        LiveData<List<Message>> messages = viewModel.loadMessages();
        // When loadMessages returns null, no observer is attached and the list stays empty.
        if (messages != null) {
            messages.observe(getViewLifecycleOwner(), new Observer<List<Message>>() {
                @Override
                public void onChanged(List<Message> list) {
                    // Each emitted list goes straight to the adapter; rows change only through
                    // this path.
                    adapter.submitList(list);
                }
            });
        }

        ((AdvertisementHost) getActivity()).showHideAdvertisementFragment();
        ((AdvertisementHost) getActivity()).setKeepScreenActive(false);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view hierarchy is not held past onDestroyView.
        binding = null;
    }
}
