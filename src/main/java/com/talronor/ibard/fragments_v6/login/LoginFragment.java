/*
 * Shows the login screen. When the view is created it takes the first configured endpoint, fetches
 * a login URL off the main thread, and embeds an SSO web-view fragment that reports back through
 * the LoginCallback methods. On success it queues a post-login request handled by
 * LoginResponseCallback. That callback and AboutInfoCallback leave results in the navigateToMain,
 * unauthorized and restartRequested flags. onResume reads them in a fixed order: restart, then
 * reload the login page, then go to the main screen. A layout listener lifts the content while the
 * soft keyboard covers much of the screen.
 */
package com.talronor.ibard.fragments_v6.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.config.Endpoint;
import app.ui2.ScanConstants;
import app.databinding.LoginFragmentBinding;
import app.sso2.SsoCallback;
import app.ui.ListViewHelper;

import auth.AuthResponse;

import com.talronor.apiclient2.login.GetIBARDBetaRid;
import com.talronor.apiclient2.login.LoginRequest;
import com.talronor.apiclient2.login.model.PostLoginDataBox;
import com.talronor.comarchcloudconnector.SSOClient.BrandColor;
import com.talronor.comarchcloudconnector.SSOClient.SsoClientFactory;
import com.talronor.comarchcloudconnector.SSOEmbedded.LoginCallback;
import com.talronor.comarchcloudconnector.SSOEmbedded.WebViewListener;
import com.talronor.ibard.R;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.ibardcore.IBCApplication;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import device.AlertDialogs;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Objects;
import java.util.Optional;

import queue.RequestQueue;

import api.ApiRequest;

import logging.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class LoginFragment extends Fragment implements LoginCallback {

    private LoginFragmentBinding binding;
    /**
     * Holds the pending login-URL fetch so onDestroyView can dispose it before the view and
     * binding are gone.
     */
    private Disposable requestDisposable;
    /**
     * Set in onViewCreated from getFirstEndpoint and read by fetchLoginData to build the login
     * URL, so it must be set before any load.
     */
    private Endpoint endpoint;

    /**
     * Posted true by AboutInfoCallback after a successful login; onResume navigates on it and then
     * resets it to false.
     */
    MutableLiveData navigateToMain = new MutableLiveData<>(false);
    /**
     * Posted true by LoginResponseCallback on an HTTP 401; onResume reloads the login page on it
     * and then resets it.
     */
    MutableLiveData unauthorized = new MutableLiveData<>(false);

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Static, so it outlives this fragment instance; LoginResponseCallback sets it after opening
     * the regulations page.
     */
    public static boolean regulationsShown = false;

    /**
     * Store hash in shared preferences. If another hash was stored before, clear stored backup AND account data
     */
    final void storeLoginHash(String hash) {
        SharedPreferences prefs = requireContext().getSharedPreferences("LB_PREF_HASH", Context.MODE_PRIVATE);
        String prevHash = prefs.getString("LB_HASH", null);
        // Only a change of account clears data. With no stored hash, nothing is cleared. With "a"
        // stored, a new hash of "b" clears the data, while "a" again keeps it.
        if (prevHash != null && !prevHash.equals(hash)) {
            clearBackupData();
        }

        prefs.edit().putString("LB_HASH", hash).apply();
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) requireContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // A connection must be both connected and available. No active network, or no
            // connectivity service, counts as offline.
            return activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.isAvailable();
        }
        return false;
    }

    // clear LAST_BACKUP_DATA AND clear ACC_PREF
    private void clearBackupData() {
        requireContext().getApplicationContext().getSharedPreferences("LAST_BACKUP_DATA", Context.MODE_PRIVATE)
                .edit().clear().apply();
        requireContext().getSharedPreferences("ACC_PREF", Context.MODE_PRIVATE).edit().clear().apply();
    }

    private void showLoginWebView(String authBrowserUrl) {
        // This fragment is passed as the login callback, so the embedded page reports to
        // onSuccess, onError and onCancel below.
        SsoCallback sso2Callback = SsoClientFactory.createLoginFragment(false, authBrowserUrl);
        sso2Callback.handle(this);
        // commitAllowingStateLoss lets the swap go through even after the state has been saved,
        // for example when the URL arrives late. Such a swap is not restored with the saved state.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.login_container, (Fragment) sso2Callback)
                .commitAllowingStateLoss();
    }

    private PostLoginDataBox buildLoginDataBox(@NonNull AuthResponse response, Context context) {
        // Combines the user hash and target from the SSO response with this device's Android id,
        // platform name, app version and model.
        return new PostLoginDataBox(
                response.getUserHash(),
                response.getTarget(),
                IBCApplication.getAndroidId(context),
                "Android",
                IBCApplication.getVersionName(context, "5.0.0.0"),
                Build.MODEL);
    }

    private Optional getFirstEndpoint() {
        // Any exception along this chain gives an empty result. That covers a null link, an empty
        // endpoint array, or a null first element, which makes Optional.of throw.
        try {
            Endpoint[] endpoints = ((IBCApplicationV6) IBCApplication.getInstance()).getConnectivityProvider().getConnectionData()
                    .getEndpointMap().getEndpoints();
            return Optional.of(endpoints[0]);
        } catch (Exception e) {
            return Optional.empty();
        }
    }

    private void fetchLoginData() {
        String url = Endpoint.toUrl(endpoint);
        GetIBARDBetaRid getRid = new GetIBARDBetaRid(url, requireContext());
        boolean isNetworkAvailable = isNetworkAvailable();
        Logger.info("initLoginWebView - %s", isNetworkAvailable);
        if (isNetworkAvailable) {
            // fetchRid runs on the io scheduler and its result is delivered on the main thread.
            // The binding is null-checked in each branch because the view may already be torn
            // down.
            requestDisposable = Single.fromCallable(getRid::fetchRid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        if (binding != null) {
                            binding.divider.setVisibility(View.GONE);
                        }
                        showLoginWebView(data.getLoginUrl());
                    }, throwable -> {
                        Logger.error(throwable, "initLoginWebView - getLoginData throwable");
                        if (binding != null) {
                            binding.divider.setVisibility(View.GONE);
                        }
                        // When the fetch fails, confirming the dialog navigates up and leaves the
                        // login screen.
                        AlertDialogs.buildConfirmDialog(requireContext(), getResources().getString(R.string.connection_timeout), (dialogInterface, i) -> {
                            Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigateUp();
                                }).show();
                    });
        } else {
            if (binding != null) {
                binding.divider.setVisibility(View.GONE);
            }
            AlertDialogs.buildConfirmDialog(requireContext(), getResources().getString(R.string.sso_no_internet_connection), (dialogInterface, i) -> {
                Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigateUp();
            }).show();
        }
    }

    /**
     * Called from onResume and from LoginResponseCallback after a 401. It needs a live binding and
     * an endpoint already set, and it requests a fresh login page.
     */
    final void showProgressAndLoad() {
        binding.formLayout.setVisibility(View.VISIBLE);

        fetchLoginData();
    }

    private void setupKeyboardListener() {
        View rootView = binding.getRoot();
        layoutListener = () -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int screenHeight = rootView.getRootView().getHeight();
            // The keyboard height is the part of the root view below the visible frame. For
            // example, with a screen of 2000 and r.bottom at 1200 the keypad is 800. That exceeds
            // 300, which is 15% of 2000, so the content moves up by 200.
            int keypadHeight = screenHeight - r.bottom;
            if (keypadHeight > screenHeight * 0.15) {
                if (binding.contentFrame != null) {
                    binding.contentFrame.setTranslationY(-keypadHeight * 0.25f);
                }
            } else {
                if (binding.contentFrame != null) {
                    // Once the keyboard covers 15% of the height or less, the content returns to
                    // its normal place.
                    binding.contentFrame.setTranslationY(0f);
                }
            }
        };

        // Added before the view is attached: attaching moves it to the window's observer, from which onDestroyView removes it.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }


    private void showConnectionTimeoutDialog() {
        // Shown when no endpoint is available; confirming it navigates up, out of the login
        // screen.
        AlertDialogs.buildConfirmDialog(requireContext(), getResources().getString(R.string.connection_timeout), (dialogInterface, i) -> {
            Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigateUp();
        }).show();
    }

    /*
        Restart
     */

    final AtomicBoolean restartRequested = new AtomicBoolean(false);

    /**
     * Returns the previous value and stores the new one in one atomic step. Calling it with false
     * in onResume therefore acts on a restart request only once, even though LoginResponseCallback
     * sets the flag from elsewhere.
     */
    public boolean getAndSetRestartRequested(boolean restart) {
        return restartRequested.getAndSet(restart);
    }

    public void hideProgress() {
        binding.formLayout.setVisibility(View.GONE);
    }

    /*
        LoginCallback
     */

    @Override
    public void onSuccess(AuthResponse authResponse) {
        // Only an AbstractMainActivity host can build the request queue, so under any other host
        // the SSO result is dropped.
        if (!(getActivity() instanceof AbstractMainActivity)){
            return;
        }
        ScanConstants.DEFAULT_FILTER.isProd();
        Logger.info(" onCredentialsGotten: SSOAuthentication\n");

        AbstractMainActivity activity = (AbstractMainActivity) getActivity();
        // The login request goes on a queue created without a token. The token from this response
        // reaches the application only later, through application.login in LoginResponseCallback.
        RequestQueue requestQueue = activity.createRequestQueueWithoutToken(requireContext());
        PostLoginDataBox loginDataBox = buildLoginDataBox(authResponse, requireContext());
        ApiRequest loginRequest = new LoginRequest(loginDataBox);
        loginRequest.configure(null, true);
        // The callback keeps the auth response because its alt and target values are needed after
        // the server replies.
        loginRequest.setCallback(new LoginResponseCallback(this, activity, authResponse));

        requestQueue.enqueue(loginRequest);

    }

    @Override
    public void onError(WebViewListener.ErrorType errorType, String error, int errorCode, String description, String failingUrl) {
        // Web-view errors change no state here, so the screen stays as it is.
        ScanConstants.DEFAULT_FILTER.isProd();
    }

    @Override
    public void onCancel() {
        // Cancelling only logs the event; the screen stays as it is.
        Logger.error("Login error");
    }

    /*
        Lifecycle methods
     */

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags start false on each creation, so only values posted by the callbacks after
        // this point trigger onResume actions.
        navigateToMain.setValue(false);
        unauthorized.setValue(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = LoginFragmentBinding.inflate(inflater);
        // Binding to the view lifecycle stops bound observers when the view is destroyed, not the
        // whole fragment.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setLoginFragment(this);

        CircularProgressIndicator progressIndicator = binding.divider.findViewById(R.id.details_circle_progressbar);
        progressIndicator.setIndicatorColor(BrandColor.getPrimaryColor());
        // The progress indicator stays visible until the login-URL fetch succeeds or fails, or
        // until the device is found to be offline.
        binding.divider.setVisibility(View.VISIBLE);

        // bottom padding - system bars
        binding.getRoot().setOnApplyWindowInsetsListener((view, windowInsets) -> {
            // The bottom padding equals the system-bar inset. The insets are then consumed so
            // child views do not apply the same padding again.
            Insets insets = WindowInsetsCompat.toWindowInsetsCompat(windowInsets, view).getInsets(WindowInsetsCompat.Type.systemBars());
            ListViewHelper.setBottomPadding(view, insets.bottom);
            return Objects.requireNonNull(WindowInsetsCompat.CONSUMED.toWindowInsets());
        });

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        ScanConstants.DEFAULT_FILTER.isProd();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (binding != null && binding.getRoot() != null && layoutListener != null) {
            // The listener is removed from the decor view's observer because that is where it
            // lives once the view is attached.
            requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        if (requestDisposable != null) {
            // Disposing the request stops a late result from touching a binding that no longer
            // belongs to a live view.
            requestDisposable.dispose();
            requestDisposable = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null && getActivity().getWindow() != null) {
            // Restores resize behaviour for the keyboard when leaving the screen. onResume
            // switches to pan while login is shown.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void onResume() {
        ScanConstants.DEFAULT_FILTER.isProd();
        super.onResume();
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        // A pending restart wins over the other flags. This early return also skips the flag reset
        // at the end of the method.
        if (getAndSetRestartRequested(false)) {
            Logger.info("LoginFragment/requesting restart on resume");
            AbstractMainActivity activity = (AbstractMainActivity) getActivity();
            if (activity != null) {
                activity.logoutAndRestart();
            }
            return;
        } else {
            Boolean isUnauthorized = (Boolean) unauthorized.getValue();
            // A 401 posted while the fragment was paused or stopped is handled here by loading a
            // fresh login page.
            if (isUnauthorized != null && isUnauthorized) {
                showProgressAndLoad();
            } else {
                Boolean shouldNavigateToMain = (Boolean) navigateToMain.getValue();
                if (shouldNavigateToMain != null && shouldNavigateToMain) {
                    requireActivity().runOnUiThread(() -> {
                        NavHostFragment.findNavController(this).navigate(LoginFragmentDirections.actionLoginFragmentToMainFragment());
                    });
                }
            }
        }
        // Both flags are cleared after each non-restart resume, so a signal acts once even if the
        // fragment resumes again.
        navigateToMain.setValue(false);
        unauthorized.setValue(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupKeyboardListener();
        // Each getFirstEndpoint call reads the endpoints again. No endpoint means the login page is
        // never requested.
        if (getFirstEndpoint().isPresent()) {
            endpoint = (Endpoint) getFirstEndpoint().get();
        } else {
            showConnectionTimeoutDialog();
            return;
        }
        if (endpoint == null) {
            showConnectionTimeoutDialog();
        } else {
            // Only with an endpoint in hand is the login URL fetched and the web view shown.
            fetchLoginData();
        }
    }
}
