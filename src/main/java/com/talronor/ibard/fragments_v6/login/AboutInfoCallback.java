/*
 * Finishes a login once the about-info request succeeds. It stores the user hash through the login
 * fragment, copies the hash and the partner and admin panel flags into the application, and then
 * moves the fragment to the main screen. Failure or cancellation logs out and restarts the
 * activity instead. It reaches both the fragment and the activity through the
 * LoginResponseCallback that created it.
 */
package com.talronor.ibard.fragments_v6.login;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.talronor.apiclient2.models.response.AboutInfo;
import com.talronor.v6.IBCApplicationV6;

import api.ApiCallback;

import logging.Logger;

class AboutInfoCallback implements ApiCallback {

    final LoginResponseCallback responseCallback;
    final IBCApplicationV6 application;

    AboutInfoCallback(LoginResponseCallback responseCallback, IBCApplicationV6 application) {
        this.responseCallback = responseCallback;
        this.application = application;
    }

    public void handleAboutInfo(@NonNull AboutInfo about) {
        // storeLoginHash clears earlier backup and account data when this hash differs from the
        // one stored before, so it runs before the hash is copied into the application.
        responseCallback.fragment.storeLoginHash(about.getUserHash());

        Logger.info("Successful login - %s", about.getUserHash());

        application.setUserHash(about.getUserHash());
        application.setPartnerPanel(about.isEvreLioAccess());
        application.setAdminPanel(about.isAdmin());
        // The posted flag lets onResume navigate if the fragment resumes later. Navigation
        // below is skipped if the fragment is detached.
        responseCallback.fragment.navigateToMain.postValue(true);

        FragmentActivity activity = responseCallback.fragment.getActivity();
        if (activity == null) {
            return;
        }
        // The navigation is run on the UI thread. It is dropped if the fragment was removed in the
        // meantime, leaving the posted flag to onResume.
        activity.runOnUiThread(() -> {
            if (!responseCallback.fragment.isAdded()) {
                return;
            }
            NavHostFragment.findNavController(responseCallback.fragment).navigate(LoginFragmentDirections.actionLoginFragmentToMainFragment());
        });
    }

    @Override
    public void onCancel() {
        responseCallback.activity.logoutAndRestart();
    }

    @Override
    public void onError(@NonNull Throwable t) {
        Logger.error(t);
        responseCallback.activity.logoutAndRestart();
    }

    @Override
    public void onSuccess(Object aboutInfo) {
        // A result that is not an AboutInfo makes this cast throw a ClassCastException.
        handleAboutInfo((AboutInfo) aboutInfo);
    }
}
