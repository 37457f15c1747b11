package de.caldetix.android.freightweight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.databinding.FragmentAppOutdatedBinding;

/**
 * Shown when the project properties ask for a newer app version than this one.
 */
public class AppVersionOutdatedFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentAppOutdatedBinding.inflate(inflater, container, false).getRoot();
    }
}
