/*
 * Date picker dialog for an event's start date; it publishes the chosen date to the
 * activity-scoped DateTimeViewModel, where EventNewEditFragment observes it. setDate seeds the
 * picker before it is shown, and onCreateDialog falls back to a new DateValue when none was given.
 */
package de.caldetix.android.freightweight;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.freight.DateValue;
import app.viewmodel.DateTimeViewModel;

/**
 * Shows a date picker dialog for the event start date.
 */
public class EventStartDatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    // Object used to store date information for later usage
    DateValue date;

    DateTimeViewModel viewModel;

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Mutates the same DateValue passed to setDate, then publishes it; the picker's zero-based
        // month is passed through unchanged.
        date.setDate(year, month, day);
        viewModel.setStartDate(date);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(getActivity()).get(DateTimeViewModel.class);

        if(date == null)
            date = new DateValue();

        return new DatePickerDialog(getActivity(), this, date.getYear(), date.getMonth(), date.getDay());
    }

    public void setDate(DateValue date) {
        this.date = date;

        if(date == null)
            this.date = new DateValue();
    }
}
