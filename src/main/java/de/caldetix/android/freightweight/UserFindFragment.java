/*
 * Lets the user search users by text and pick one, then hands the chosen key back through the
 * activity-scoped DateTimeViewModel and navigates up. Each query yields its own LiveData from
 * MainViewModel. searchUsers moves the single result observer from the previous LiveData to the
 * new one, so the list shows only the latest query. Tapping a list item only records its key; the
 * select button publishes that key.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import de.caldetix.android.holders.UserSelectAdapter;
import app.data.UserEntity;
import app.databinding.FindUserListBinding;
import app.viewmodel.DateTimeViewModel;
import app.viewmodel.MainViewModel;

import androidx.navigation.Navigation;

public class UserFindFragment extends Fragment {

    private FindUserListBinding binding;
    private RecyclerView.LayoutManager layoutManager;
    View rootView;

    private UserSelectAdapter userAdapter;
    private MainViewModel viewModel;
    private DateTimeViewModel selectionViewModel;
    private LiveData<List<UserEntity>> userLiveData;
    private Observer<List<UserEntity>> userObserver;
    /**
     * Starts as the userID navigation argument and is replaced by a valid item click. It is the
     * value the select button publishes.
     */
    String selectedUserId;

    /**
     * Detaches the shared observer from the previous query's LiveData first; otherwise results of
     * an older query could still reach the adapter and overwrite the list.
     */
    protected void searchUsers(String queryString) {
        if(userLiveData!=null && userLiveData.hasObservers()) {
            if(userObserver!=null) {
                userLiveData.removeObserver(userObserver);
            }
        }

        userLiveData = viewModel.findUsers(queryString);
        // Needs userObserver to be assigned already. Tying it to the view lifecycle owner removes
        // it when the view is destroyed.
        userLiveData.observe(getViewLifecycleOwner(), userObserver);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        binding = FindUserListBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        viewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);

        selectionViewModel = new ViewModelProvider(getActivity()).get(DateTimeViewModel.class);

        selectedUserId = UserFindFragmentArgs.fromBundle(getArguments()).getUserID();

        // The RecyclerView may assume its own size does not change with the list contents.
        binding.listViewSearchResults.setHasFixedSize(true);
        layoutManager =  new LinearLayoutManager(getActivity());
        userAdapter = new UserSelectAdapter();

        binding.listViewSearchResults.setLayoutManager(layoutManager);
        binding.listViewSearchResults.setAdapter(userAdapter);

        binding.imageButtonSelectUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key is published before navigating up, so the previous screen can read it
                // from the shared view model.
                selectionViewModel.setSelectedUserKey(selectedUserId);
                Navigation.findNavController(rootView).navigateUp();
            }
        });


        final TextView textView = binding.editTextOwner;
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                String val = s.toString();
                // Searches run on every text change, as soon as the view exists.
                if(UserFindFragment.this.rootView!=null) {
                    searchUsers(val);
                }
            }
        });

        binding.imageButtonFindNow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Reads the same editTextOwner field the text watcher listens to.
                String search = ((TextView) rootView.findViewById(R.id.editTextOwner)).getText().toString();
                searchUsers(search);
            }
        });

        userAdapter.setOnItemClickListener(new UserSelectAdapter.IOnItemClickListener() {
            @Override
            public void onItemLongClick(UserEntity UserEntity) {
            }

            @Override
            public void onItemClick(UserEntity UserEntity) {
                // A null entity or null key leaves the current selection unchanged and only logs
                // an error.
                if(UserEntity!=null) {
                    if (UserEntity.userKey != null) {
                        selectedUserId = UserEntity.userKey;
                        return;
                    }
                }
                Log.e("UserFindFragment", "Selected User ID == null" );
            }
        });

        // Assigned before the searchUsers call below, which observes with it.
        userObserver = new Observer<List<UserEntity>>() {
            @Override
            public void onChanged(List<UserEntity> item) {
                userAdapter.submitList(item);
            }
        };


        // Starts the first search with an empty query when the screen opens.
        searchUsers("");

        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
