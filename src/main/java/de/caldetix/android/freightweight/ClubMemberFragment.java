/*
 * Lists the members of a club and lets club admins change them. Members come from
 * MainViewModel.getMembers. The floating button opens a user search, and the key picked there
 * comes back through the activity-scoped DateTimeViewModel, whose observer asks MainViewModel to
 * request membership. Row menus set a member's level or remove the member. selectedUserKey links
 * these paths: row clicks, menu actions and search results set it, and the floating button passes
 * it to the search screen. Each edit path first checks viewModel.getUserRights().isAdmin() and
 * shows a toast to non-admins.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import app.adapter.ClubMemberAdapter;
import app.data.ClubMember;
import app.databinding.ClubMemberListBinding;
import app.freight.UserLevels;
import app.viewmodel.DateTimeViewModel;
import app.viewmodel.MainViewModel;

import androidx.navigation.Navigation;

public class ClubMemberFragment extends Fragment {

    private View rootView;

    private MainViewModel viewModel;
    /**
     * Activity-scoped DateTimeViewModel, used here only to bring back the user key picked on the
     * search screen.
     */
    private DateTimeViewModel searchViewModel;
    private ClubMemberAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    String clubKey;
    private ClubMemberListBinding binding;
    /**
     * Last user key chosen by row click, menu action or search result; package-private and null
     * until first set.
     */
    String selectedUserKey;

    private String tag="ClubMembersFragment";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ClubMemberListBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        viewModel = new ViewModelProvider(getActivity())
                .get(MainViewModel.class);
        searchViewModel = new ViewModelProvider(getActivity())
                .get(DateTimeViewModel.class);



        clubKey = ClubMemberFragmentArgs.fromBundle(getArguments()).getClubID();

        // LiveData also delivers the current value when the observer attaches. Non-admins get the
        // toast on every delivery, an empty key included. For admins a null or empty key is
        // ignored; any other key requests membership and the key is then reset to "", so a later
        // delivery, e.g. after the view is recreated, does not repeat the request.
        searchViewModel.getSelectedUserKey().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if(viewModel.getUserRights().isAdmin() == true) {
                    if(s == null || s.length() == 0) return;
                    selectedUserKey = s;
                    viewModel.requestMembership(clubKey, s);
                    searchViewModel.setSelectedUserKey("");
                } else {
                    Toast.makeText(getActivity(),R.string.text_you_have_no_right_to_edit_club, Toast.LENGTH_SHORT).show();
                }
            }
        });


        binding.clubMemberListView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());

        adapter = new ClubMemberAdapter();
        binding.clubMemberListView.setLayoutManager(layoutManager);
        binding.clubMemberListView.setAdapter(adapter);

        // Found through the root view by id rather than through a binding field. Admins go to the
        // user search with the current selectedUserKey, a null key passed as ""; non-admins get a
        // toast.
        binding.getRoot().findViewById(R.id.floatingAddClubMember).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewModel.getUserRights().isAdmin() == true) {
                    ClubMemberFragmentDirections.AddMemberAction action = ClubMemberFragmentDirections.toFindUser();
                    if (selectedUserKey == null)
                        selectedUserKey = "";
                    action.setUserID(selectedUserKey);
                    Navigation.findNavController(rootView).navigate(action);
                } else {
                    Toast.makeText(getActivity(), R.string.text_you_have_no_right_to_edit_club, Toast.LENGTH_SHORT).show();
                }
            }
        });



        adapter.setListener(new ClubMemberAdapter.ClubMemberListener() {

            @Override
            public void onItemLongClick(ClubMember clubMember) {
            }

            @Override
            public void onItemClick(ClubMember clubMember) {
                // A plain click only remembers the member's key; nothing is changed.
                selectedUserKey = clubMember.userKey;
            }

            // For non-admins returns false without acting, so the menu item counts as not handled.
            // For admins the member's key is stored and a CLUB_MEMBER_EDIT analytics event is
            // logged before the chosen item is carried out.
            @Override
            public boolean onMenuItemAction(MenuItem item, ClubMember clubMember) {
                if(viewModel.getUserRights().isAdmin() == false) {
                    Toast.makeText(getActivity(), "Sie haben keine Berechtigung den Benutzer Status zu ändern.\r\nDas können nur Club Admins", Toast.LENGTH_SHORT).show();
                    return false;
                }
                selectedUserKey = clubMember.userKey;
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "CLUB_KEY");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Club key");
                bundle.putString(FirebaseAnalytics.Param.VALUE, clubKey);
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "CLUB_MEMBER_EDIT");
                // Log and analyze user actions
                viewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                // Each level entry calls setMemberAccess with the member key, a flag and a
                // UserLevels constant; the guest entry passes false and the other three level
                // entries pass true. Delete removes the member from this club. Any other item
                // returns false.
                switch (item.getItemId()) {
                    case R.id.item_makeLevel:
                        Toast.makeText(getActivity(), "Make Level Selected",Toast.LENGTH_SHORT).show();
                        viewModel.setMemberAccess(selectedUserKey, true, UserLevels.levelWaage);
                        return true;
                    case R.id.item_makeClubMember:
                        Toast.makeText(getActivity(), "Make Club Member Selected",Toast.LENGTH_SHORT).show();
                        viewModel.setMemberAccess(selectedUserKey, true, UserLevels.levelUser);
                        return true;
                    case R.id.item_makeClubGuest:
                        Toast.makeText(getActivity(), "Make Club Guest Selected",Toast.LENGTH_SHORT).show();
                        viewModel.setMemberAccess(selectedUserKey, false, UserLevels.levelGuest);
                        return true;
                    case R.id.item_makeClubAdmin:
                        Toast.makeText(getActivity(), "Make Club Admin Selected",Toast.LENGTH_SHORT).show();
                        viewModel.setMemberAccess(selectedUserKey, true, UserLevels.levelClubAdmin);
                        return true;
                    case R.id.item_deleteUser:
                        Toast.makeText(getActivity(), "Delete User Selected",Toast.LENGTH_SHORT).show();
                        viewModel.removeMember(clubKey, selectedUserKey);
                        return true;

                    default:
                        return false;
                }
            }
        });

        // The adapter's list is replaced with each member list the view model delivers while the
        // view lives.
        viewModel.getMembers(clubKey)
                .observe(getViewLifecycleOwner(), new Observer<List<ClubMember>>() {
                    @Override
                    public void onChanged(List<ClubMember> clubMembers) {
                        adapter.submitList(clubMembers);
                    }
                });



        // Send a log event:
        Bundle bundle = new Bundle();
        // View event: records the club key with the content type CLUB_MEMBER_VIEW, once per view
        // creation.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "CLUB_KEY");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Club key");
        bundle.putString(FirebaseAnalytics.Param.VALUE, clubKey);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "CLUB_MEMBER_VIEW");
        // Log and analyze user actions
        viewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be released after the view is destroyed.
        binding = null;
    }

}
