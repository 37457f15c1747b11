/*
 * Terms gate in front of the start screen. It shows the terms from a bundled HTML asset and a
 * checkbox that enables Continue; Continue stores the "AgreedToAgbKey" preference as true and
 * navigates to the start fragment. Once that preference is true, onViewCreated navigates on at
 * once, so the screen is passed over.
 */
package de.caldetix.android.freightweight;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import app.databinding.DashboardBinding;

import androidx.navigation.Navigation;

public class DashboardFragment extends Fragment {

    private View rootView;
    private DashboardBinding binding;

    private SharedPreferences preferences;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DashboardBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        binding.webViewAgb.loadUrl("file:///android_asset/dashboard_agb.html");
        // Must be set here, because onViewCreated reads the same preference right after
        // onCreateView returns.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean isAgreed = preferences.getBoolean("AgreedToAgbKey",false);
        binding.checkBoxAgree.setChecked(isAgreed);
        // Continue starts enabled only when agreement was stored before.
        binding.buttonContinue.setEnabled(isAgreed);
        ((AdvertisementHost)getActivity()).showHideAdvertisementFragment();
        // Only toggles the button; agreement is stored on Continue, and unchecking never clears a
        // stored true.
        binding.checkBoxAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.buttonContinue.setEnabled(binding.checkBoxAgree.isChecked());
            }
        });
        binding.buttonContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("AgreedToAgbKey",true);
                editor.apply();
                Navigation.findNavController(rootView).navigate(R.id.action_dashboardFragment_to_startFragment);
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // preferences is already set, since onViewCreated runs after onCreateView.
        boolean isAgreed = preferences.getBoolean("AgreedToAgbKey",false);
        if(isAgreed) {
            Navigation.findNavController(view).navigate(R.id.action_dashboardFragment_to_startFragment);
        }

    }
}
