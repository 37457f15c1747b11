/*
 * Shows and edits the settings of one numbered output on a connected device through the service
 * held by the shared view model. The fragment holds the RxOutputConfig object it takes from the
 * service when the view is created, and it replaces that object whenever the view model publishes
 * a new one. Each button or check box changes one value, sends a set request and then a read-back
 * request. The screen is refreshed from the observed reply, not from the local change. The output
 * count reported by the service limits how far the output number can step.
 */
package de.caldetix.android.freightweight;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.AldaVanPortConfigBinding;
import app.task.CommandFrame;
import app.task.OutputMode;
import app.task.RxOutputConfig;
import app.task.AldaVanService2;
import app.aldavan.AldaVanViewModel;

public class AldaVanPortConfigFragment extends Fragment {


  // This property is only valid between onCreateView and
  // onDestroyView.
  private AldaVanPortConfigBinding binding;
  private View rootView;
  private AldaVanViewModel viewModel;
  private ArrayAdapter<CommandFrame> functionAdapter;
  private ArrayAdapter<OutputMode> typeAdapter;
  /**
   * Last output count published by the view model. It is the upper bound for the plus button and
   * stays 0 until the first count arrives.
   */
  private int portCount;
  /**
   * Set by the connection-state observer, where any non-zero status counts as connected. Only
   * sendPortRequest checks it.
   */
  private boolean connected;
  private RxOutputConfig portConfig;
  /**
   * Counts refreshViews calls. It is shown only in the diagnostic text line.
   */
  private int updateCount;
  /**
   * Amount each min/max button moves a value in one click.
   */
  private final int stepSize = 100;

  /**
   * Asks the service for the full config of the current output number. The reply comes back
   * through the getRxOutputConfig observer, which calls refreshViews.
   */
  private void sendPortRequest()
  {
    if(!connected) {
      Toast.makeText(getActivity(), R.string.error_no_connection_to_level, Toast.LENGTH_SHORT).show();
      return;
    }

    viewModel.getService().requestOutputConfig(portConfig.outputNr);
  }

  private void updatePositionLabel() {
    // The label is 1-based: outputNr 0 with portCount 8 reads "1 von 8".
    binding.textViewOutputNr.setText((portConfig.outputNr + 1) + " von " + portCount);
  }

  /**
   * refreshViews looks up spinner positions in these two adapters, so both must be set before a
   * config is shown.
   */
  private void setupSpinners() {
    functionAdapter = null;
    typeAdapter = null;

    functionAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, CommandFrame.ALL);
    functionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    binding.spinnerOutputFunction.setAdapter(functionAdapter);

    typeAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, OutputMode.ALL);
    typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    binding.spinnerOutputType.setAdapter(typeAdapter);
  }

  private void refreshViews() {
    updatePositionLabel();
    ++updateCount;

    // Diagnostic line showing the refresh count and the current function and type.
    binding.textViewRxMac.setText("Update Cnt "+updateCount+", func="+portConfig.function.getCode()+"="+portConfig.function.getName()+", Type="+portConfig.type.getName());
    binding.checkBoxFailsaveActive.setChecked(portConfig.failSave);
    binding.checkBoxOutputReverse.setChecked(portConfig.reverse);
    binding.checkBoxParkModeActive.setChecked(portConfig.parkMode);

    // Each lookup has its own try block, so a failure on the function spinner still lets the type
    // spinner update.
    try {
      int pos = functionAdapter.getPosition(portConfig.function);
      binding.spinnerOutputFunction.setSelection(pos);

    } catch (Exception ex){
      ex.printStackTrace();
    }


    try {
      int pos = typeAdapter.getPosition(portConfig.type);
      binding.spinnerOutputType.setSelection(pos);

    } catch (Exception ex){
      ex.printStackTrace();
    }

    // Both bars span 0..0xFFFF, that is 0..65535, the same upper bound the max-plus button clamps
    // to. setMin exists only from API 26 (O); on older versions the minimum stays at its default
    // of 0.
    binding.progressBarOutputMaxValue.setMax(0xFFFF);
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      binding.progressBarOutputMaxValue.setMin(0);
    }
    binding.progressBarOutputMaxValue.setProgress(portConfig.maxValue);

    binding.progressBarOutputMinValue.setMax(0xFFFF);
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      binding.progressBarOutputMinValue.setMin(0);
    }
    binding.progressBarOutputMinValue.setProgress(portConfig.minValue);

  }

  @Override
  public View onCreateView(
          @NonNull LayoutInflater inflater, ViewGroup container,
          Bundle savedInstanceState
  ) {

    binding = AldaVanPortConfigBinding.inflate(inflater, container, false);
    rootView = binding.getRoot();

    // Scoped to the activity, so other fragments of the same activity get the same view model and
    // service.
    viewModel = new ViewModelProvider(getActivity()).get(AldaVanViewModel.class);
    // Gives the button handlers a config object to work on before the first LiveData update
    // arrives.
    portConfig = viewModel.getService().getRxOutputConfig();

    viewModel.getConnectionState().observe(getViewLifecycleOwner(), new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer status) {
        connected = status != 0;
        // Every connection change asks for the output count again.
        viewModel.getService().requestOutputCount(); // request output count
      }
    } );

    viewModel.getOutputCount().observe(getViewLifecycleOwner(), new Observer<Integer>() {
      @Override
      public void onChanged(@Nullable Integer status) {
        portCount = status;
        updatePositionLabel();
      }
    } );

    viewModel.getRxOutputConfig().observe(getViewLifecycleOwner(), new Observer<RxOutputConfig>() {
      @Override
      public void onChanged(@Nullable RxOutputConfig status) {
        // The new object replaces the local one, so later button clicks edit the values just
        // received.
        portConfig = status;
        updatePositionLabel();
        refreshViews();
      }
    } );



    setupSpinners();

    updatePositionLabel();

    // Initial count request, so the plus button has a bound soon after the screen opens.
    viewModel.getService().requestOutputCount(); // request output count

    binding.buttonRequestOutputCnt.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        viewModel.getService().requestOutputCount(); // request output count
      }
    });


    binding.buttonOutputNrMinus.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Lower bound is 0. The number changes locally first, so the label updates at once, and
        // the request is sent even when the number did not move.
        if(portConfig.outputNr>0) {
          --portConfig.outputNr;
        }
        updatePositionLabel();
        sendPortRequest();
      }
    });

    binding.buttonOutputNrPlus.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Upper bound is portCount-1. With portCount 0 the number never moves up.
        if(portConfig.outputNr < (portCount-1) ) {
          ++portConfig.outputNr;
        }
        updatePositionLabel();
        sendPortRequest();
      }
    });


    binding.buttonOutputMaxValueMinus.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Keeps max above min. With min 1000 and max 1150, max becomes 1050. With max 1080, 1080
        // is not above 1100, so max becomes 1001.
        if(portConfig.maxValue>(portConfig.minValue+stepSize)) {
          portConfig.maxValue -= stepSize;
        } else {
          portConfig.maxValue = portConfig.minValue+1;
        }

        // Set, then read back. The progress bars change only when the read-back reply reaches the
        // config observer.
        viewModel.getService().setOutputMaxValue(portConfig.outputNr, portConfig.maxValue);
        viewModel.getService().requestOutputMaxValue(portConfig.outputNr);
      }
    });

    binding.buttonOutputMaxValuePlus.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 65435 is 65535 minus the step. Max 65500 is clamped to 65535, not raised to 65600.
        if(portConfig.maxValue<65435) {
          portConfig.maxValue += stepSize;
        } else {
          portConfig.maxValue = 65535;
        }
        viewModel.getService().setOutputMaxValue(portConfig.outputNr, portConfig.maxValue);
        viewModel.getService().requestOutputMaxValue(portConfig.outputNr);
      }
    });

    binding.buttonOutputMinValueMinus.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Stops at 0: min 250 becomes 150, and min 80 becomes 0.
        if(portConfig.minValue>stepSize) {
          portConfig.minValue -= stepSize;
        } else {
          portConfig.minValue = 0;
        }

        viewModel.getService().setOutputMinValue(portConfig.outputNr, portConfig.minValue);
        viewModel.getService().requestOutputMinValue(portConfig.outputNr);
      }
    });

    binding.buttonOutputMinValuePlus.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Keeps min below max. With min 1000 and max 1050, 1000 is not below 950, so min becomes
        // 1049.
        if(portConfig.minValue<(portConfig.maxValue-stepSize)) {
          portConfig.minValue += stepSize;
        } else {
          portConfig.minValue = portConfig.maxValue-1;
        }

        viewModel.getService().setOutputMinValue(portConfig.outputNr, portConfig.minValue);
        viewModel.getService().requestOutputMinValue(portConfig.outputNr);
      }
    });


    binding.checkBoxFailsaveActive.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Sends the inverse of the stored value, not the check box state. The box then follows the
        // read-back through refreshViews.
        boolean failSave = !portConfig.failSave;
        viewModel.getService().setOutputFailSave(portConfig.outputNr, failSave);
        viewModel.getService().requestOutputFailSave(portConfig.outputNr);
      }
    });

    binding.checkBoxOutputReverse.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        boolean reverse = !portConfig.reverse;
        viewModel.getService().setOutputReverse(portConfig.outputNr, reverse);
        viewModel.getService().requestOutputReverse(portConfig.outputNr);
      }
    });

    binding.checkBoxParkModeActive.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        boolean park = !portConfig.parkMode;
        viewModel.getService().setOutputParkMode(portConfig.outputNr, park);
        viewModel.getService().requestOutputParkMode(portConfig.outputNr);
      }
    });

    binding.spinnerOutputFunction.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

        CommandFrame newCmd = functionAdapter.getItem(pos);

        // Entries equal to CommandFrame.UNDEFINED are never sent to the device.
        if(!newCmd.equals(CommandFrame.UNDEFINED)) {
          viewModel.getService().setOutputFunction(portConfig.outputNr, newCmd);
          viewModel.getService().requestOutputFunction(portConfig.outputNr);
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {

      }
    });

    binding.buttonSaveAll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // One save request for all settings, sent to the address from
        // AldaVanService2.getBroadcastAddress().
        viewModel.getService().saveAll( AldaVanService2.getBroadcastAddress() );
      }
    });

    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The binding is cleared, so it is not used after the view is gone.
    binding = null;
  }
}
