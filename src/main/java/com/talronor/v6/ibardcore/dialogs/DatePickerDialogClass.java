/*
 * Dialog fragment that shows a platform date picker. The picker opens on the current date, hands
 * the chosen date to a listener set beforehand, and disables every day before today.
 */
package com.talronor.v6.ibardcore.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

public class DatePickerDialogClass extends DialogFragment
{
    private Date date;
    private DatePickerDialog.OnDateSetListener listener;

    public DatePickerDialogClass() {
        // The date is captured when the fragment is constructed, so the picker opens on that day
        // rather than on the day the dialog is shown.
        date = Calendar.getInstance().getTime();
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener) {
        this.listener = listener;
    }

    private void setMinDateToToday(DatePickerDialog datePickerDialog)
    {
        // The limit is midnight of the current day, so today stays selectable and only earlier
        // days are disabled.
        final Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        //noinspection ConstantConditions
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        final Calendar cal = Calendar.getInstance();

        if (date != null)
        {
            cal.setTime(date);
        }

        // The listener is read at this point, so setListener must be called before the dialog is
        // created.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), listener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        setMinDateToToday(dialog);

        return dialog;
    }


}
