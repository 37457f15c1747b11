/*
 * Shows a time picker for an event's end time and writes the chosen hour and minute, with seconds
 * zero, into a TimeValue that goes to the activity-scoped DateTimeViewModel. A caller may preset
 * the initial time through setSelectedTime before the dialog is created; otherwise it starts from
 * a new TimeValue.
 */
package de.caldetix.android.freightweight;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.freight.TimeValue;
import app.viewmodel.DateTimeViewModel;

public class EventEndTimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener  {
    /**
     * Changed in place by onTimeSet, so an instance passed to setSelectedTime is modified and then
     * handed to the view model.
     */
    TimeValue selectedTime;
    DateTimeViewModel timeViewModel;

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        selectedTime.setTime(hourOfDay, minute, 0);
        timeViewModel.setEndTime(selectedTime);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Fetched here because onTimeSet runs only after the dialog exists and needs it.
        timeViewModel = new ViewModelProvider(this.getActivity()).get(DateTimeViewModel.class);
        if (selectedTime == null) {
            selectedTime = new TimeValue();
        }
        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, selectedTime.getHours(), selectedTime.getMinutes(),
                DateFormat.is24HourFormat(getActivity()));
    }

    /**
     * A null argument is replaced by a new TimeValue, so onCreateDialog and onTimeSet always have
     * an object to use.
     */
    public void setSelectedTime(TimeValue selectedTime) {
        this.selectedTime = selectedTime;
        if (selectedTime == null) {
            this.selectedTime = new TimeValue();
        }
    }
}
