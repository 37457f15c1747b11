/*
 * Edits a user's alias, first name, last name and e-mail. If a user key argument is given, it
 * loads that user on a background task; otherwise it starts with empty fields. On apply it checks
 * the name lengths, writes a UserNewEditItem to the database reference for the user key, logs an
 * analytics event and navigates up. The e-mail field shows a fixed mask instead of the stored
 * address, and an unchanged mask is sent as a null e-mail.
 */
package de.caldetix.android.freightweight;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import de.caldetix.android.dbHelpers.UserNewEditItem;
import de.caldetix.android.dbHelpers.UserRightsItem;

import app.data.UserEntity;
import app.databinding.FragmentAppUserDetailsBinding;
import app.freight.DbRefs;
import app.viewmodel.MainViewModel;

import androidx.navigation.Navigation;

public class UserNewEditFragment extends Fragment {


    private FragmentAppUserDetailsBinding binding;
    private MainViewModel viewModel;
    private String userId;
    private String clubKey;
    private View rootView;
    private final String TAG = "UserNewEditFragment";
    /**
     * Shown in place of the stored address. saveUser compares the field text with it exactly, so
     * editing even one character sends the text as an e-mail.
     */
    private static final String EMAIL_MASK = "*******@**************.***";

    /**
     * A null user clears all four fields, which is the state for a new user.
     */
    private void showUser(@Nullable UserEntity user)
    {
        if(user!=null) {
            // the e-mail address is never shown, only a mask
            binding.editUserEMail.setText(EMAIL_MASK);
            binding.editUserDetailAlias.setText(user.userAlias);
            binding.editUserDetailFirstName.setText(user.userFirstName);
            binding.editUserDetailLastName.setText(user.userLastName);
        } else {
            binding.editUserEMail.setText("");
            binding.editUserDetailAlias.setText("");
            binding.editUserDetailFirstName.setText("");
            binding.editUserDetailLastName.setText("");
        }
    }

    private void saveUser()
    {
        String alias = binding.editUserDetailAlias.getText().toString();
        String firstName = binding.editUserDetailFirstName.getText().toString();
        String lastName = binding.editUserDetailLastName.getText().toString();
        String EMail = binding.editUserEMail.getText().toString();
        // the unchanged mask is not an address: it is left out of the request
        if(EMail.equals(EMAIL_MASK)) EMail = null;

        // Checks run in order: alias, then first name, then last name. The first one under 4
        // characters shows its toast and stops the save, so nothing is written. For example, "Bob"
        // has 3 characters and is rejected.
        if(alias.length()<4) {
            Toast.makeText(UserNewEditFragment.this.getActivity(), R.string.pleaseGiveAtLeast4CharForAlias, Toast.LENGTH_SHORT).show();
            return;
        }

        if(firstName.length()<4) {
            Toast.makeText(UserNewEditFragment.this.getActivity(), R.string.pleaseGiveAtLeast4CharForFirstName, Toast.LENGTH_SHORT).show();
            return;
        }

        if(lastName.length()<4) {
            Toast.makeText(UserNewEditFragment.this.getActivity(), R.string.pleaseGiveAtLeast4CharForLastName, Toast.LENGTH_SHORT).show();
            return;
        }

        // Missing keys are passed on as empty strings rather than null.
        if(userId==null) {
            userId = "";
        }
        if(clubKey==null) {
            clubKey = "";
        }

        // The last argument is the id of the current user, taken from the view model's rights.
        UserNewEditItem item = new UserNewEditItem(userId, alias, firstName, lastName, EMail, clubKey, viewModel.getUserRights().getUserId());
        item.setUserFirstName( firstName );
        item.setUserLastName( lastName );
        item.setUserAlias( alias );

        UserRightsItem rightsItemUser = new UserRightsItem();
        rightsItemUser.setLevel( "user" );

        // Writes the item at the reference built from userId.
        DbRefs.userNewEditRef(userId).setValue(item);

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, "CAR_OWNER_PUBLIC_ALIAS");
        // The ""+ form turns a null alias into the text "null" rather than failing.
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, ""+item.getUserAlias());
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "CAR_OWNER_EDIT");

        viewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

        // Navigates up right after the write call, without waiting for any result.
        Navigation.findNavController(rootView).navigateUp();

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

        binding = FragmentAppUserDetailsBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        viewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);

        // A null or empty key means a new user, so no lookup is started.
        userId = UserNewEditFragmentArgs.fromBundle(getArguments()).getUserKey();
        // The clubKey argument is kept for the new user item.
        clubKey = UserNewEditFragmentArgs.fromBundle(getArguments()).getClubKey();

        binding.buttonUserDetailApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUser();
            }
        });

        if(userId!=null && userId.length()>0) {
            // findUser runs off the main thread in doInBackground, and onPostExecute fills the
            // fields on the main thread.
            new AsyncTask<String, Void, UserEntity>() {
                @Override
                protected UserEntity doInBackground(String... param) {
                    final String userId = param[0];

                    return viewModel.findUser(userId);
                }
                @Override
                protected void onPostExecute(UserEntity userEntity) {
                    // The view can be destroyed before the lookup finishes; the binding is then
                    // null, and the result is dropped.
                    if(binding == null) return;
                    showUser(userEntity);
                }
            }.execute(userId);
        } else {
            showUser(null);
        }


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this point, the binding-null check above stops late lookup results from touching
        // the views.
        binding = null;
    }
}
