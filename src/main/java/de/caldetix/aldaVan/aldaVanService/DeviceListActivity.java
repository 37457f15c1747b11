/*
 * Reads the bonded devices once in onCreate and keeps two lists in the same order. The adapter
 * holds the display rows, and addresses holds the MAC strings. A list position therefore indexes
 * both.
 */
package de.caldetix.aldaVan.aldaVanService;

import android.app.Activity;
import android.app.ListActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the paired (bonded) Bluetooth devices; a click returns the chosen device's MAC address in
 * EXTRA_DEVICE_ADDRESS with RESULT_OK.
 */
public class DeviceListActivity extends ListActivity {
    public static final String EXTRA_DEVICE_ADDRESS = "device_address";

    /**
     * Filled in the same loop as the adapter rows, so onListItemClick can map a position straight
     * to an address.
     */
    private final List<String> addresses = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so that leaving without a click reports RESULT_CANCELED to the caller.
        setResult(Activity.RESULT_CANCELED);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // On a device with no Bluetooth adapter the list stays empty and the result stays
        // cancelled.
        if (bluetoothAdapter != null) {
            for (BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
                addresses.add(device.getAddress());
                adapter.add(device.getName() + "\n" + device.getAddress());
            }
        }
        setListAdapter(adapter);
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DEVICE_ADDRESS, addresses.get(position));
        setResult(Activity.RESULT_OK, intent);
        // Closing here delivers the RESULT_OK intent to the activity that started this one.
        finish();
    }
}
