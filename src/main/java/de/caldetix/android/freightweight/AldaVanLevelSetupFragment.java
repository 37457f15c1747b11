/*
 * Wires the setup widgets to commands on the shared view model. Each command goes through send,
 * which checks isConnected and then hands the view model's commands object to a Command lambda.
 * The firmware fragment reuses these static helpers. Observers fill the voltage, limit and
 * brightness widgets, while user actions write back as commands.
 */
package de.caldetix.android.freightweight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import java.util.Locale;

import app.aldavan.AldaVanViewModel;
import app.databinding.AldaVanLevelSetupBinding;
import app.task.AldaVanService2;

/**
 * Level setup: tare, calibration, low-battery limit, display brightness and text, saving the
 * settings in the level, and the way to the port config and firmware screens.
 */
public class AldaVanLevelSetupFragment extends Fragment {
    private AldaVanLevelSetupBinding binding;
    private AldaVanViewModel viewModel;

    /**
     * Single-method callback, so each caller supplies only the command and send decides whether it
     * runs.
     */
    interface Command {
        void send(AldaVanService2.TcbCommands commands);
    }

    /** Tells the user when there is no connection to the level. */
    static boolean isConnected(Fragment fragment, AldaVanViewModel viewModel) {
        // A null or zero connection state counts as disconnected; any other value counts as
        // connected.
        Integer state = viewModel.getConnectionState().getValue();
        if (state == null || state == 0) {
            Toast.makeText(fragment.getActivity(), R.string.error_no_connection_to_level, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /** Sends a command to the level if it is connected. */
    static void send(Fragment fragment, AldaVanViewModel viewModel, Command command) {
        if (isConnected(fragment, viewModel)) {
            command.send(viewModel.getCommands());
        }
    }

    /**
     * Starts from the shown text, not the stored value, so repeated clicks add up before the level
     * reports back. A comma is accepted as decimal separator: "11,8" with delta 0.1 gives 11.9,
     * which is shown and sent.
     */
    private void sendLowBattVoltage(float delta) {
        float value;
        try {
            value = Float.parseFloat(binding.textLowBattVoltageValue.getText().toString().replace(',', '.')) + delta;
        } catch (NumberFormatException e) {
            // If the text does not parse, the last observed limit is used without delta, or 0 when
            // none has arrived yet.
            value = viewModel.getLowBatteryVoltage().getValue() == null ? 0f : viewModel.getLowBatteryVoltage().getValue();
        }
        // Copied into a final local because the lambda below can capture only effectively final
        // values.
        final float voltage = value;
        // Written with a dot and one decimal, so the next parse reads it back without the comma
        // replacement.
        binding.textLowBattVoltageValue.setText(String.format(Locale.US, "%.1f", voltage));
        send(this, viewModel, c -> c.setLowBattVoltage(voltage));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AldaVanLevelSetupBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(AldaVanViewModel.class);
        final int broadcast = AldaVanService2.getBroadcastAddress();

        viewModel.getBatteryVoltage().observe(getViewLifecycleOwner(),
                v -> binding.textViewBatteryVoltage.setText(String.format(Locale.GERMANY, "%.2f V", v)));
        viewModel.getLowBatteryVoltage().observe(getViewLifecycleOwner(),
                v -> binding.textLowBattVoltageValue.setText(String.format(Locale.US, "%.1f", v)));
        viewModel.getDisplayBrightness().observe(getViewLifecycleOwner(),
                b -> binding.seekBarWeightDisplayBrighness.setProgress(b));

        binding.buttonLevelTara.setOnClickListener(v -> send(this, viewModel, c -> c.tareWeight()));
        // calibrates the level to the weight it shows now
        binding.buttonLevelCalibrate.setOnClickListener(v -> send(this, viewModel,
                c -> c.setWeightCorrection(broadcast, viewModel.getWeight().getValue())));
        binding.buttonLowBattVoltageMinus.setOnClickListener(v -> sendLowBattVoltage(-0.1f));
        binding.buttonLowBattVoltagePlus.setOnClickListener(v -> sendLowBattVoltage(0.1f));
        binding.seekBarWeightDisplayBrighness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skips progress set by the brightness observer, so a value that came from the
                // level is not sent back to it.
                if (fromUser) {
                    send(AldaVanLevelSetupFragment.this, viewModel, c -> c.setDisplayBrightness(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        binding.buttonAldaVanUpdateDisplayText.setOnClickListener(v -> send(this, viewModel,
                c -> c.setDisplayText(broadcast, binding.editAldaVanDisplayText.getText().toString())));
        binding.buttonSaveRxSettings.setOnClickListener(v -> send(this, viewModel, c -> c.saveSettings(broadcast)));
        // the port config screen reads the outputs from the level as it opens
        binding.buttonPortConfig.setOnClickListener(v -> {
            // Without a connection, isConnected shows its toast and the screen stays. The firmware
            // button below has no such check.
            if (isConnected(this, viewModel)) {
                Navigation.findNavController(v).navigate(R.id.aldaVanPortConfigFragment);
            }
        });
        binding.buttonFwManagement.setOnClickListener(
                v -> Navigation.findNavController(v).navigate(R.id.aldaVanFirmwareFragment));
        return binding.getRootLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view hierarchy is not held after onDestroyView.
        binding = null;
    }
}
