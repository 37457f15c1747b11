package app.data;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface AttendingCarsDao {

	/**
	 * Takes both an event key and a car key, and delivers results through LiveData.
	 */
	LiveData<List<AttendingCarView>> observeWeightEntries(String eventKey, String carKey);
}
