package app.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.freight.DateValue;
import app.freight.TimeValue;

/**
 * Activity-scoped hand-back channel: the date/time pickers publish the picked event start date,
 * start time and end time here, and the find-user screen publishes the picked user key.
 */
public class DateTimeViewModel extends ViewModel {
    private final MutableLiveData<DateValue> startDate = new MutableLiveData<>();
    private final MutableLiveData<TimeValue> startTime = new MutableLiveData<>();
    private final MutableLiveData<TimeValue> endTime = new MutableLiveData<>();
    private final MutableLiveData<String> selectedUserKey = new MutableLiveData<>();

    public LiveData<DateValue> getStartDate() { return startDate; }
    public void setStartDate(DateValue date) { startDate.setValue(date); }

    public LiveData<TimeValue> getStartTime() { return startTime; }
    public void setStartTime(TimeValue time) { startTime.setValue(time); }

    public LiveData<TimeValue> getEndTime() { return endTime; }
    public void setEndTime(TimeValue time) { endTime.setValue(time); }

    public LiveData<String> getSelectedUserKey() { return selectedUserKey; }
    public void setSelectedUserKey(String userKey) { selectedUserKey.setValue(userKey); }
}
