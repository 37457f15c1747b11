/*
 * Fragment that only inflates its layout through view binding and returns it, with no listeners or
 * logic.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.databinding.FragmentNoAdvertismentBinding;

/**
 * A simple {@link Fragment} subclass.
 */
public class NoAdvertismentFragment extends Fragment {
    private View rootView;
    private FragmentNoAdvertismentBinding binding;

    public NoAdvertismentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentNoAdvertismentBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the binding so the fragment, which can outlive its view, keeps no reference to
        // the destroyed view hierarchy.
        binding = null;
    }
}
