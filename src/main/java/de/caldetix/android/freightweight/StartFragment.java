/*
 * Inflates the start screen and sets up two navigation buttons. Continue fires an action defined
 * on this fragment to reach club selection. The notes button uses a direction built by
 * NavGraphDirections. The activity is asked to show or hide its advertisement while the view is
 * created.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.databinding.FragmentStartBinding;

/**
 * The start screen (destination of toStart): continue leads on to the club list, the second
 * button to the data-security notes.
 */
public class StartFragment extends Fragment {
    private FragmentStartBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStartBinding.inflate(inflater, container, false);
        ((AdvertisementHost) getActivity()).showHideAdvertisementFragment();
        binding.buttonContinueStartApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The action id is tied to this fragment, so it works only while the start screen
                // is the current destination.
                Navigation.findNavController(view).navigate(R.id.action_startFragment_to_clubSelectFragment);
            }
        });
        binding.buttonDataSecurityNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(NavGraphDirections.toDataSecurityNotes());
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view hierarchy is not held after onDestroyView.
        binding = null;
    }
}
