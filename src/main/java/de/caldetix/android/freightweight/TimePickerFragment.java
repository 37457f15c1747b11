/*
 * Shows a time picker dialog and writes the chosen hour and minute into an activity-scoped
 * DateTimeViewModel as the start time. Calling setTime before the dialog is created sets its
 * initial hour and minute. That same TimeValue object is then updated in place when the user
 * confirms.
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

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    DateTimeViewModel viewModel;
    TimeValue time;

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Use the selected time in the ViewModel
        time.setTime(hourOfDay, minute, 0);
        // The instance passed to setTime is stored without a copy, so its holder sees the change
        // too; the seconds are set to 0.
        viewModel.setStartTime(time);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Shared view model that receives the picked time
        viewModel = new ViewModelProvider(getActivity()).get(DateTimeViewModel.class);

        // Covers a dialog shown without a prior setTime call.
        if(time==null) {
            time = new TimeValue();
        }

        // Create a new instance of TimePickerDialog and return it
        return new TimePickerDialog(getActivity(), this, time.getHours(), time.getMinutes(),
                DateFormat.is24HourFormat(getActivity()));
    }

    public void setTime(TimeValue time) {
        // Null is replaced by a fresh TimeValue, so onTimeSet never dereferences null.
        this.time = time;

        if(time==null) {
            this.time = new TimeValue();
        }
    }
}
