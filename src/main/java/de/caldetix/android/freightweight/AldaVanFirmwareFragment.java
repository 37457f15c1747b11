/*
 * Binds the activity-scoped view model to the firmware screen. The device labels follow its
 * LiveData, and the release list is fetched again through switchMap whenever the device id
 * changes. A row click sets selected and redraws the list so the highlight moves, and the download
 * and transfer buttons act only on that selection. Every device command goes through
 * AldaVanLevelSetupFragment.send, which checks the connection state first and shows a toast
 * otherwise.
 */
package de.caldetix.android.freightweight;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.aldavan.AldaVanViewModel;
import app.aldavan.FirmwareDownloader;
import app.aldavan.FirmwareEntry;
import app.databinding.FragmentAldavanFirmwareBinding;
import app.task.AldaVanService2;

/**
 * Firmware of the level: the release list for its device id, download and transfer of a chosen
 * release, and the settings/reboot/factory-reset commands.
 */
public class AldaVanFirmwareFragment extends Fragment {
    private FragmentAldavanFirmwareBinding binding;
    private AldaVanViewModel viewModel;
    /**
     * Replaced as a whole by the list observer and read directly by the adapter. Each replacement
     * is followed by notifyDataSetChanged.
     */
    private final List<FirmwareEntry> entries = new ArrayList<>();
    /**
     * Null until the first row click. It is not cleared when the list is reloaded.
     */
    private FirmwareEntry selected;

    /** The device id as the firmware list names it: four hex digits. */
    private static String deviceIdText(Integer id) {
        // Lower-case hex padded to four digits: 4660 gives "1234" and 10 gives "000a". A null id
        // passes through as null.
        return id == null ? null : String.format("%04x", id);
    }

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final FirmwareEntry entry = entries.get(position);
            TextView text = (TextView) holder.itemView;
            text.setText(entry.toString());
            // Compared by identity, so only the exact entry object that was clicked is
            // highlighted.
            text.setBackgroundColor(entry == selected ? Color.LTGRAY : Color.TRANSPARENT);
            text.setOnClickListener(v -> {
                selected = entry;
                // Redraws every row because both the old and the new selection change background.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    };

    /**
     * Shows the toast itself when nothing is selected, so callers only test the result.
     */
    private boolean hasSelection() {
        if (selected == null) {
            Toast.makeText(getActivity(), R.string.level_fw_select_first, Toast.LENGTH_SHORT).show();
        }
        return selected != null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAldavanFirmwareBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(AldaVanViewModel.class);
        // Read once per view creation and captured by all the command lambdas below.
        final int broadcast = AldaVanService2.getBroadcastAddress();

        binding.listViewFwList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.listViewFwList.setAdapter(adapter);
        binding.textViewReceiverType.setText(viewModel.getMacAddress());
        viewModel.getProgramVersion().observe(getViewLifecycleOwner(), binding.textViewFwVersion::setText);
        viewModel.getBatteryVoltage().observe(getViewLifecycleOwner(),
                v -> binding.textViewBattVoltage.setText(String.format(Locale.GERMANY, "%.2f V", v)));
        viewModel.getDeviceId().observe(getViewLifecycleOwner(),
                id -> binding.textViewDeviceType.setText(deviceIdText(id)));
        // switchMap drops the previous list source each time the device id emits, so the shown
        // list always belongs to the current id.
        LiveData<List<FirmwareEntry>> list = Transformations.switchMap(viewModel.getDeviceId(),
                id -> viewModel.getFirmwareList(deviceIdText(id)));
        list.observe(getViewLifecycleOwner(), newEntries -> {
            entries.clear();
            entries.addAll(newEntries);
            adapter.notifyDataSetChanged();
        });

        binding.buttonUpdateFwList.setOnClickListener(
                v -> viewModel.downloadFirmwareList(deviceIdText(viewModel.getDeviceId().getValue())));
        binding.buttonFWDownload.setOnClickListener(v -> {
            if (hasSelection()) {
                // Targets the app-specific external files directory. getExternalFilesDir returns
                // null when that storage is unavailable.
                new FirmwareDownloader(requireContext().getExternalFilesDir(null)).download(selected.fileName);
            }
        });
        binding.buttonFWUpdate.setOnClickListener(v -> {
            if (hasSelection()) {
                // The lambda ignores c and calls the service directly, but it still goes through
                // send so the connection check applies.
                AldaVanLevelSetupFragment.send(this, viewModel,
                        c -> viewModel.getService().startFirmwareTransfer(getActivity(), broadcast, selected.fileName));
            }
        });
        binding.buttonAldaVanLoadEEPROM.setOnClickListener(
                v -> AldaVanLevelSetupFragment.send(this, viewModel, c -> c.loadSettings(broadcast)));
        binding.buttonAldaVanSaveEEPROM.setOnClickListener(
                v -> AldaVanLevelSetupFragment.send(this, viewModel, c -> c.saveSettings(broadcast)));
        binding.buttonFactoryReset.setOnClickListener(
                v -> AldaVanLevelSetupFragment.send(this, viewModel, c -> c.factoryReset(broadcast)));
        binding.buttonReboot.setOnClickListener(
                v -> AldaVanLevelSetupFragment.send(this, viewModel, c -> c.resetDevice(broadcast)));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the destroyed view hierarchy is not held. Observers bound to
        // getViewLifecycleOwner stop at the same point.
        binding = null;
    }
}
