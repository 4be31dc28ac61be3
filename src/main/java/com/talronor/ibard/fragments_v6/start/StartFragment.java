/*
 * Home screen built on the base start fragment, active only inside an AbstractMainActivity. There
 * it wires the header's right image to open search, may show a notification-permission banner, and
 * follows network state. Offline, it shows the no-network view, sets up offline files and hides
 * the main sections. Online, it shows those sections and starts the offline-files, file-stats,
 * backup and recent-files controllers. Account results from the base class fill the greeting and
 * the disk usage section, and the stats callback fills the backup chart.
 */
package com.talronor.ibard.fragments_v6.start;

import static android.Manifest.permission.POST_NOTIFICATIONS;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import actionitem.ActionItem;

import app.backup.ui2.BackupEmptyStateController;
import app.databinding.StartFragmentBinding;
import app.files2.FileListController;
import app.navigation.main.MainFragmentDirections;
import app.recent3.RecentFilesController;
import app.tags.OfflineFilesViewModel;

import com.talronor.apiclient2.models.response.StatFileTypesResponse;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.DiscInfoObservable;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.tools.FileSizeUtils;

import fileviewmodel.FileViewModel;

import java.util.Objects;

import app.model4.NetworkState;

import stats.DiskUsageChartController;
import stats2.FileStatsChart;

import logging.Logger;

public class StartFragment extends BaseStartFragment implements FileStatsChart.StatsCallback {

	/**
	 * Replaced on each online network emission by loadRecentItems. The delayed refresh reads this
	 * field when it fires, so it uses whichever controller is stored then.
	 */
	RecentFilesController recentController;

	/**
	 * Finds the controller of the activity's navHostFragmentApp host.
	 */
	private NavController getNavController()
	{
		return Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
	}

	private void hideMainViews()
	{
		// Hides the same eight views, four header and section pairs, that showMainViews makes
		// visible.
		setViewsVisibility(View.GONE, getBinding().sentFilesHeaderTV, getBinding().garmeTraSection.getRoot(), getBinding().backupHeaderTV, getBinding().backupSection.getRoot(), getBinding().lastFilesHeaderTV, getBinding().lastFilesSection.getRoot(), getBinding().diskUsageHeaderTV, getBinding().diskUsageSection.getRoot());
	}

	/**
	 * Returns false when the fragment is detached, since the activity is then null, or when the
	 * host is another activity type.
	 */
	private boolean isMainActivityAttached()
	{
		FragmentActivity activity = getActivity();
		if (activity != null)
		{
			if (activity instanceof AbstractMainActivity)
			{
				return true;
			}
		}

		return false;
	}

	@TargetApi(Build.VERSION_CODES.TIRAMISU)
	private void showNotificationBanner()
	{
		// POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so below that
		// the banner is never shown.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
		{
			return;
		}
		
		if (requireContext().checkSelfPermission(POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
		{
			return;
		}

		// Don't show the banner if the user already dismissed it
		String DISMISS_NOTIFICATION_BANNER_KEY = "notification_perm_banner_dismissed";
		// The key also serves as the preference file name. The dismiss handler writes true to this
		// same file and key, so after a dismissal later calls return before showing the banner.
		SharedPreferences prefs = requireActivity().getSharedPreferences(
				DISMISS_NOTIFICATION_BANNER_KEY,
				0);

		if (prefs.getBoolean(DISMISS_NOTIFICATION_BANNER_KEY, false))
		{
			return;
		}
		// The alert uses id 0, the same id that hideAlert receives on dismissal and after the
		// permission is granted.
		binding.alertContainer.showAlert(new ActionItem(0,
				getString(R.string.push_notifications_are_off),
				this::onNotificationActionClicked,
				view -> {
					requireActivity().getSharedPreferences(
							DISMISS_NOTIFICATION_BANNER_KEY,
							0).edit().putBoolean(DISMISS_NOTIFICATION_BANNER_KEY, true).apply();

					binding.alertContainer.hideAlert(0);
				}));
	}

	private void setViewsVisibility(int visible, View... views) {
		for (View v : views) {
			v.setVisibility(visible);
		}
	}

	private void hideBackupSection()
	{
		// A new controller is built on each call, using the current binding.
		new BackupEmptyStateController(requireActivity(), getBinding()).hideEmptyState();
	}

	private void showDiskUsage(int totalDiskSizeGB) {
		new DiskUsageChartController(requireActivity(), getBinding())
			.displayStats(totalDiskSizeGB);
	}


	private void loadRecentItems() {
		// This runs on every online network emission, so the old handler is cleared before a new
		// controller binds its listeners.
		binding.lastFilesSection.setHandler(null);

		recentController = new RecentFilesController(requireActivity(),
				getBinding(),
				new ViewModelProvider(this).get(FileViewModel.class),
				getViewLifecycleOwner());

		recentController.bindListeners();

		// If the recent-files loading view is still visible after 30000 ms (30 s), the list is
		// refreshed. The context and binding checks skip this when the fragment's activity or view
		// is gone by then.
		new Handler().postDelayed(() -> {
			if (getContext() == null || getBinding() == null
					|| !(getBinding().lastFilesSection.loadingView.getVisibility() == View.VISIBLE))
				return;

			Logger.i("Refreshing recent to prevent being stuck on loading");

			recentController.refresh();
		}, 30000);
	}

	private void loadOfflineFiles() {
		// The offline-files model is activity-scoped and outlives this fragment's view. The
		// recent-files model in loadRecentItems is scoped to the fragment.
		FileListController controller = new FileListController(requireActivity(),
				getBinding(),
				new ViewModelProvider(requireActivity()).get(OfflineFilesViewModel.class),
				getViewLifecycleOwner());

		controller.setUp();
	}

	private void loadMainContent() {
		getBinding().sentFilesHeaderTV.setVisibility(View.VISIBLE);
		getBinding().garmeTraSection.progressView.setVisibility(View.VISIBLE);

		// This fragment is passed as the StatsCallback, so results come back through
		// onStatsLoaded.
		FileStatsChart fileStatsChart = new FileStatsChart(requireActivity(), getBinding(), this);
		fileStatsChart.loadData();
	}

	@Override
	public void onStatsLoaded(StatFileTypesResponse x)
	{
		// The guard skips a null response, a missing binding, and a total of zero or less, which
		// would otherwise be a divisor below.
		if (x != null && x.getTotalBackupUsage() > 0 && getBinding() != null)
		{
			double totalBackupUsage = x.getTotalBackupUsage();

			double fileBytes = x.getFileBackupUsage();
			// Each share is a fraction of the total. For example, 300 file bytes out of 400 gives
			// 0.75, which becomes progress 75 after scaling by 100 and truncating to int.
			double regularBackupPercentage = (fileBytes / totalBackupUsage);

			double databaseBytes = x.getDatabaseBackupUsage();
			double databaseBackupPercentage = (databaseBytes / totalBackupUsage);

			getBinding().backupSection.chartContainer.setVisibility(View.VISIBLE);

			getBinding().backupSection.fileBackupProgress.setProgress((int) (regularBackupPercentage * 100));

			getBinding().backupSection.fileBackupSize
					.setText(FileSizeUtils.formatBytesBinaryNoI(x.getFileBackupUsage()));


			// The same scaling applies here: 100 database bytes out of 400 gives progress 25.
			getBinding().backupSection.databaseBackupProgress.setProgress((int) (databaseBackupPercentage * 100));
			getBinding().backupSection.databaseBackupSize
					.setText(FileSizeUtils.formatBytesBinaryNoI(x.getDatabaseBackupUsage()));
		}
	}

	private void showMainViews() {
		setViewsVisibility(View.VISIBLE, getBinding().sentFilesHeaderTV, getBinding().garmeTraSection.getRoot(), getBinding().backupHeaderTV, getBinding().backupSection.getRoot(), getBinding().lastFilesHeaderTV, getBinding().lastFilesSection.getRoot(), getBinding().diskUsageHeaderTV, getBinding().diskUsageSection.getRoot());
	}

	/**
	 * Matches the base class's offline greeting: "<welcome>, <name>!", or "<welcome>!" when the
	 * name is null.
	 */
	private String buildWelcomeText(String accName)
	{
		if (accName != null)
			return String.format("%s, %s!", requireContext().getString(R.string.welcome), accName);
		else
			return String.format("%s!", requireContext().getString(R.string.welcome));
	}

	@Override
	public void onAccountInfoReady(DiscInfoObservable info) {
		Logger.i("accountInfoReady - %s", info);
		// Null info leaves the screen unchanged.
		if (info == null) {
			return;
		}

		try {
			// Holds the free space shown below, the total minus downloaded bytes. For example, a
			// total of 1000 with 400 downloaded gives 600.
			long totalBytes = info.getTotalBytes() - info.getDownloadedBytes();

			getBinding().diskUsageSection.usedSpace.setText(FileSizeUtils.formatBytesBinaryNoI(info.getDownloadedBytes()));
			getBinding().diskUsageSection.freeSpace.setText(FileSizeUtils.formatBytesBinaryNoI(totalBytes));

			// Read before the later updates, so disk usage is redrawn only if the section
			// was still loading or showing an error.
			boolean subsInfoVisible = getBinding().diskUsageSection.loadingView.getVisibility() == View.VISIBLE
					|| getBinding().diskUsageSection.errorView.getVisibility() == View.VISIBLE;

			// The license name is used as the greeting name. It is also cached under ACC_NAME
			// below, where the base class reads it for the offline greeting.
			getHeaderBinding().label.setText(buildWelcomeText(info.getLicenseName()));

			if (getMainActivity() != null) {
				getMainActivity().tryReloadingAvatar();
			}

			if (isMainActivityAttached()) {
				SharedPreferences sp = requireActivity().getSharedPreferences("ACC_PREF", Context.MODE_PRIVATE);
				sp.edit().putString("ACC_NAME", info.getLicenseName()).apply();

				if (subsInfoVisible) {
					// Total bytes are converted to gigabytes and cast to int, which drops any
					// fraction.
					showDiskUsage((int) FileSizeUtils.bytesToGigabytes(info.getTotalBytes()));
				}
			}

		} catch (Exception x) {
			// Any exception while updating the views is logged rather than propagated.
			Logger.error(x, "onAccountInfoReady");
		}
	}

	@Override
	public void onAccountLoadFailed() {
		try {
			if (!isMainActivityAttached())
				return;

			// Only a disk section that is still loading switches to the error view. Tapping that
			// view just swaps back to the loading view.
			if (getBinding().diskUsageSection.loadingView.getVisibility() == View.VISIBLE) {
				getBinding().diskUsageSection.loadingView.setVisibility(View.GONE);
				getBinding().diskUsageSection.errorView.setVisibility(View.VISIBLE);
				getBinding().diskUsageSection.errorView.setOnClickListener(v -> {
					getBinding().diskUsageSection.loadingView.setVisibility(View.VISIBLE);
					getBinding().diskUsageSection.errorView.setVisibility(View.GONE);
				});
			}
		} catch (Exception x) {
			Logger.error(x, "onAccountLoadFailed");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Everything below needs the main activity. In any other host there are no header actions,
		// no banner and no network handling.
		if (isMainActivityAttached()) {

			if (getActivity() instanceof AbstractMainActivity) {
				((AbstractMainActivity) getActivity()).setToolbarView(getWelcomeView(), hasWelcomeHeader);
			}

			if (getHeaderBinding() != null) {
				// The right header image opens search through onHomeClicked.
				getHeaderBinding().imageRight.setVisibility(View.VISIBLE);
				getHeaderBinding().imageRight.setOnClickListener(v -> onHomeClicked());
			}

			showNotificationBanner();

			((IBCApplicationV6) requireActivity().getApplication()).getNetworkStateLiveData().observe(getViewLifecycleOwner(), networkState -> {
				// Offline, the offline-files section is still set up while the other
				// main sections are hidden. Online, the sections are made visible before their
				// loaders run. Each status emission repeats this setup.
				if (networkState == NetworkState.NO_NETWORK) {
					binding.noNetworkView.setVisibility(View.VISIBLE);

					loadOfflineFiles();

					hideMainViews();
				} else {
					binding.noNetworkView.setVisibility(View.GONE);

					showMainViews();

					loadOfflineFiles();


					loadMainContent();


					hideBackupSection();

					loadRecentItems();
				}
			});
		}
	}

	public void navigateTo(NavDirections directions) {
		try {
			// Navigation failures are logged instead of thrown.
			getNavController().navigate(directions);
		} catch (Exception x) {
			Logger.error(x, "navigateTo");
		}
	}

	public void onHomeClicked() {
		// Navigates only from mainFragment. requireNonNull throws if there is no current
		// destination.
		NavDestination dest = getNavController().getCurrentDestination();
		if (Objects.requireNonNull(dest).getId() == R.id.mainFragment) {
			navigateTo(MainFragmentDirections.toSearchFragment());
		}
	}

	public void onNotificationActionClicked(View view) {
		// Asks only on API 33+ while the permission is still missing. 1904 is the request code
		// that onRequestPermissionsResult checks.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && requireContext().checkSelfPermission(POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[]{POST_NOTIFICATIONS}, 1904);
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.TIRAMISU)
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Results for any other request code are ignored.
		if (requestCode != 1904)
			return;

		// The first denied result opens this app's system details screen and stops. A granted
		// result logs and hides the banner with id 0. An empty results array does nothing.
		for (int result : grantResults) {
			if (result == PackageManager.PERMISSION_DENIED) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				Uri uri = Uri.fromParts("package", requireActivity().getPackageName(), null);
				intent.setData(uri);
				startActivity(intent);
				return;

			} else if (result == PackageManager.PERMISSION_GRANTED) {
				Logger.i("Notifications permission granted");
				binding.alertContainer.hideAlert(0);
			}
		}
	}
}
