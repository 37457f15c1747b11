/*
 * Builds a read-only status screen. Each of four text views observes one LiveData of the
 * activity-scoped view model. The observers are bound to the view lifecycle, so they stop when the
 * view is destroyed. Nothing is sent to the level from here.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import java.util.Locale;

import app.aldavan.AldaVanViewModel;

/**
 * Shows what the connected level reports: weight, car id, battery voltage and program version.
 */
public class AldaVanLevelControlFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_aldavan_level_control, container, false);
        // Scoped to the activity, so this screen sees the same values as the other level
        // fragments.
        AldaVanViewModel viewModel = new ViewModelProvider(requireActivity()).get(AldaVanViewModel.class);
        TextView weight = view.findViewById(R.id.textLevelControlWeight);
        TextView carId = view.findViewById(R.id.textLevelControlCarId);
        TextView battery = view.findViewById(R.id.textLevelControlBattery);
        TextView version = view.findViewById(R.id.textLevelControlVersion);
        viewModel.getWeight().observe(getViewLifecycleOwner(),
                w -> weight.setText(getString(R.string.level_weight_value, w)));
        viewModel.getCarId().observe(getViewLifecycleOwner(), carId::setText);
        // The German locale gives a decimal comma: 12.5 shows as "12,50 V".
        viewModel.getBatteryVoltage().observe(getViewLifecycleOwner(),
                v -> battery.setText(String.format(Locale.GERMANY, "%.2f V", v)));
        viewModel.getProgramVersion().observe(getViewLifecycleOwner(), version::setText);
        return view;
    }
}
