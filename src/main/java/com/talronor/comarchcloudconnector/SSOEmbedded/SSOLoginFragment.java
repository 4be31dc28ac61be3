/*
 * Hosts the embedded login web view and shows the page, a loading indicator, or an offline/error
 * layout with a retry control. onCreateView reads the login URL and logging flag from its
 * arguments, starts loading, and installs a WebViewListener. That listener maps web view outcomes
 * onto UI state and forwards them to the LoginCallback given through handle(). Two main-thread
 * Handler loops share state with those callbacks: a one-second connectivity check and a
 * five-second background DNS look-up. Both update their flags and call refreshUi, which picks the
 * layout from networkAvailable, dnsResolvable and loadFailed.
 */
package com.talronor.comarchcloudconnector.SSOEmbedded;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.sso2.SsoCallback;
import auth.AuthResponse;
import com.talronor.comarchcloudconnector.SSOClient.BrandColor;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import resources.ResourceIds;
import resources.ViewIds;

import java.net.HttpURLConnection;
import java.net.InetAddress;

public class SSOLoginFragment extends Fragment implements SsoCallback {
    private View loadingView;
    private SSOWebView webView;
    private LoginCallback listener;
    private LinearLayout contentLayout;
    private TextView retryView;
    private TextView messageView;

    /**
     * Both start true so the page is shown until a check reports otherwise.
     */
    private boolean networkAvailable = true;
    private boolean dnsResolvable = true;
    private Handler networkHandler;
    private Handler dnsHandler;
    private Runnable networkRunnable;
    private Runnable dnsRunnable;
    /**
     * URL of the failed main-frame load that retryLoad replays; null means there is nothing to
     * retry.
     */
    private String pendingUrl = null;
    /**
     * Set by any error other than 401 or the SSL case, and cleared only by retryLoad; while set,
     * refreshUi keeps the error layout even after connectivity returns.
     */
    private boolean loadFailed = false;
    private boolean loggingEnabled = false;

    // Switches between the web view and the offline / error layout based on the current state.
    private void refreshUi() {
        // Checked in order: offline without a failure shows an empty content layout, any failure
        // shows message and retry, otherwise the page is shown.
        boolean shouldShowPage = networkAvailable && dnsResolvable;

        if (!shouldShowPage && !loadFailed) {
            hideWebView();
            showContentLayout();
            hideMessageView();
            hideRetryView();
            return;
        }

        if (loadFailed) {
            hideWebView();
            showContentLayout();
            showMessageView();
            showRetryView();
            return;
        }

        // A visible content layout here can only be the offline layout, so the page is reloaded
        // once on recovery; hiding the layout just below stops the next one-second tick from
        // reloading again.
        if (contentLayout != null && contentLayout.getVisibility() == View.VISIBLE && webView != null) {
            webView.reload();
        }

        hideContentLayout();
        showWebView();
    }

    private void onRetryClick(View view) {
        retryLoad();
    }

    private void startLoading(String url) {
        // Installs a fresh client for each load, whose page-finished callback swaps the loading
        // indicator for the page; JavaScript is enabled before loadUrl so it applies to the first
        // page.
        webView.setWebViewClient(new LoginWebViewClient(loggingEnabled, () -> showWebContent()));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    private boolean isNetworkAvailable(Context context) {
        if (context == null) return false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // Below Android Q the NetworkInfo API is used; from Q on, only an active network with
            // a cellular, Wi-Fi or Ethernet transport counts as connected.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q)
            {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                return activeNetworkInfo != null && activeNetworkInfo.isConnected();
            }
            else {
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        return true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        return true;
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        return true;
                    }
                }
            }
        }
        // Reached when there is no ConnectivityManager, no capabilities, or only some other
        // transport.
        return false;
    }

    private void retryLoad() {
        // With no failed URL to replay, retry ends the flow as a cancel.
        if (pendingUrl != null && !pendingUrl.isEmpty()) {
            String url = pendingUrl;
            hideContentLayout();
            showWebView();
            // The pending URL is consumed and the failure flag cleared before reloading, so the
            // next refreshUi shows the page instead of the error layout.
            pendingUrl = null;
            loadFailed = false;
            webView.loadUrl(url);
        } else {
            listener.onCancel();
        }
    }

    private void bindViews(View root) {
        webView = root.findViewById(ViewIds.webView);
        contentLayout = root.findViewById(ViewIds.contentLayout);
        loadingView = root.findViewById(ViewIds.loadingView);
        retryView = root.findViewById(ViewIds.retryView);
        // The layout must contain the loading view, which is dereferenced without a check; the
        // spinner takes the brand's primary colour.
        CircularProgressIndicator progressIndicator = loadingView.findViewById(ViewIds.progressIndicator);
        if (progressIndicator != null) {
            progressIndicator.setIndicatorColor(BrandColor.getPrimaryColor());
        }
    }

    private void hideContentLayout() {
        if (contentLayout != null) {
            contentLayout.setVisibility(View.GONE);
        }
    }

    private void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void hideMessageView() {
        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }
    }

    private void hideRetryView() {
        if (retryView != null) {
            retryView.setVisibility(View.GONE);
        }
    }

    private void hideWebView() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
    }

    private boolean isDnsResolvable() {
        try {
            // A stored "dns_check_host" setting points the look-up at another host.
            Context context = getContext();
            // Falls back to google.com when there is no context or no stored host.
            String host = context == null ? "google.com" : context.getSharedPreferences("connectivity_data_sp", Context.MODE_PRIVATE).getString("dns_check_host", "google.com");
            // An UnknownHostException or any other failure from getByName lands in the catch and
            // counts as unresolvable.
            return !InetAddress.getByName(host).equals("");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Polled every second while the fragment is alive.
    private void checkNetwork() {
        // Without an attached activity the device is treated as offline.
        if(getActivity() != null && getActivity().getApplicationContext() != null) {
            networkAvailable = isNetworkAvailable(getActivity().getApplicationContext());
        } else {
            networkAvailable = false;
        }
        refreshUi();
        // Re-posts itself, forming a loop that runs until stopNetworkCheck removes the pending
        // runnable.
        networkHandler.postDelayed(networkRunnable, 1000);
    }

    // Polled every five seconds while the fragment is alive.
    private void checkDns() {
        // The look-up runs on a background thread because network calls are not allowed on the
        // main thread; its result arrives through onPostExecute.
        new DnsCheckTask().execute();
        // The next check is scheduled whether or not this look-up has finished, so slow look-ups
        // can overlap.
        dnsHandler.postDelayed(dnsRunnable, 5000);
    }

    private void showWebContent() {
        hideContentLayout();
        hideLoadingView();
        showWebView();
    }

    private void showContentLayout() {
        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown while the first page loads; the page-finished or error callbacks later replace it.
     */
    private void showLoadingState() {
        hideContentLayout();
        hideWebView();
        showLoadingView();
    }

    private void showRetryView() {
        if (retryView != null) {
            retryView.setVisibility(View.VISIBLE);
        }
    }

    private void showMessageView() {
        if (messageView != null) {
            messageView.setVisibility(View.VISIBLE);
        }
    }

    private void showWebView() {
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    private void startNetworkCheck() {
        if (networkHandler == null) {
            // A Handler built without a looper binds to the calling thread, here the main thread
            // from onCreateView.
            networkHandler = new Handler();
        }

        // Created once and kept so removeCallbacks can match the same instance later.
        if (networkRunnable == null) {
            networkRunnable = () -> checkNetwork();
        }
        networkHandler.post(networkRunnable);
    }

    private void startDnsCheck() {
        if (dnsHandler == null) {
            dnsHandler = new Handler();
        }

        if (dnsRunnable == null) {
            dnsRunnable = () -> checkDns();
        }
        dnsHandler.post(dnsRunnable);
    }

    private void stopNetworkCheck() {
        if (networkHandler != null) {
            networkHandler.removeCallbacks(networkRunnable);
        }
    }

    private void stopDnsCheck() {
        if (dnsHandler != null) {
            dnsHandler.removeCallbacks(dnsRunnable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIds.resId, container, false);

        String loginUrlPassed = null;
        if (getArguments() != null) {
            loginUrlPassed = getArguments().getString("login_url_passed");
            loggingEnabled = getArguments().getBoolean("enable_logging", false);
        }
        // With no usable login URL the bare layout is returned, and no views, listener or polling
        // are set up.
        if (loginUrlPassed == null || loginUrlPassed.isEmpty() || loginUrlPassed.trim().isEmpty()) {
            return view;
        }

        bindViews(view);
        // Loading state first, so neither the page nor the offline layout shows before the first
        // page finishes.
        showLoadingState();
        startLoading(loginUrlPassed);

        webView.setListener(new WebViewListener() {
            @Override
            public void onSuccess(AuthResponse response) {
                showWebContent();
                listener.onSuccess(response);
            }

            @Override
            public void onError(ErrorType errorType, String url, int statusCode, String body, String reason) {
                hideLoadingView();

                // SSL errors are not reported to the callback
                if (statusCode == -1 && errorType == ErrorType.SSL) {
                    showWebContent();
                    pendingUrl = null;
                    return;
                }
                else if (statusCode != HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // Reached for every error except 401 and the SSL case above; a 401 leaves the
                    // page visible but is still forwarded below.
                    loadFailed = true;
                    // Remembers the failing URL for retryLoad.
                    pendingUrl = url;
                    hideWebView();
                    showContentLayout();
                    showMessageView();
                    showRetryView();
                }
                listener.onError(errorType, url, statusCode, body, reason);
            }

            @Override
            public void onCancel() {
                showWebContent();
                listener.onCancel();
            }
        });

        retryView.setOnClickListener(v -> onRetryClick(v));

        // Bound here rather than in bindViews; the show and hide helpers skip it while it is null.
        messageView = view.findViewById(ViewIds.messageView);

        // Loops left from an earlier view are removed before new ones start, so recreating the
        // view does not double the polling.
        stopNetworkCheck();
        stopDnsCheck();
        startNetworkCheck();
        startDnsCheck();

        return view;
    }

    @Override
    public void onDestroy() {
        // Stops both loops so no further refreshUi calls reach this fragment.
        stopNetworkCheck();
        stopDnsCheck();
        super.onDestroy();
    }

    @Override
    public void handle(LoginCallback listener) {
        this.listener = listener;
    }

    private class DnsCheckTask extends AsyncTask<Void, Void, Void> {
        /**
         * Written on the background thread and read in onPostExecute.
         */
        private boolean resolved;

        @Override
        protected Void doInBackground(Void... params) {
            resolved = isDnsResolvable();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Applied on the main thread, where refreshUi may touch views.
            dnsResolvable = resolved;
            refreshUi();
            super.onPostExecute(aVoid);
        }
    }
}
