/*
 * Declares observable lists of car attendance rows for an event, covering all its cars or only the
 * given car keys.
 */
package app.data;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface CarAttendanceDao {

    LiveData<List<CarAttendance>> getCarsAttendingEvent(String eventKey);

    LiveData<List<CarAttendance>> getCarsAttendingEventForCars(String eventKey, List<String> carKeys);

}
