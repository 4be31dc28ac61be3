/*
 * Lets the user pick an expiry date with a Material date picker whose calendar starts at the
 * current time, then shows the chosen date in the layout. Turning the switch on opens the picker,
 * and turning it off hides the date row. Confirming writes the formatted date, shows the row and
 * shows a snackbar. Cancelling or pressing the negative button unchecks the switch, and hides the
 * row only when no date has been set yet.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.FileUserDetailsExpiryDateBinding;

import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class FileUserDetailsExpiryDateFragment extends BaseFragment<FileUserDetailsExpiryDateBinding> {

    /**
     * A new picker with fresh listeners is built on every call, so earlier pickers keep no state.
     */
    private void showDatePicker() {
        MaterialDatePicker datePicker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(R.string.expire_date)
                .setCalendarConstraints(new CalendarConstraints.Builder().setStart(new Date().getTime()).build())
                .build();

        datePicker.addOnPositiveButtonClickListener(selection -> {
            // The selection is read as epoch milliseconds and formatted as day.month.year in UTC
            // with the default locale. Example: 0L gives "01.01.1970".
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            // The picker reports its selection as midnight UTC, so formatting in the device zone
            // could shift the day by one west of UTC.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The listener receives the selection as an Object, so it is cast to Long before it is
            // wrapped in a Date.
            String formattedDate = sdf.format(new Date((Long) selection));
            binding.expiryDateText.setText(formattedDate);
            binding.rootLayout.setVisibility(View.VISIBLE);
            showExpiryAddedMessage();
        });
        // Dismissing the picker and pressing its negative button are handled the same way.
        datePicker.addOnCancelListener(dialog -> {
            binding.expirySwitch.setChecked(false);
            // Empty text means no date has been confirmed yet, so the row is hidden; a previously
            // confirmed date stays visible even though the switch turns off.
            if (binding.expiryDateText.getText().toString().isEmpty()) binding.rootLayout.setVisibility(View.GONE);
        });
        datePicker.addOnNegativeButtonClickListener(dialog -> {
            binding.expirySwitch.setChecked(false);
            if (binding.expiryDateText.getText().toString().isEmpty()) binding.rootLayout.setVisibility(View.GONE);
        });
        datePicker.show(getChildFragmentManager(), "date_picker_tag");
    }

    private void showExpiryAddedMessage() {
        Snackbar.make(binding.getRoot(), R.string.expiry_date_added, Snackbar.LENGTH_SHORT).show();
    }

    public void openDatePicker() {
        showDatePicker();
    }

    /**
     * Unchecking hides the row but leaves the last date text in place.
     */
    public void onExpiryToggled(boolean value) {
        if (value)
            showDatePicker();
        else
            binding.rootLayout.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Exposes this fragment to the layout binding.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title is set only when the host is an AbstractMainActivity, so other hosts do not
        // fail here.
        if (requireActivity() instanceof AbstractMainActivity)
            ((AbstractMainActivity) requireActivity()).showTitleToolbar(getString(R.string.expiry_date));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file_user_details_expiry_date;
    }
}
