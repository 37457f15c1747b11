/*
 * Shows a bundled HTML page from the app's assets in a WebView and logs a SELECT_CONTENT analytics
 * event each time the view is created. The analytics object comes from the MainViewModel that the
 * host activity owns. The view binding lives only between onCreateView and onDestroyView.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.databinding.FragmentAppAboutBinding;
import app.viewmodel.MainViewModel;

public class AppAboutFragment extends Fragment
{
    private View rootView;

    private FragmentAppAboutBinding binding;

    private MainViewModel viewModel;


    // On Create View (Initial Create)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        binding = FragmentAppAboutBinding.inflate(inflater, container, false);
        rootView = binding.getRoot();

        // Scoped to the activity rather than the fragment, so this is the same MainViewModel
        // instance the other fragments of that activity get.
        viewModel = new ViewModelProvider(getActivity()).get(MainViewModel.class);

        binding.webViewAppHistory.loadUrl("file:///android_asset/AppHistory.html");

        // Send Analytics
        Bundle analyticBundle = new Bundle();
        analyticBundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "APP_ABOUT_HISTORY_VIEW");
        viewModel.getAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, analyticBundle);

        return rootView;
    }



    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy until
        // the fragment itself goes away.
        binding = null;
    }
}
