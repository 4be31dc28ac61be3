/*
 * Second step after a device is tapped in the search results. It takes the user sessions response,
 * lets SearchFragment.findUserSession pick the session for the device's sid, and navigates to
 * device details with the device and that session. Errors and cancellation are only logged, so no
 * navigation follows.
 */
package com.talronor.ibard.search;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.talronor.apiclient2.models.model.admin.AdminDevice;
import com.talronor.apiclient2.models.model.admin.AdminUserSession;
import com.talronor.apiclient2.models.response.admin.AdminUserSessionsResponse;
import com.talronor.ibard.R;

import api.ApiCallback;
import logging.Logger;

class DeviceSessionsCallback implements ApiCallback {

	final SearchFragment fragment;

	final AdminDevice device;

	DeviceSessionsCallback(SearchFragment fragment, AdminDevice device) {
		this.fragment = fragment;
		this.device = device;
	}

	@Override
	public void onSuccess(Object result) {
		onSessionsLoaded((AdminUserSessionsResponse) result);
	}

	public void onSessionsLoaded(AdminUserSessionsResponse response) {
		// A null response ends here without navigating. A non-null one must carry a non-null
		// session list, because findUserSession iterates it.
		if (response != null) {
			// Znajdź sesję odpowiadającą temu urządzeniu
			AdminUserSession matchingSession =
					fragment.findUserSession(
							device.getSid(),
							response.getSessions()
					);

			// matchingSession is null when no sid matches, and it is still set on the action.
			SearchFragmentDirections.ActionToDeviceDetails action = SearchFragmentDirections.actionToDeviceDetails(
							device
					)
					.setSession(matchingSession);

			// Looks the controller up through the activity's nav host. requireActivity throws if
			// the response arrives after the fragment has been detached.
			NavController controller =
					Navigation.findNavController(
							fragment.requireActivity(),
							R.id.navHostFragmentApp
					);
			controller.navigate(action);
		}
	}

	@Override
	public void onError(Throwable ex) {
		Logger.error(
				ex,
				"Error getting user sessions"
		);
	}

	@Override
	public void onCancel() {
		Logger.warning("GetAdminUserSessions request was cancelled");
	}
}
