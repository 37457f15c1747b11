/*
 * Inflates a static layout and returns its root. It keeps no binding field and attaches no
 * listeners, so there is nothing to release in onDestroyView.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.databinding.MaintenanceModeActiveBinding;

/**
 * Shown while the project properties have maintenance mode switched on.
 */
public class MaintenanceModeActiveFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return MaintenanceModeActiveBinding.inflate(inflater, container, false).getRoot();
    }
}
