/*
 * Form for requesting a new club. onCreateView wires the send button and, when a user id is known,
 * loads that user in the background and pre-fills alias, names and the e-mail placeholder through
 * fillForm. submitRequest gathers the form into a ClubRequestItem, adds fixed values, checks it in
 * three stages and writes it to the reference from DbRefs.newClubRequestRef, then returns to the
 * previous screen.
 */
package de.caldetix.android.freightweight;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.auth.FirebaseAuth;

import de.caldetix.android.dbHelpers.ClubRequestItem;

import app.data.UserEntity;
import app.databinding.FragmentRequestNewClubBinding;
import app.freight.DbRefs;
import app.viewmodel.MainViewModel;

import androidx.navigation.Navigation;

public class ClubRequestNewClub extends Fragment {

    private FragmentRequestNewClubBinding binding;
    private View rootView; // No references to UI components shall be hold statically.
    private MainViewModel viewModel;


    /**
     * Checks run in order: any null field stops with a toast; then an empty alias, first name,
     * last name, club name, e-mail or user key; then any of the three consent boxes left
     * unchecked. Club link and other notes may be empty.
     */
    private void submitRequest() {

        // This toast does not end the method; a missing user id is then caught by the null check
        // on userKey below, which shows a second toast and returns.
        if(viewModel.getCurrentUserId().getValue() == null)
        {
            Toast.makeText(getActivity(), "Das können nur einglogte Beutzer tun!", Toast.LENGTH_LONG).show();
        }
        ClubRequestItem requestItem = new ClubRequestItem();
        requestItem.userKey = viewModel.getCurrentUserId().getValue();
        requestItem.alias =         binding.textViewClubRequesterAlias.getText().toString();
        requestItem.firstName =     binding.textViewClubRequesterFirstName.getText().toString();
        requestItem.lastName =      binding.textViewClubRequesterLastName.getText().toString();
        requestItem.clubName =      binding.editTextNewClubName.getText().toString();
        requestItem.clubLink =      binding.editTextNewClubLink.getText().toString();
        requestItem.otherNotes =    binding.editTextNewClubOtherNotes.getText().toString();
        requestItem.email =         binding.textViewClubRequesterEMail.getText().toString();
        // "hidden" stands for the signed-in user's address, which is sent in its place
        if(requestItem.email.equals("hidden") && FirebaseAuth.getInstance().getCurrentUser() != null)
            requestItem.email = FirebaseAuth.getInstance().getCurrentUser().getEmail();
        requestItem.agreeToBeOfAge =        binding.checkBoxAgreeToBeOffAge.isChecked();
        requestItem.agreeToMail =       binding.checkBoxNewCLubRequesterAgreeToReceiveMail.isChecked();
        requestItem.agreeRights =        binding.checkBoxYesIhaveRightsToUseTheName.isChecked();
        // Fixed values the form does not ask for: request id 0, an empty location key, the country
        // key "idGermany" and the location name "Main Location".
        requestItem.requestId = 0;
        requestItem.locationKey =   "";
        requestItem.countryKey =    "idGermany";
        requestItem.locationName =  "Main Location";

        if( requestItem.alias == null || requestItem.firstName == null || requestItem.lastName == null || requestItem.clubName == null || requestItem.clubLink == null
            || requestItem.otherNotes == null || requestItem.email == null || requestItem.userKey == null ){

            Toast.makeText(getActivity(),"Bitte überprüfen Sie Ihre Eingaben und versuchen Sie es erneut",Toast.LENGTH_SHORT).show();
            return;
        }
        if(requestItem.alias.length() == 0 || requestItem.firstName.length() == 0 || requestItem.lastName.length() == 0 || requestItem.clubName.length() == 0
            || requestItem.email.length() == 0 || requestItem.userKey.length() == 0 ){

            Toast.makeText(getActivity(),"Bitte überprüfen Sie Ihre Eingaben und versuchen Sie es erneut",Toast.LENGTH_SHORT).show();
            return;
        }

        if( requestItem.agreeToMail == false || requestItem.agreeRights == false || requestItem.agreeToBeOfAge == false ){
            Toast.makeText(getActivity(),"Nur wenn Sie allen drei Punkten Zustimmen können, können Sie einen Club beantragen",Toast.LENGTH_SHORT).show();
            return;
        }

        // The write is not awaited; the confirmation toast and the navigation follow at once.
        DbRefs.newClubRequestRef().setValue(requestItem);
        Toast.makeText(getActivity(),"Ihre Anfrage wurde versendet. Bitte haben Sie etwas Geduld, die Bearbeitung kann 1-2 Tage dauern.",Toast.LENGTH_SHORT).show();

        // Navigates up from the send button's view to the previous destination.
        Navigation.findNavController(binding.buttonSendRequestClubNow).navigateUp();


    }

    /**
     * Copies the loaded user's alias and names into the form; called only from the background
     * lookup, after it has checked that the binding still exists.
     */
    private void fillForm(UserEntity user)
    {
        binding.textViewClubRequesterAlias.setText(user.userAlias);
        // The e-mail field shows "hidden" instead of the address; submitRequest sends the
        // signed-in user's address for it.
        binding.textViewClubRequesterEMail.setText("hidden");
        binding.textViewClubRequesterFirstName.setText(user.userFirstName);
        binding.textViewClubRequesterLastName.setText(user.userLastName);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Its return value is ignored; the view used comes from the binding inflated below.
        super.onCreateView(inflater, container, savedInstanceState);

        binding = FragmentRequestNewClubBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        viewModel = new ViewModelProvider(getActivity())
                .get(MainViewModel.class);

        binding.buttonSendRequestClubNow.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { submitRequest(); } });

        // The lookup runs only when a user id is known; otherwise a toast appears and the form
        // stays empty.
        if(viewModel.getCurrentUserId().getValue() != null) {
            final String loggedInUser = viewModel.getCurrentUserId().getValue();
            new AsyncTask<String, Void, UserEntity>() {
                @Override
                protected UserEntity doInBackground(String... strings) {
                    String uid = strings[0];
                    return viewModel.findUser(uid);
                }
                @Override
                protected void onPostExecute(UserEntity userEntity) {
                    // A null binding means the view was destroyed before the lookup finished; a
                    // null user leaves the form empty.
                    if (binding == null || userEntity == null) {
                        return;
                    }
                    fillForm(userEntity); // output into UI
                }
            }.execute(loggedInUser);
        } else {
            Toast.makeText(getActivity(), "Das können nur einglogte Beutzer tun!", Toast.LENGTH_LONG).show();
        }

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
