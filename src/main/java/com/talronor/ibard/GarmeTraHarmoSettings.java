/*
 * Edits the offline-file sync settings: whether to sync at startup and every how many days, and
 * whether to sync periodically and at which interval. Each onCreateView loads the four stored
 * values from the default SharedPreferences into a fragment-scoped ViewModel. It then wires
 * checkboxes, step buttons and a bottom-menu picker to write into that ViewModel, and registers
 * view-lifecycle observers that write every change back to the same preference keys.
 * IBardApplication.onCreate reads those keys on the next launch to decide which
 * OfflineFileSyncWorker requests to enqueue. The bottom menu lives across view recreation and is
 * dismissed in onStop.
 */
package com.talronor.ibard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.OfflineSyncSettingsBinding;

import com.talronor.ibard.fragments_v6.BaseFragment;
import com.talronor.v6.custom_views.bottom_menu.PeriodicallyOfflineSyncBottomMenu;

import app.sync3.SyncInterval;

public class GarmeTraHarmoSettings extends BaseFragment<OfflineSyncSettingsBinding> {
    private OfflineSyncSettingsViewModel viewModel;

    private PeriodicallyOfflineSyncBottomMenu syncBottomMenu = null;

    private SharedPreferences preferences;

    /**
     * Holds the four settings as untyped LiveData. The fragment writes the private fields directly
     * because it is the enclosing class, while the getters expose them to the data-binding layout.
     */
    public static class OfflineSyncSettingsViewModel extends ViewModel {
        private MutableLiveData periodicSyncEnabled = new MutableLiveData(Boolean.FALSE);
        private MutableLiveData startupSyncEnabled = new MutableLiveData(Boolean.FALSE);
        /**
         * Starts at 1, and the decrement button in the fragment never lowers it below 1.
         */
        private MutableLiveData everyNDays = new MutableLiveData(Integer.valueOf(1));
        /**
         * EVERY_15_M matches the 15-minute default used when the stored interval is read.
         */
        private MutableLiveData syncInterval = new MutableLiveData(SyncInterval.EVERY_15_M);

        public LiveData getStartupSyncLiveData() {
            return this.startupSyncEnabled;
        }

        public MutableLiveData getEveryNDaysLiveData() {
            return this.everyNDays;
        }

        public LiveData getPeriodicSyncLiveData() {
            return this.periodicSyncEnabled;
        }

        public MutableLiveData getSyncIntervalLiveData() {
            return this.syncInterval;
        }
    }

   private MutableLiveData frequencyText;

   /**
    * One LiveData per view (the binding asks again on each change); its text follows syncInterval
    * for the life of the view.
    */
   public MutableLiveData getFrequencyText() {
        if (frequencyText != null) return frequencyText;
        MutableLiveData liveData = frequencyText = new MutableLiveData();

        this.viewModel.getSyncIntervalLiveData().observe(this.getViewLifecycleOwner(), (syncInterval) -> {
            String localizedText = ((SyncInterval) syncInterval).toLocalizedString( this.requireContext());
            liveData.setValue(localizedText);
        });
        return liveData;
    }

    @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.syncBottomMenu = new PeriodicallyOfflineSyncBottomMenu();
    }

@Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Dropped so the next getFrequencyText call builds a new LiveData that observes with this
        // view's lifecycle owner, rather than one tied to a destroyed view.
        frequencyText = null;

        this.preferences = PreferenceManager.getDefaultSharedPreferences
                (this.requireContext());

        // ViewModelProvider(this) ties the ViewModel to the fragment, so the same instance comes
        // back when the view is recreated; its values are still reloaded from preferences below.
        this.viewModel = new ViewModelProvider(this).get
                (OfflineSyncSettingsViewModel.class);

        this.binding.setSettings(this);
        this.binding
                .setSettingsItem(this.viewModel);

        // Values are loaded from the same keys the observers below write to; when an observer
        // starts, it first receives the current value and writes it back unchanged.
        this.viewModel.startupSyncEnabled.setValue(
                this.preferences.getBoolean("OFFLINE_FILE_WORKER_SYNC_ON_STARTUP", false)
        );

        this.viewModel.everyNDays.setValue(
                this.preferences.getInt("OFFLINE_FILE_WORKER_SYNC_ON_STARTUP_EVERY_N_DAYS", 1)
        );

        this.viewModel.periodicSyncEnabled.setValue(
                this.preferences.getBoolean("OFFLINE_FILE_WORKER_SYNC_PERIODICALLY", false)
        );

        // The stored minute count, read with 15 as its default, is turned into a SyncInterval by
        // SyncInterval.parse.
        this.viewModel.syncInterval.setValue(
                SyncInterval.parse(
                        this.preferences.getInt("OFFLINE_FILE_WORKER_SYNC_PERIODICALLY_EVERY_N_MINUTES",
                        15), 15
                )
        );

        this.binding.syncCheckBox
                .setOnCheckedChangeListener(
                        (buttonView, isChecked) ->
                                this.viewModel.periodicSyncEnabled.setValue(isChecked));

        this.binding.enabledCheckBox
                .setOnCheckedChangeListener(
                        (buttonView, isChecked) ->
                                this.viewModel.startupSyncEnabled.setValue(isChecked));

        // Decrements the day count only while it is above 1, so 3 becomes 2, 2 becomes 1, and 1
        // stays 1.
        this.binding.clearButton.setOnClickListener((view) -> {
                    Integer value = (Integer) this.viewModel.getEveryNDaysLiveData().getValue();
                    if (value > 1) {
                        this.viewModel.getEveryNDaysLiveData().setValue(value - 1);
                    }
                }
        );

        // Adds one day per click, so 4 becomes 5; the everyNDays observer then stores the new
        // count.
        this.binding.browseButton.setOnClickListener((view) -> {
                    Integer value = (Integer) this.viewModel.getEveryNDaysLiveData().getValue();
                    this.viewModel.getEveryNDaysLiveData().setValue( value + 1);
                }
        );

        // passwordLayout, its end icon and searchField all open the same interval menu.
        this.binding.passwordLayout.setOnClickListener(
                        (view) -> this.syncBottomMenu.showIn((AppCompatActivity) this.requireActivity()));

        this.binding.passwordLayout.setEndIconOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        syncBottomMenu.showIn((AppCompatActivity) requireActivity());
                    }
                });

        this.binding.searchField.setOnClickListener(
                        (view) -> this.syncBottomMenu.showIn((AppCompatActivity) this.requireActivity()));

        // Set again on every view creation because the menu outlives the view. A chosen interval
        // flows into the ViewModel and from there to the observer that stores it.
        this.syncBottomMenu.setListener(
               (syncInterval) -> this.viewModel.syncInterval.setValue(syncInterval));

        this.viewModel.startupSyncEnabled.observe(this.getViewLifecycleOwner(),
                (enabled) -> this.preferences.edit().putBoolean("OFFLINE_FILE_WORKER_SYNC_ON_STARTUP", (Boolean) enabled).apply());

        this.viewModel.periodicSyncEnabled.observe(this.getViewLifecycleOwner(),
                (enabled) -> this.preferences.edit().putBoolean("OFFLINE_FILE_WORKER_SYNC_PERIODICALLY", (Boolean) enabled).apply());

        this.viewModel.everyNDays.observe(this.getViewLifecycleOwner(),
                (value) -> this.preferences.edit().putInt("OFFLINE_FILE_WORKER_SYNC_ON_STARTUP_EVERY_N_DAYS", (int) value).apply());

        // Feeds the current interval back to the menu so it shows the selection. It also stores
        // the interval's minute count, which IBardApplication requires to be at least 15 before it
        // schedules periodic work.
        this.viewModel.syncInterval.observe(this.getViewLifecycleOwner(),
                (syncInterval) -> {
            this.syncBottomMenu.setSelectedInterval((SyncInterval) syncInterval);
            this.preferences.edit().putInt("OFFLINE_FILE_WORKER_SYNC_PERIODICALLY_EVERY_N_MINUTES", ((SyncInterval) syncInterval).getMinutes()).apply();
        });

        return this.binding.getRoot();
    }

    @Override
    public void onStop() {
        // The menu is created in onCreate, not per view, so an open one is dismissed here rather
        // than left showing after the fragment stops.
        if (this.syncBottomMenu != null && this.syncBottomMenu.isVisible()) {
            this.syncBottomMenu.dismiss();
        }

        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_offline_files_harmo_settings;
    }
}
