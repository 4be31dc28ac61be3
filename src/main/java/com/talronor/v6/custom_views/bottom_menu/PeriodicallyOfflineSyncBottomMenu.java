/*
 * Lets the user pick one of three offline sync intervals, and marks the current one by showing its
 * icon. The choice is kept in selectedInterval, which setSelectedInterval can set before or after
 * the body view exists. createBottomBinding applies a value that was set earlier, and
 * setSelectedInterval applies a value directly once bottomBinding exists. A tap maps the view id
 * to an interval, updates the icons, notifies the listener and closes the menu.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.view.LayoutInflater;
import android.view.View;

import resources.ResourceIds;
import resources.StringResources;

import app.binding.OfflineSyncMenuBindingBase;
import app.binding.GenericMenuHeaderBinding;

import app.sync3.SyncInterval;

public class PeriodicallyOfflineSyncBottomMenu extends BottomExpandableMenuFragment<GenericMenuHeaderBinding, OfflineSyncMenuBindingBase> {
    private SyncIntervalListener listener;

    private SyncInterval selectedInterval;

    /**
     * Maps the id of the tapped view to an interval and never returns null.
     */
    private SyncInterval intervalFromView(View view) {
        int id = view.getId();
        if (id == ResourceIds.every15MinutesOption) {
            return SyncInterval.EVERY_15_M;
        } else if (id == ResourceIds.every1HourOption) {
            return SyncInterval.EVERY_1_H;
        } else if (id == ResourceIds.every24HoursOption) {
            return SyncInterval.EVERY_24_H;
        }

        // Any other id falls back to 15 minutes, so an unexpected view reports EVERY_15_M.
        return SyncInterval.EVERY_15_M;
    }

    /**
     * The interval must be non-null, because a switch on a null enum throws NullPointerException;
     * every caller passes a checked or non-null value.
     */
    private static void showInterval(OfflineSyncMenuBindingBase binding, SyncInterval interval) {
        // All three icons are hidden first, so only the icon for the given interval shows
        // afterwards; going from 1 hour to 24 hours hides secondIcon and shows thirdIcon.
        binding.firstIcon.setVisibility(View.INVISIBLE);
        binding.secondIcon.setVisibility(View.INVISIBLE);
        binding.thirdIcon.setVisibility(View.INVISIBLE);
        switch (interval) {
            case EVERY_15_M:
                binding.firstIcon.setVisibility(View.VISIBLE);
                break;
            case EVERY_1_H:
                binding.secondIcon.setVisibility(View.VISIBLE);
                break;
            case EVERY_24_H:
                binding.thirdIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected GenericMenuHeaderBinding createTopBinding() {
        GenericMenuHeaderBinding binding = GenericMenuHeaderBinding.inflate(LayoutInflater.from(getContext()));
        binding.setText(requireContext().getString(StringResources.offlineSyncTitle));
        return binding;
    }

    @Override
    protected OfflineSyncMenuBindingBase createBottomBinding() {
        OfflineSyncMenuBindingBase syncL = OfflineSyncMenuBindingBase.inflate(LayoutInflater.from(getContext()));
        syncL.setSyncMenu(this);
        // Applies a selection made through setSelectedInterval before the view existed.
        if (selectedInterval != null) {
            showInterval(syncL, selectedInterval);
        }
        return syncL;
    }

    public void onMenuClick(View view) {
        selectedInterval = intervalFromView(view);

        showInterval(bottomBinding, selectedInterval);
        if (listener != null) {
            listener.onIntervalSelected(selectedInterval);
        }

        // The listener has already been told of the choice when the menu closes.
        dismiss();
    }

    public void setListener(SyncIntervalListener listener) {
        this.listener = listener;
    }

    /**
     * This stores the value and updates the icons once the menu has been created.
     */
    public void setSelectedInterval(SyncInterval selectedInterval) {
        this.selectedInterval = selectedInterval;
        if (this.bottomBinding != null && selectedInterval != null) {
            showInterval(bottomBinding, selectedInterval);
        }
    }

    public interface SyncIntervalListener {
        void onIntervalSelected(SyncInterval interval);
    }
}
