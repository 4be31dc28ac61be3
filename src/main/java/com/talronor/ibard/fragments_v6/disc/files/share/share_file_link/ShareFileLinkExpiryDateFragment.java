/*
 * Screen for a shared link's expiry date, backed by the activity-scoped LinkSharingViewModel that
 * holds the stored expiry. The switch row calls onExpiryClicked, which opens a Material date
 * picker when no expiry is stored and removes it otherwise. A confirmed pick shows the day as
 * dd.MM.yyyy, sends the view model the end of that day in device time, and shows a snackbar.
 * Closing the picker without a pick syncs the switch with the stored expiry again.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.share_file_link;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ShareFileLinkExpiryDateBinding;

import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.tools.FileTypeUtils;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.DateValidatorPointForward;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import app.files.ui.BaseFileHolder;

import app.sharing2.LinkSharingViewModel;

public class ShareFileLinkExpiryDateFragment extends BaseFragment<ShareFileLinkExpiryDateBinding> {

    private LinkSharingViewModel viewModel;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Fetched in onCreateView before the binding gets it, since the selected file is read from
        // it just below.
        viewModel = new ViewModelProvider(requireActivity()).get(LinkSharingViewModel.class);
        viewModel.setApiClient((((AbstractMainActivity) requireActivity()).getRequestQueue()));
        binding.setViewModel(viewModel);
        binding.setFragment(this);

        {
            FileLocalModel file = (FileLocalModel) viewModel.getSelectedFile().getValue();
            if (file != null) {
                binding.expiryIcon.setImageDrawable(FileTypeUtils.getFileIcon(requireContext(), file.toItem()));
                binding.expiryHintText.setText(BaseFileHolder.formatDate(file.getModDate(), ""));
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (requireActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) requireActivity()).showTitleToolbar(getString(R.string.expiry_date));
        }
    }

    public void onChangeExpiryClicked() {
        showDatePicker();
    }

    public void onExpiryClicked(View view) {
        // The stored expiry, not the switch state, decides the branch, so a tap while a date is
        // stored always removes it.
        if (viewModel.getExpiryDate().getValue() == null) {
            showDatePicker();
        } else {
            viewModel.removeExpiry();
        }
    }

    private void showDatePicker() {
        MaterialDatePicker<Long> mDatePicker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(R.string.expire_date)
                .setCalendarConstraints(new CalendarConstraints.Builder().setStart(new Date().getTime())
                        .setValidator(DateValidatorPointForward.now()).build())
                .build();
        mDatePicker.addOnPositiveButtonClickListener(selection -> {
            // The picker gives the chosen day as midnight UTC in milliseconds. Formatting in UTC
            // keeps that day, whereas at UTC-5 midnight UTC on 05.03 would print as 04.03.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String date = simpleDateFormat.format(new Date(selection));
            // The cancel and negative handlers check this text to decide whether the row stays
            // visible.
            binding.expiryValueText.setText(date);
            binding.rootLayout.setVisibility(View.VISIBLE);
            // the link stays valid until the end of the chosen day
            Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            utc.setTimeInMillis(selection);
            Calendar c = Calendar.getInstance();
            // The picked day is read in UTC and set again at 23:59:59. Calendar.getInstance uses
            // the device time zone, so the end of the day is local time.
            c.clear();
            // After clear the milliseconds are zero, so picking 05.03 yields exactly 05.03
            // 23:59:59.000 on the device clock.
            c.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH), 23, 59, 59);
            viewModel.updateExpiry(c.getTime());
            showExpiryAddedSnackbar();
        });

        mDatePicker.addOnCancelListener(dialog -> {
            // Leaving the picker without a choice sets the switch to match the stored expiry. The
            // row is hidden only if no date was ever shown, so an earlier expiry stays visible.
            binding.expirySwitch.setChecked(viewModel.getExpiryDate().getValue() != null);
            if (binding.expiryValueText.getText().toString().isEmpty()) {
                binding.rootLayout.setVisibility(View.GONE);
            }
        });

        // The negative button runs the same sync as cancelling, since in both cases no date was
        // chosen.
        mDatePicker.addOnNegativeButtonClickListener(dialog -> {
            binding.expirySwitch.setChecked(viewModel.getExpiryDate().getValue() != null);
            if (binding.expiryValueText.getText().toString().isEmpty()) {
                binding.rootLayout.setVisibility(View.GONE);
            }
        });

        // Shown through the child fragment manager, so the picker belongs to this fragment rather
        // than the activity.
        mDatePicker.show(getChildFragmentManager(), "date_picker_tag");
    }

    private void showExpiryAddedSnackbar() {
        Snackbar.make(binding.getRoot(), R.string.expiry_date_added, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_file_link_expiry_date;
    }
}
