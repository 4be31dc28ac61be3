/*
 * Hosts the app's navigation container and serves its fragments as a shared service point. It
 * builds the HTTP request queues, the uploader, two lazily created download managers and the
 * avatar loader, and owns the toolbar frame above the content. onCreate sets up the window and
 * waits on the connectivity provider's ready state. When that reports true, it registers a
 * cancel-download receiver, picks the graph's start destination from the login state, builds the
 * queues for a logged-in user, and then loads account info and the avatar. The avatar bitmap
 * travels through avatarLiveData, and the static avatarLoaded flag limits reloads. The account
 * widget opened from the toolbar avatar reads the disc view model's info and switches panels
 * through accountTypeLiveData and nested navigation.
 */
package com.talronor.ibard.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.ContainerFragmentBinding;
import app.databinding.ToolbarSimpleWhiteBinding;

import com.talronor.apiclient.clients.deserializers.AboutInfoDeserializer;
import com.talronor.apiclient2.models.response.AboutInfo;
import com.talronor.ibard.IBardApplication;
import com.talronor.ibard.R;
import com.talronor.ibard.custom_views.account_widget.AccountWidget;
import com.talronor.ibard.fragments_v6.disc.DiscInfoObservable;
import com.talronor.ibard.fragments_v6.disc.DiscViewModel;
import com.talronor.ibard.fragments_v6.disc.files.share.shared_files.for_me.SharedFilesForMeViewModel;
import com.talronor.ibard.receivers.CancelDownloadReceiver;
import com.talronor.ibard.receivers.NetworkReceiver;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.app_list_menu.AppListBottomMenu;
import com.talronor.v6.custom_views.bottom_menu.ShareLinkBottomMenu;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.main_view.MainFragment;
import com.talronor.v6.tools.DrawableUtils;
import com.talronor.v6.tools.FileSizeUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.filelist.FileListViewModel;

import app.tags.OfflineFilesViewModel;

import client.AppEnvironment;
import client.RequestListener;
import queue.RequestQueue;

import java.time.Duration;

import app.upload.viewmodel.UploadViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.upload2.FileUploader;

import download.DownloadQueue;
import download.FileDownloader;

import app.session.SessionManager;
import app.session.SessionTokenProvider;

import app.utils.LinkCopyListener;

import app.model4.NetworkState;

import app.navigation.main.MainFragmentDirections;

import app.menu.MenuAction;
import app.account.tasks.AccountsTask;
import app.menu.MenuEntry;
import retry2.ResultCallback;

import viewmodel.AppViewModel;

import app.upload.UploadHandler;

import download2.DownloadManager;

import app.avatar.AvatarDisplayer;
import app.avatar.AvatarImageLoader;

import app.net.config.RequestConfig;

import app.timeouts.Timeouts;

import app.config.Endpoint;

import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

import logging.Logger;

import app.transfer.UploadStarter;

import notifications.NotificationChannelFactory;

/**
 * Most getters only expose fields that onCreate or initRequestQueues fill, so they return null
 * until those have run.
 */
public class MainActivity extends AbstractMainActivity {

    /**
     * Static, so its value is shared by every MainActivity instance. tryReloadingAvatar reloads the
     * avatar only while it is false.
     */
    private static boolean avatarLoaded = false; // czy udało się załadować avatar
    // Oczekujące żądania uprawnień do zarządzania pamięcią zewnętrzną.
    private final List<LinkCopyListener> pendingPermissionCallbacks = new ArrayList<>();
    /**
     * Built by initAboutClient with a lenient Gson converter that has AboutInfoDeserializer
     * registered. The disc view model and AccountsTask run on it. It is null until
     * initRequestQueues runs.
     */
    private RequestQueue mainClient;
    /**
     * initRequestQueues builds it on downloadClient, so uploads go through the queue pointed at
     * the first transfer URL.
     */
    private FileUploader fileUploader;
    /**
     * Returned by getRequestQueue. Its listener turns an expired session into logoutAndRestart.
     */
    private RequestQueue sessionClient;
    /**
     * Points at the first transfer URL, uses a plain Gson converter, and passes false as the
     * basicAuth argument of its RequestConfig, unlike the two API queues.
     */
    private RequestQueue downloadClient;
    /**
     * Binding of activity_main, set in onCreate. Every toolbar method except setToolbarView uses
     * it without a null check, so they need onCreate to have run first.
     */
    private ContainerFragmentBinding binding;
    /**
     * The view last placed by setToolbarView. It lets a repeat call with the same view be skipped,
     * and showEmptyToolbar clears it.
     */
    private View customToolbarView;
    /**
     * This field and the next are each created on first use by their getter under the activity
     * lock. Each then keeps its own OkHttpClient and DownloadQueue.
     */
    private DownloadManager downloadManager = null;
    private DownloadManager previewDownloadManager = null;
    /**
     * Holds the current avatar bitmap. refreshAvatar sets the default drawable first, and the
     * loader thread later posts the fetched one. getTitleLiveData returns this same object, and
     * the account widget reads its current value.
     */
    private final MutableLiveData avatarLiveData = new MutableLiveData<Bitmap>();
    /**
     * The panel chosen in the account widget: 0 for the default panel, 1 for admin, 2 for partner.
     * It starts at 0 and is exposed through getProgressLiveData.
     */
    private final MutableLiveData accountTypeLiveData = new MutableLiveData<Integer>(0);
    /**
     * Created once by getAvatarLoader with the user_wh drawable as its fallback bitmap.
     */
    private AvatarDisplayer avatarLoader = null;
    private UploadViewModel uploadViewModel;
    private AccountWidget accountWidget;
    private AppViewModel appViewModel;
    private DiscViewModel discViewModel;
    private OfflineFilesViewModel offlineFilesViewModel;
    /**
     * Registered in onResume and unregistered in onPause. It forwards each network state to
     * onNetworkChanged.
     */
    private NetworkReceiver networkReceiver;
    /**
     * Created on first call of getUploadStarter, with the same double-checked lock as the download
     * managers.
     */
    private UploadStarter uploadStarter = null;
    /**
     * Set true by setToolbarView and showEmptyToolbar, and reset to false at the end of onCreate.
     */
    private boolean toolbarShown;

    /**
     * Resetting the flag lets the next tryReloadingAvatar call load the avatar again.
     */
    public static void clearAvatarLoaded() {
        avatarLoaded = false;
    }

    /**
     * Differs from the other two builders in two ways. The base URL comes from Endpoint.buildUrl
     * with both flags true rather than Endpoint.toUrl, and AboutInfo responses are parsed by
     * AboutInfoDeserializer. Only the first configured API URL is used.
     */
    private void initAboutClient() {
        IBCApplicationV6 app = (IBCApplicationV6) IBCApplication.getInstance();
        String baseUrl = Endpoint.buildUrl(app.getConnectivityProvider().getConfiguration().getServers().getApiUrls()[0], true, true);
        SessionManager sessionManager = ((IBardApplication) getApplication()).getSessionManager();

        mainClient = new RequestQueue.Builder(this)
                .setUrl(baseUrl)
                .setCookieName(app.getServiceType().getSessionCookieName())
                .setEnvironment(AppEnvironment.PROD)
                .setRequestConfig(createDefaultRequestOptions())
                .setTokenProvider(SessionTokenProvider.wrap(sessionManager))
                .setConverter(new GsonBuilder().setLenient()
                        .registerTypeAdapter(AboutInfo.class, new AboutInfoDeserializer())
                        .create())
                .build();
    }

    /**
     * Uses the same first API URL and options as mainClient but adds a RequestListener. That makes
     * this the queue whose expired-session callback logs the user out.
     */
    private void initSessionClient() {
        IBCApplicationV6 app = (IBCApplicationV6) IBCApplication.getInstance();
        String baseUrl = Endpoint.toUrl(app.getConnectivityProvider().getConfiguration().getServers().getApiUrls()[0]);
        SessionManager sessionManager = ((IBardApplication) getApplication()).getSessionManager();

        sessionClient = new RequestQueue.Builder(this)
                .setUrl(baseUrl)
                .setCookieName(app.getServiceType().getSessionCookieName())
                .setEnvironment(AppEnvironment.PROD)
                .setRequestConfig(createDefaultRequestOptions())
                .setListener(new RequestListener() {
                    @Override
                    public void onSessionExpired() {
                        // An expired session goes through logoutAndRestart, which logs out and
                        // restarts this activity.
                        MainActivity.this.logoutAndRestart();
                    }
                })
                .setTokenProvider(SessionTokenProvider.wrap(sessionManager))
                .setConverter(new GsonBuilder().setLenient().create())
                .build();
    }

    /**
     * Reads the first transfer URL instead of an API URL, and passes the same DEFAULT_TIMEOUT to
     * all three timeout slots through createRequestConfig.
     */
    private void initDownloadClient() {
        IBCApplicationV6 app = (IBCApplicationV6) IBCApplication.getInstance();
        String baseUrl = Endpoint.toUrl(app.getConnectivityProvider().getConfiguration().getServers().getTransferUrls()[0]);
        SessionManager sessionManager = ((IBardApplication) getApplication()).getSessionManager();

        downloadClient = new RequestQueue.Builder(this)
                .setUrl(baseUrl)
                .setCookieName(app.getServiceType().getSessionCookieName())
                .setEnvironment(AppEnvironment.PROD)
                .setRequestConfig(createRequestConfig(false, HttpLoggingInterceptor.Level.BODY, Timeouts.DEFAULT_TIMEOUT))
                .setConverter(new Gson())
                .setTokenProvider(SessionTokenProvider.wrap(sessionManager))
                .build();
    }

    /**
     * Only initRequestQueues calls this, passing downloadClient, so it has to run after
     * initDownloadClient.
     */
    private void initFileUploader(RequestQueue client) {
        fileUploader = new FileUploader(client);
    }

    /**
     * Notification channels exist only from API 26, so nothing happens on older versions. This
     * runs on every onCreate; the platform treats creating a channel with an existing id as an
     * update, not a duplicate.
     */
    private void createDownloadsNotificationChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationChannelFactory.create(
                    "1",
                    "Downloads",
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            channel.setDescription("Downloads description.");
            // A pattern of a single 0 is a zero delay with no on-period, so even with vibration
            // enabled on the next line, no vibration is played.
            channel.setVibrationPattern(new long[]{0});
            channel.enableVibration(true);

            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * Called from onResume. It re-runs initAccountViewModel only when a view model exists, its
     * state is not PENDING, and it still has no about info. A finished load that left no info is
     * retried when the screen returns, while a load in progress is left alone.
     */
    private void refreshAccountIfNeeded() {
        if (discViewModel != null) {
            if ((discViewModel.getState().getValue() != DiscViewModel.LoadState.PENDING)) {
                if (discViewModel.getAboutInfo() == null) {
                    initAccountViewModel();
                }
            }
        }
    }

    /**
     * This gives the same result as createRequestConfig(true, HttpLoggingInterceptor.Level.BODY,
     * Timeouts.DEFAULT_TIMEOUT).
     */
    public static RequestConfig createDefaultRequestOptions() {
        return new RequestConfig(
                true,
                HttpLoggingInterceptor.Level.BODY,
                Timeouts.DEFAULT_TIMEOUT,
                Timeouts.DEFAULT_TIMEOUT,
                Timeouts.DEFAULT_TIMEOUT
        );
    }

    /**
     * The nav host's child fragment manager holds the displayed destination, and the first
     * fragment in its list is taken as the current screen. Returns null when the nav host is not
     * in the layout.
     */
    private Fragment getCurrentFragment() {
        NavHostFragment navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.navHostFragmentApp);
        if (navHost != null) {
            FragmentManager fragmentManager = navHost.getChildFragmentManager();
            List<Fragment> fragments = fragmentManager.getFragments();
            return fragments.get(0);
        } else {
            return null;
        }
    }

    /**
     * The observer is tied to this activity's lifecycle. It receives values only while the
     * activity is at least started and is removed when the activity is destroyed.
     */
    private void observeLoginState(Observer<Boolean> callback) {
        ((IBCApplicationV6) IBCApplication.getInstance()).getConnectivityProvider()
                .getReadyState()
                .observe(this, callback);
    }

    /**
     * Returns a fixed list of three entries built from literal strings. Arrays.asList gives a
     * fixed-size list, so add or remove on it throws.
     */
    private List<MenuEntry> getSampleAccounts() {
        return Arrays.asList(
                new MenuEntry("Administrator - pakiet biznes (300 GB)", "Firma XYZ   anna.nowak@mail.example "),
                new MenuEntry("Przydzielony dostęp od Jan Kowalski", "+48 000 000 000"),
                new MenuEntry("Przydzielony dostęp od Piotr Nowicki ", "Anna Nowak   anna.nowak@mail.example")
        );
    }

    /**
     * Receives each state from networkReceiver and stores it on the application object. Nothing
     * happens when the application instance is null.
     */
    private void onNetworkChanged(NetworkState state) {
        IBCApplicationV6 app = (IBCApplicationV6) IBCApplication.getInstance();
        if (app != null) {
            app.setNetworkState(state);
        }
    }

    /**
     * The single timeout fills all three timeout slots of RequestConfig, which matches what
     * createDefaultRequestOptions passes.
     */
    public static RequestConfig createRequestConfig(boolean basicAuth, HttpLoggingInterceptor.Level level, Duration timeout) {
        return new RequestConfig(basicAuth, level, timeout, timeout, timeout);
    }

    /**
     * ViewModelProvider hands back the same DiscViewModel for this activity on every call. Each
     * call therefore reloads that one instance and attaches one more state observer. The executor
     * is whatever getMainRequestQueue holds at that moment.
     */
    private void initAccountViewModel() {
        discViewModel = new androidx.lifecycle.ViewModelProvider(this).get(DiscViewModel.class);
        discViewModel.setRequestExecutor(getMainRequestQueue());
        discViewModel.load();
        discViewModel.getState().observe(this, loadState -> {
            if ((loadState == DiscViewModel.LoadState.COMPLETED) && (discViewModel.getAboutInfo() != null)) {
                // On a completed load, the build-date field of the about info is saved under
                // ACC_NAME. onToolbarAvatarClick reads it back as a display-name fallback. commit
                // writes synchronously on the calling thread.
                getSharedPreferences("ACC_PREF", Context.MODE_PRIVATE).edit()
                        .putString("ACC_NAME", discViewModel.getAboutInfo().getBuildDate())
                        .commit();
            }
        });
    }

    /**
     * The fetch runs on a new thread so the network call stays off the main thread. The bitmap
     * comes back through postValue, which delivers it on the main thread.
     */
    private void loadAvatar(String userHash, IBCApplicationV6 app) {
        try {
            new Thread(() -> {
                // A null user hash skips the fetch and leaves avatarLoaded false.
                if (userHash != null) {
                    Bitmap bmp = AvatarImageLoader.fetchAvatarBitmap(userHash, 256, app);
                    if (bmp != null) {
                        // A null bitmap posts nothing, so the default avatar set by refreshAvatar
                        // stays in place.
                        avatarLiveData.postValue(bmp);
                    }
                    // The flag is set even when no bitmap came back, so tryReloadingAvatar will not try
                    // again until clearAvatarLoaded or onCreate resets it.
                    avatarLoaded = true;
                } else {
                    // Handler() with no argument binds to the current thread's Looper, so this
                    // worker thread must prepare one before creating it.
                    Looper.prepare();
                    new Handler().postDelayed(() -> {
                        if (((IBCApplicationV6) getApplicationContext()).getUserHash() != null) {
                            refreshAvatar();
                        }
                    }, 10000);
                }
            }).start();
        } catch (Exception e) {
            // Only a failure to create or start the thread reaches this block. An exception thrown
            // inside the runnable ends that thread without coming here.
            Logger.error(e, "prepareAndGetAvatar error");
        }
    }

    /**
     * Shows the default avatar at once with setValue, which must run on the main thread, and then
     * starts the real fetch. It is called from the login observer in onCreate and from
     * tryReloadingAvatar.
     */
    private void refreshAvatar() {
        Bitmap def = DrawableUtils.toBitmap(
                ResourcesCompat.getDrawable(getResources(), R.drawable.ic_avatar_default, getTheme())
        );
        avatarLiveData.setValue(def);
        try {
            // If the application context is not an IBCApplicationV6, the cast fails into the catch
            // below and the error is only logged.
            IBCApplicationV6 app = (IBCApplicationV6) getApplicationContext();
            String userHash = app.getUserHash();
            // With no user hash yet, the account view model is loaded again before loadAvatar
            // runs with the null hash.
            if (userHash == null) {
                initAccountViewModel();
            }
            loadAvatar(userHash, app);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Lets content draw behind the status bar and pads the toolbar frame by the system-bar top
     * inset minus 8 dp. For example, at density 2 with a 48 px inset, 8 dp is 16 px, so the top
     * padding is 32 px.
     */
    private void setupInsets() {
        binding.rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        Window window = getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        WindowCompat.setDecorFitsSystemWindows(window, false);

        ViewCompat.setOnApplyWindowInsetsListener(binding.frameLayout, (v, insets) -> {
            int topInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
            // Returning the insets unconsumed lets child views still receive them.
            binding.frameLayout.setPadding(0, topInset - (int) FileSizeUtils.dpToPx(this, 8), 0, 0);
            return insets;
        });
    }

    @Override
    public void setToolbarView(View view, boolean lightStatusBar) {
        // Skips a null view or the view already shown, and does nothing before binding exists.
        // customToolbarView therefore changes only when a view was actually placed.
        if ((view != null) && ((customToolbarView == null) || (!customToolbarView.equals(view)))) {
            if (binding != null) {
                binding.frameLayout.setVisibility(View.VISIBLE);
                binding.frameLayout.removeAllViews();
                binding.frameLayout.addView(view);
                // Copying the view's background to the frame makes the padded area under the
                // status bar match the toolbar.
                if (view.getBackground() != null) {
                    binding.frameLayout.setBackground(view.getBackground());
                }
                binding.rootLayout.invalidate();
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // A true lightStatusBar clears every flag, which gives light status-bar icons.
                    // False sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which gives dark icons.
                    if (lightStatusBar) {
                        getWindow().getDecorView().setSystemUiVisibility(0);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
                // This step runs after the status-bar step and ORs the light navigation bar flag
                // into the current value. The icon choice made just above is therefore kept;
                // setting it alone would overwrite that choice.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    getWindow().getDecorView().setSystemUiVisibility(
                            getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                customToolbarView = view;
                toolbarShown = true;
            }
        }
    }

    @Override
    public void showEmptyToolbar() {
        // Unlike setToolbarView, this always rebuilds the frame and sets light status-bar icons by
        // clearing flags, the same result as lightStatusBar true.
        binding.frameLayout.setVisibility(View.VISIBLE);
        binding.frameLayout.removeAllViews();
        binding.frameLayout.addView(
                LayoutInflater.from(this).inflate(R.layout.toolbar_empty_dark, binding.frameLayout, false));
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().getDecorView().setSystemUiVisibility(
                    getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
        // Clearing customToolbarView means a later setToolbarView call with the previously shown
        // view is not skipped as a duplicate.
        customToolbarView = null;
        toolbarShown = true;
    }

    @Override
    public void showTitleToolbar(String title) {

        // A new binding is inflated on every call, so setToolbarView never finds it equal to the
        // current view. Passing false gives dark status-bar icons.
        ToolbarSimpleWhiteBinding toolbarBinding = ToolbarSimpleWhiteBinding.inflate(LayoutInflater.from(this));
        toolbarBinding.titleText.setText(title);
        toolbarBinding.icon.setOnClickListener(v -> onBackPressed());
        setToolbarView(toolbarBinding.getRoot(), false);
    }

    @Override
    public void setToolbarVisible(boolean visible) {
        // Only visibility changes. The toolbar content and customToolbarView stay as they were, so
        // showing the frame again brings back the same view.
        binding.frameLayout.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    @Override
    public void showShareLinkMenu(FileLocalModel fileLocalModel) {
        // Passes a null listener, so no error listener is set on the menu.
        showShareLinkMenu(fileLocalModel, null);
    }

    @Override
    public void showShareLinkMenu(FileLocalModel fileLocalModel, LinkCopyListener errorListener) {
        // Share dismisses the menu and opens AppListBottomMenu with the link. The second button
        // opens the extended link settings without dismissing. The first button opens this file's
        // link settings and then dismisses.
        ShareLinkBottomMenu shareLinkBottomMenu = new ShareLinkBottomMenu(fileLocalModel);
        shareLinkBottomMenu.setShareListener(link -> {
            shareLinkBottomMenu.dismiss();
            // The listener's link argument is cast to String before it reaches AppListBottomMenu.
            new AppListBottomMenu(fileLocalModel, (String) link).showIn(this);
        });

        shareLinkBottomMenu.setSecondButtonListener(v -> {
            NavDirections action = MainFragmentDirections.toExtendedSharedLinkSettings();
            Navigation.findNavController(MainActivity.this, R.id.navHostFragmentApp).navigate(action);
        });

        shareLinkBottomMenu.setFirstButtonListener(v -> {
            MainFragmentDirections.ToShareFileLinkSettingsFragment action = MainFragmentDirections.toShareFileLinkSettingsFragment(fileLocalModel);
            Navigation.findNavController(MainActivity.this, R.id.navHostFragmentApp).navigate(action);
            shareLinkBottomMenu.dismiss();
        });

        // The error listener is set only when one is given. The one-argument showShareLinkMenu always
        // passes null.
        if (errorListener != null) {
            shareLinkBottomMenu.setErrorListener(errorListener);
        }

        shareLinkBottomMenu.showIn(this);
    }

    @Override
    public void tryReloadingAvatar() {
        // Logs true when a reload is about to happen.
        Logger.info("tryReloadingAvatar - %s", !avatarLoaded);
        if (!avatarLoaded) {
            refreshAvatar();
        }
    }

    @Override
    public OfflineFilesViewModel getOfflineFileActions() {
        return offlineFilesViewModel;
    }

    /**
     * Builds a new queue on every call, on the context passed in. It uses the first API URL and
     * the default options like sessionClient, but has no token provider and no session listener,
     * and uses a plain Gson converter.
     */
    @Override
    public RequestQueue createRequestQueueWithoutToken(Context context) {
        IBCApplicationV6 app = (IBCApplicationV6) IBCApplication.getInstance();
        String baseUrl = Endpoint.toUrl(app.getConnectivityProvider().getConfiguration().getServers().getApiUrls()[0]);
        return new RequestQueue.Builder(context)
                .setUrl(baseUrl)
                .setCookieName(app.getServiceType().getSessionCookieName())
                .setEnvironment(AppEnvironment.PROD)
                .setRequestConfig(createDefaultRequestOptions())
                .setTokenProvider(null)
                .setConverter(new Gson())
                .build();
    }

    @Override
    public RequestQueue getMainRequestQueue() {
        return mainClient;
    }

    @Override
    public RequestQueue getRequestQueue() {
        return sessionClient;
    }

    @Override
    public MutableLiveData getTitleLiveData() {
        // Returns the avatar bitmap holder, the same object refreshAvatar and loadAvatar fill.
        return avatarLiveData;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is handled. On API 30 and later, isExternalStorageManager gives
        // the grant result, and every pending callback receives it and is removed. On older
        // versions the callbacks stay in the list.
        if (requestCode == 3614263) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                boolean allow = android.os.Environment.isExternalStorageManager();
                // The loop walks a copy so the original list can be changed inside it without a
                // ConcurrentModificationException.
                List<LinkCopyListener> wszystkie = new ArrayList<>(pendingPermissionCallbacks);
                for (LinkCopyListener cb : wszystkie) {
                    cb.accept(allow);
                    pendingPermissionCallbacks.remove(cb);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means saved fragment state is not restored,
        // so the nav host starts fresh after the activity is recreated.
        super.onCreate(null);
        SplashScreen.installSplashScreen(this);
        IBCApplication.pruneLogTrees();
        createDownloadsNotificationChannel();
        // Reset on each creation because the flag is static. This instance then fetches the avatar
        // even if an earlier instance already set it.
        avatarLoaded = false;
        uploadViewModel = new androidx.lifecycle.ViewModelProvider(this).get(UploadViewModel.class);
        networkReceiver = new NetworkReceiver(this::onNetworkChanged);
        appViewModel = new androidx.lifecycle.ViewModelProvider(this).get(AppViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        setupInsets();
        Window window = getWindow();
        // These three window calls let the activity draw the system bar backgrounds itself with a
        // transparent status bar, so the padded toolbar frame shows through.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        // The spinner stays up until the ready-state observer delivers its first value. It is
        // hidden for either value.
        binding.progressBar.setVisibility(View.VISIBLE);
        // LiveData calls this once the activity is started and again on each change. A new
        // CancelDownloadReceiver is registered every time it reports true.
        observeLoginState((Boolean isLogged) -> {
            binding.progressBar.setVisibility(View.GONE);
            if (isLogged) {
                // odbiornik broadcastu anulowania pobierania
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.talronor.ibard.ACTION_CANCEL_DOWNLOAD");
                // The flags overload from API 33 is used with RECEIVER_NOT_EXPORTED, so broadcasts
                // from other apps do not reach the receiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Android 13+
                    registerReceiver(new CancelDownloadReceiver(getDownloadManager()), filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    // Android < 13
                    registerReceiver(new CancelDownloadReceiver(getDownloadManager()), filter);
                }
                NavHostFragment host =
                        (NavHostFragment) getSupportFragmentManager()
                                .findFragmentById(R.id.navHostFragmentApp);

                // Without the nav host there is nothing to show, so the activity finishes and
                // skips the remaining setup.
                if (host == null) {
                    finish();
                    return;
                }

                // The observer value only gates this block. The start destination comes from the
                // application's own isLoggedIn.
                boolean isUserLoggedIn = ((IBCApplication) getApplication()).isLoggedIn();

                NavController controller = host.getNavController();
                NavGraph graph = controller.getGraph();

                if (!isUserLoggedIn) {
                    graph.setStartDestination(R.id.introSlidesFragment);
                } else {
                    // initRequestQueues builds mainClient, sessionClient, downloadClient and
                    // fileUploader. It has to run before initAccountViewModel below, which hands
                    // mainClient to the view model. On the intro path no client is built, so the
                    // view model gets whatever mainClient already holds.
                    initRequestQueues();
                    graph.setStartDestination(R.id.mainFragment);
                }

                // Changing the start destination alone does not navigate. Setting the graph again
                // makes the controller show the chosen start screen.
                host.getNavController().setGraph(graph);
                offlineFilesViewModel = new androidx.lifecycle.ViewModelProvider(this).get(OfflineFilesViewModel.class);
                initAccountViewModel();
                refreshAvatar();
            }
        });
        // The observer above fires only once the activity is started, so this reset happens before
        // any of its callbacks run.
        toolbarShown = false;
    }

    @Override
    protected void onPause() {
        Logger.info("MainActivity.onPause: wywołano");
        // Paired with the register call in onResume, so the receiver is active only while the
        // activity is in the foreground.
        networkReceiver.unregister(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info("MainActivity.onResume: wywołano");
        networkReceiver.register(this);
        // Retries the account load when returning to the screen, under the conditions checked in
        // refreshAccountIfNeeded.
        refreshAccountIfNeeded();
        IBCApplication.pruneLogTrees();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.info("MainActivity.onStart: wywołano");
    }

    @Override
    public void onToolbarAvatarClick(View v) {
        // The widget opens only when the disc view model exists and no widget is shown. It is
        // added to rootLayout over the opaque backdrop, and tapping the backdrop or choosing a
        // panel removes both.
        if (discViewModel != null) {
            if ((accountWidget == null) || (!accountWidget.isShown())) {
                accountWidget = new AccountWidget(this);
                // The highest elevation draws the widget above every sibling in rootLayout.
                accountWidget.setElevation(Integer.MAX_VALUE);
                // Placed below the clicked view plus 16 dp. For example, at density 2 a view at y
                // 40 px with height 100 px puts the widget at 40 + 100 + 32 = 172 px.
                accountWidget.setY(v.getY() + v.getMeasuredHeight() + FileSizeUtils.dpToPx(this, 16));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins((int) FileSizeUtils.dpToPx(this, 8), 0, (int) FileSizeUtils.dpToPx(this, 8), 0);
                accountWidget.setLayoutParams(params);
                DiscInfoObservable info = discViewModel.getAboutInfo();
                IBardApplication app = (IBardApplication) IBCApplication.getInstance();
                if (app != null) {
                    accountWidget.setSectionVisibility(app.isAdminPanel(), app.isPartnerPanel());
                } else {
                    accountWidget.hideNotice();
                }
                String displayName;
                if ((info.getCopyrightNotice() != null) && (info.getBuildDate() != null)) {
                    displayName = String.format("%s %s",
                            info.getBuildDate(),
                            info.getCopyrightNotice());
                } else if (info.getBuildDate() != null) {
                    displayName = info.getBuildDate();
                } else {
                    SharedPreferences prefs = getSharedPreferences("ACC_PREF", Context.MODE_PRIVATE);
                    displayName = prefs.getString("ACC_NAME", null);
                    if (displayName == null || displayName.isEmpty()) {
                        displayName = getString(R.string.user);
                    }
                }
                accountWidget.setUserInfo(
                        displayName,
                        info.getLicenseName(),
                        info.getAppVersion()
                );
                accountWidget.setAvatar((Bitmap) avatarLiveData.getValue());
                // LOGOUT restarts through logoutAndRestart. Each panel action removes the widget
                // and backdrop and sets accountTypeLiveData to 0, 1 or 2. Only when the current
                // fragment is a MainFragment does it switch that panel and navigate inside
                // navHostFragmentMain.
                accountWidget.setListener(action -> {
                    if (action == MenuAction.LOGOUT) {
                        logoutAndRestart();
                    } else if (action == MenuAction.MY_IBARD) {
                        binding.rootLayout.removeView(accountWidget);
                        binding.opaqueBackgroundView.setVisibility(View.GONE);
                        accountTypeLiveData.setValue(0);
                        if ((getCurrentFragment() != null) && (getCurrentFragment() instanceof MainFragment)) {
                            ((MainFragment) getCurrentFragment()).showDefaultPanel();
                            Navigation.findNavController(MainActivity.this, R.id.navHostFragmentMain).navigate(R.id.navigationStart);
                        }
                    } else if (action == MenuAction.ADMIN_PANEL) {
                        binding.rootLayout.removeView(accountWidget);
                        binding.opaqueBackgroundView.setVisibility(View.GONE);
                        accountTypeLiveData.setValue(1);
                        if ((getCurrentFragment() != null) && (getCurrentFragment() instanceof MainFragment)) {
                            ((MainFragment) getCurrentFragment()).showAdminPanel();
                            Navigation.findNavController(MainActivity.this, R.id.navHostFragmentMain).navigate(R.id.navigationUsers);
                        }
                    } else if (action == MenuAction.PARTNER_PANEL) {
                        binding.rootLayout.removeView(accountWidget);
                        binding.opaqueBackgroundView.setVisibility(View.GONE);
                        accountTypeLiveData.setValue(2);
                        if ((getCurrentFragment() != null) && (getCurrentFragment() instanceof MainFragment)) {
                            ((MainFragment) getCurrentFragment()).showPartnerPanel();
                            Navigation.findNavController(MainActivity.this, R.id.navHostFragmentMain).navigate(R.id.navigationEvreLioStart);
                        }
                    }
                });
                binding.rootLayout.addView(accountWidget);
                binding.rootLayout.bringChildToFront(accountWidget);
                binding.rootLayout.requestLayout();
                binding.opaqueBackgroundView.setVisibility(View.VISIBLE);
                binding.opaqueBackgroundView.setOnClickListener(v1 -> {
                    binding.rootLayout.removeView(accountWidget);
                    binding.opaqueBackgroundView.setVisibility(View.GONE);
                });
                AccountsTask accounts = new AccountsTask();
                // When the task result arrives, the widget's account list is filled from its rows.
                accounts.setCallback(ResultCallback.of(rows -> accountWidget.setAccounts((List<MenuEntry>) rows)));
                // Runs on mainClient, the queue initAboutClient builds.
                getMainRequestQueue().enqueue(accounts);
            }
        }
    }

    @Override
    public AvatarDisplayer getAvatarLoader() {
        // Double-checked creation under the activity lock, so later calls return the one loader
        // built here.
        if (avatarLoader == null) {
            synchronized (this) {
                if (avatarLoader == null) {
                    Bitmap defaultBitmap =
                            BitmapFactory.decodeResource(getResources(), R.drawable.user_wh);

                    avatarLoader = new AvatarImageLoader(
                            (IBCApplicationV6) getApplication(),
                            this,
                            defaultBitmap
                    );
                }
            }
        }
        return avatarLoader;
    }

    @Override
    public View getToolbarView() {
        return customToolbarView;
    }

    @Override
    public DownloadManager getDownloadManager() {
        // Created on the first call under the activity lock. Later calls return the same manager.
        // getPreviewDownloadManager keeps a second, separate manager with its own queue and HTTP client.
        if (downloadManager == null) {
            synchronized (this) {
                if (downloadManager == null) {

                    OkHttpClient httpClient =
                            new OkHttpClient.Builder().build();

                    DownloadQueue downloadQueue =
                            new DownloadQueue(2, httpClient);

                    FileDownloader downloader =
                            new FileDownloader(
                                    downloadQueue,
                                    id -> {
                                        Long fileId = (Long) id;
                                        String baseUrl =
                                                Endpoint.toUrl(((IBCApplicationV6) IBCApplication.getInstance())
                                                        .getConnectivityProvider()
                                                        .getConfiguration()
                                                        .getServers()
                                                        .getFileUrls()[0]);
                                        return baseUrl + "files/" + fileId
                                                + "?token=" + ((IBCApplicationV6) (getApplication())).getSessionManager().getToken();

                                    }
                            );

                    downloadManager = new DownloadManager(downloader);
                }
            }
        }
        return downloadManager;
    }

    @Override
    public MutableLiveData getProgressLiveData() {
        // Returns the account-type holder that the widget's panel actions set to 0, 1 or 2.
        return accountTypeLiveData;
    }

    @Override
    public DownloadManager getPreviewDownloadManager() {
        // Built the same way as getDownloadManager but kept as a separate instance, so previews
        // and regular downloads use different queues and HTTP clients.
        if (previewDownloadManager == null) {
            synchronized (this) {
                if (previewDownloadManager == null) {

                    OkHttpClient httpClient =
                            new OkHttpClient.Builder().build();

                    DownloadQueue downloadQueue =
                            new DownloadQueue(2, httpClient);

                    FileDownloader downloader =
                            new FileDownloader(
                                    downloadQueue,
                                    id -> {
                                        Long fileId = (Long) id;
                                        String baseUrl =
                                                Endpoint.toUrl(((IBCApplicationV6) IBCApplication.getInstance())
                                                        .getConnectivityProvider()
                                                        .getConfiguration()
                                                        .getServers()
                                                        .getFileUrls()[0]);
                                        return baseUrl + "files/" + fileId
                                                + "?token=" + ((IBCApplicationV6) (getApplication())).getSessionManager().getToken();

                                    }
                            );

                    previewDownloadManager = new DownloadManager(downloader);
                }
            }
        }
        return previewDownloadManager;
    }

    @Override
    public FileUploader getFileUploader() {
        // Null until initRequestQueues has run.
        return this.fileUploader;
    }

    @Override
    public UploadStarter getUploadStarter() {
        if (uploadStarter == null) {
            synchronized (this) {
                if (uploadStarter == null) {
                    // fileUploader is set only by initRequestQueues, so a handler created before that
                    // receives null. The view models are passed as suppliers and are resolved only
                    // when the handler asks for them.
                    uploadStarter = new UploadHandler((IBCApplicationV6) getApplication(), getFileUploader(), this::getUploadViewModel, () -> new androidx.lifecycle.ViewModelProvider(this).get(FileListViewModel.class), () -> new androidx.lifecycle.ViewModelProvider(this).get(SharedFilesForMeViewModel.class));
                }
            }
        }
        return uploadStarter;
    }

    @Override
    public void initRequestQueues() {
        initSessionClient();
        initAboutClient();
        initDownloadClient();
        initFileUploader(downloadClient);
    }

    @Override
    public void logoutAndRestart() {
        // Logs out through logoutWithoutRestart, then starts a new MainActivity and finishes every activity in
        // the task, so no screen of the old session stays on the back stack. The session client's
        // onSessionExpired goes through this method too.
        IBardApplication app = (IBardApplication) IBCApplication.getInstance();
        if (app != null) {
            app.logoutWithoutRestart();
            startActivity(new Intent(this, MainActivity.class));
            finishAffinity();
        }
    }

    @Override
    public UploadViewModel getUploadViewModel() {
        // The instance onCreate took from ViewModelProvider, which survives configuration changes.
        return uploadViewModel;
    }
}
