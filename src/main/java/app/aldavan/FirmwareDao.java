/*
 * Declares storing one firmware entry and observing all entries for one device.
 */
package app.aldavan;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface FirmwareDao  {
    void insert(FirmwareEntry firmwareEntry);
    LiveData<List<FirmwareEntry>> queryByDevice(String deviceId);
}
