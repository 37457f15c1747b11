/*
 * Inflates the screen and points its web view at an HTML page packaged in the app's assets. The
 * binding is dropped together with the view.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.databinding.DataSecurityNotesBinding;

/**
 * Shows the bundled data protection notes.
 */
public class DataSecurityNotesFragment extends Fragment
{
    private DataSecurityNotesBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataSecurityNotesBinding.inflate(inflater, container, false);

        binding.webViewDataProtection.loadUrl("file:///android_asset/DataProtection.html");

        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        binding = null;
    }
}
