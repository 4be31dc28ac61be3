/*
 * Lets the user edit a copy of the user filter held by an activity-scoped UserFilterViewModel, so
 * other screens of the same activity see the result. onCreateView copies the current filter, and
 * the two dialogs write a last-login cutoff and a link-sharing status into that copy. applyFilter
 * publishes the copy and goes back. The toolbar back icon leaves without publishing, while its
 * title publishes a new UserFilter. onViewCreated restores the switch labels and dialog indices
 * from the copy, so reopening the screen shows the earlier choices.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.filters;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModelProvider;

import app.admin3.UserFilterViewModel;
import app.ui.ListViewHelper;

import app.databinding.ToolbarFiltersBinding;
import app.databinding.UsersFiltersBinding;

import com.talronor.apiclient2.models.model.admin.UserFilter;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.activities.AbstractMainActivity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;


import logging.Logger;

public class UsersFiltersFragment extends BaseFragment<UsersFiltersBinding> {

    private UserFilterViewModel filterViewModel;
    /**
     * The working copy; it reaches the view model only through applyFilter.
     */
    private UserFilter filter;
    /**
     * Index into the date dialog items, 0 to 3, in the same order as its switch; it preselects the
     * dialog's checked item.
     */
    private int dateChoice = 0;
    /**
     * Index into the link-sharing dialog items, 0 to 2, kept the same way.
     */
    private int linkSharingChoice = 0;


    private View createToolbarView() {
        ToolbarFiltersBinding binding = ToolbarFiltersBinding.inflate(LayoutInflater.from(getContext()));
        binding.iconImage.setOnClickListener(v -> {
            requireActivity().onBackPressed();
        });
        binding.titleText.setOnClickListener(v -> {
            filterViewModel.setFilter(new UserFilter());
            requireActivity().onBackPressed();
        });
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the activity, so other fragments of the same activity get the same instance
        // and the same filter.
        filterViewModel = new ViewModelProvider(requireActivity()).get(UserFilterViewModel.class);
    }

    public void applyFilter() {

        // Without a main activity nothing is published and the screen stays open.
        if (getMainActivity() != null) {
            filterViewModel.setFilter(filter);
            getMainActivity().onBackPressed();
        }
    }

    public void showDateDialog() {
        // The list order must match the case numbers in the switch below, since which drives both
        // the label and the cutoff.
        List<String> items = new ArrayList<>();
        items.add(getResources().getString(R.string.status_any));
        items.add(getResources().getString(R.string.last_day));
        items.add(getResources().getString(R.string.last_week));
        items.add(getResources().getString(R.string.last_thirty_days));
        String[] itemsArray = items.toArray(new String[0]);


        new AlertDialog.Builder(getContext()).setSingleChoiceItems(itemsArray, dateChoice, (dialog, which) -> {
            dateChoice = which;
            binding.leftSwitch.setLabel(itemsArray[which]);
            // The cutoff is computed at the time of the pick, not at applyFilter: choosing last
            // week stores now minus seven days.
            DateTime currentDate = new DateTime();


            switch (which) {
                case 0:
                    filter.setLastLoginDate(null);
                    break;
                case 1:
                    DateTime lastDay = currentDate.minusDays(1);
                    filter.setLastLoginDate(lastDay.toDate());
                    break;
                case 2:
                    DateTime lastWeek = currentDate.minusDays(7);
                    filter.setLastLoginDate(lastWeek.toDate());
                    break;
                case 3:
                    DateTime lastThirtyDays = currentDate.minusDays(30);
                    filter.setLastLoginDate(lastThirtyDays.toDate());
                    break;
            }
            // Dismissing on the first tap makes the dialog a one-step choice with no confirm
            // button.
            dialog.dismiss();
        }).create().show();
    }

    public void showLinkSharingDialog() {
        List<String> items = new ArrayList<>();
        items.add(getResources().getString(R.string.status_any));
        items.add(getResources().getString(R.string.active));
        items.add(getResources().getString(R.string.inactive));
        String[] itemsArray = items.toArray(new String[0]);

        // Items map to ANY, ACTIVE and INACTIVE by index, so this list order must stay in step
        // with the switch and with onViewCreated.
        new AlertDialog.Builder(getContext()).setSingleChoiceItems(itemsArray, linkSharingChoice, (dialog, which) -> {
            linkSharingChoice = which;
            binding.rightSwitch.setLabel(itemsArray[which]);

            switch (which) {
                case 0:
                    filter.setLinkSharingStatus(UserFilter.LinkSharingStatus.ANY);
                    break;
                case 1:
                    filter.setLinkSharingStatus(UserFilter.LinkSharingStatus.ACTIVE);
                    break;
                case 2:
                    filter.setLinkSharingStatus(UserFilter.LinkSharingStatus.INACTIVE);
                    break;
            }
            dialog.dismiss();
        }).create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_users_filters;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding.setFragment(this);

        // Copying means dialog edits leave the view model's current value unchanged until
        // applyFilter; with no value yet, a blank filter is used.
        filter = filterViewModel.getFilter().getValue() != null
                ? new UserFilter(filterViewModel.getFilter().getValue())
                : new UserFilter();
        Logger.i("FilterBox init - %s", filter);

        // Pads the root by the system bars' bottom inset and consumes the insets so child views do
        // not apply them again.
        binding.getRoot().setOnApplyWindowInsetsListener((view, insets) -> {
            ListViewHelper.setBottomPadding(view, WindowInsetsCompat.toWindowInsetsCompat(insets, view)
                    .getInsets(WindowInsetsCompat.Type.systemBars()).bottom);
            return WindowInsetsCompat.CONSUMED.toWindowInsets();
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only a main activity host gets the custom toolbar.
        if (getActivity() instanceof AbstractMainActivity)
            ((AbstractMainActivity) getActivity()).setToolbarView(createToolbarView(), false);

        // Default titles; the posted block below replaces them when a filter is present.
        binding.leftSwitch.setLabel(getResources().getString(R.string.last_login));
        binding.rightSwitch.setLabel(getResources().getString(R.string.allow_link_sharing));

        if (filter != null) {

            // The no-argument Handler posts to the current thread's looper, so the block runs
            // after onViewCreated returns.
            new Handler().post(() -> {
                //date logic start
                if (filter.getLastLoginDate() != null) {
                    DateTime filterDate = new DateTime(filter.getLastLoginDate());

                    // Example: last week chosen three days ago stored now minus ten days, which is
                    // after lastThirtyDays but not after lastWeek, so dateChoice becomes 2 again.
                    DateTime currentDate = new DateTime();
                    DateTime lastDay = currentDate.minusDays(1);
                    DateTime lastWeek = currentDate.minusDays(7);
                    DateTime lastThirtyDays = currentDate.minusDays(30);


                    // The checks run from the widest range down: at or before lastThirtyDays gives 3,
                    // after lastThirtyDays and at or before lastWeek gives 2, and after lastWeek
                    // gives 1, so a stored date that has aged since it was chosen keeps its range.
                    if (!filterDate.isAfter(lastThirtyDays)) {
                        //last thirty days
                        binding.leftSwitch.setLabel(getResources().getString(R.string.last_thirty_days));
                        dateChoice = 3;
                    } else if (!filterDate.isAfter(lastWeek)) {
                        //last week
                        binding.leftSwitch.setLabel(getResources().getString(R.string.last_week));
                        dateChoice = 2;

                    } else if (filterDate.isAfter(lastWeek)) {
                        //last day
                        binding.leftSwitch.setLabel(getResources().getString(R.string.last_day));
                        dateChoice = 1;
                    }

                } else {
                    // dateChoice is left as it is here, not reset to 0.
                    binding.leftSwitch.setLabel(getResources().getString(R.string.status_any));
                }
                //date logic end


                //link sharing logic start
                if (filter.getLinkSharingStatus() != null) {
                    // Maps the status back to the indices the dialog uses; a null status shows the
                    // Any label and leaves linkSharingChoice unchanged.
                    switch (filter.getLinkSharingStatus()) {
                        case ANY:
                            binding.rightSwitch.setLabel(getResources().getString(R.string.status_any));
                            linkSharingChoice = 0;
                            break;
                        case ACTIVE:
                            binding.rightSwitch.setLabel(getResources().getString(R.string.active));
                            linkSharingChoice = 1;
                            break;
                        case INACTIVE:
                            binding.rightSwitch.setLabel(getResources().getString(R.string.inactive));
                            linkSharingChoice = 2;
                            break;
                    }
                } else {
                    binding.rightSwitch.setLabel(getResources().getString(R.string.status_any));
                }
                //link sharing logic end
            });

        }

    }
}
