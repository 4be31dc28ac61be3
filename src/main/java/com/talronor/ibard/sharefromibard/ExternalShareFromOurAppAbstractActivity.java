/*
 * Entry point for intents that pick a file from this app. onCreate sends logged-out users to the
 * launcher activity, then makes sure storage write permission is granted before init adds
 * ExternalFileSharingFromOurAppFragment. init also observes the fragment's progress and state
 * LiveData to drive an overlay with status text, a progress bar and a close link.
 * getDownloadManager builds, on first use, the DownloadManager the fragment uses to fetch the
 * chosen file. Its URLs point at the first configured file server and carry the session token.
 */
package com.talronor.ibard.sharefromibard;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.databinding.ExternalFileUploadActivityBinding;

import com.talronor.ibard.R;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.ibardcore.IBCApplication;

import device.PermissionUtil;

import app.config.Endpoint;

import download.FileDownloader;
import download.DownloadQueue;

import okhttp3.OkHttpClient;

import download2.DownloadManager;

public abstract class ExternalShareFromOurAppAbstractActivity extends AppCompatActivity {

    private ExternalFileUploadActivityBinding binding;
    private boolean permissionGranted = false;
    /**
     * The view last placed by showCustomView; passing an equal view again does nothing.
     */
    private View customView = null;
    private Uri sharedUri = null;

    private DownloadManager downloadManager = null;

    /**
     * Only ACTION_SEND with a MIME type yields a URI, taken from EXTRA_STREAM.
     * ACTION_SEND_MULTIPLE, a missing type or any other action passes null to the fragment. For
     * example, a plain launch with no action gives null.
     */
    private void init() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            sharedUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            sharedUri = null;
        } else {
            sharedUri = null;
        }
        Fragment fragment = ExternalFileSharingFromOurAppFragment.newInstance(sharedUri);
        // The fragment is added, not replaced, into fragment_container. The commit runs later,
        // which is why the fragment's own LiveData fields are observed rather than its view model.
        getSupportFragmentManager()
                .beginTransaction()
                .setReorderingAllowed(true)
                .add(R.id.fragment_container, fragment, null)
                .commit();
        ((ExternalFileSharingFromOurAppFragment)fragment).getProgressLiveData().observe(this, new Observer<Integer>() {
            private void onProgressChanged(Integer i) {
                if (binding.progressBar != null) {
                    binding.progressBar.setProgress(i);
                }
            }

            @Override
            public void onChanged(Integer i) {
                onProgressChanged(i);
            }
        });
        ((ExternalFileSharingFromOurAppFragment)fragment).getStateLiveData().observe(this, new Observer<FileSharingViewModel.State>() {
            @Override
            public void onChanged(FileSharingViewModel.State state) {
                onStateChanged(state);
            }

            private void onStateChanged(FileSharingViewModel.State state) {
                // IDLE hides the whole overlay. PENDING shows the progress bar. FAIL and SUCCESS
                // hide it and show the close link, which finishes the activity.
                if (state == FileSharingViewModel.State.IDLE) {
                    binding.rootLayout.setVisibility(View.GONE);
                } else {
                    binding.rootLayout.setVisibility(View.VISIBLE);
                    if (state == FileSharingViewModel.State.PENDING) {
                        binding.statusText.setText(R.string.sending_data);
                        binding.progressBar.setVisibility(View.VISIBLE);
                        binding.bottomTextView.setVisibility(View.GONE);
                    } else if (state == FileSharingViewModel.State.FAIL) {
                        binding.statusText.setText(R.string.an_error_occured);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.bottomTextView.setVisibility(View.VISIBLE);
                    } else if (state == FileSharingViewModel.State.SUCCESS) {
                        binding.statusText.setText(R.string.uploaded_data);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.bottomTextView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public DownloadManager getDownloadManager() {
        // Lazy creation with a double check under the activity's monitor, so concurrent first
        // calls build one manager. The queue is given 2 and a new OkHttpClient.
        if (downloadManager == null) {
            synchronized (this) {
                if (downloadManager == null) {
                    DownloadQueue downloadQueue = new DownloadQueue(2, ((new OkHttpClient.Builder()).build()));
                    // Evaluated for each file id, so the server configuration and token are read
                    // anew on every call. For example, id 42 gives the first file server's URL,
                    // then "files/42?token=", then the current token. An empty file-URL array
                    // throws ArrayIndexOutOfBoundsException.
                    FileDownloader fileDownloader = new FileDownloader(downloadQueue, (id) -> {
                        return Endpoint.toUrl(((IBCApplicationV6) IBCApplication.getInstance()).getConnectivityProvider().getConfiguration().getServers().getFileUrls()[0])
                                + "files/"
                                + id
                                + "?token="
                                + ((IBCApplicationV6) getApplication()).getSessionManager().getToken();
                    });
                    downloadManager = new DownloadManager(fileDownloader);
                }
            }
        }
        return downloadManager;
    }

    private void closeFromBinding() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ExternalFileUploadActivityBinding.inflate(getLayoutInflater());
        binding.bottomTextView.setOnClickListener((view) -> closeFromBinding());
        setContentView(binding.getRoot());

        IBCApplication ibcApplication = IBCApplication.getInstance();

        // When not logged in, the package's launch activity is started if one exists. The early
        // return skips the permission request and the fragment.
        if (!ibcApplication.isLoggedIn()) {
            String mPackage = getBaseContext().getPackageName();
            Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(mPackage);
            if (mStartActivity != null) {
                startActivity(mStartActivity);
            }
            finish();
            return;
        }

        // The fragment is added only once permission is granted; either path ends in init.
        if (PermissionUtil.hasAllPermissionsGranted(PermissionUtil.STORAGE_WRITE_PERMISSIONS)) {
            permissionGranted = true;
            init();
        } else {
            permissionGranted = false;
            PermissionUtil.requestActivityPermissions(this, PermissionUtil.STORAGE_WRITE_PERMISSIONS, 822);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any denied result closes the activity. The request code is not looked at.
        if (PermissionUtil.allGranted(grantResults)) {
            permissionGranted = true;
            init();
        } else {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void showCustomView(View view, boolean fullscreen) {
        // Skips a null view, a view equal to the current one, or a call made before binding is
        // inflated. Otherwise it replaces the content frame's children with the view and shows the
        // frame.
        if (view != null && (customView == null || !customView.equals(view)) && binding != null) {
            binding.contentFrame.setVisibility(View.VISIBLE);
            binding.contentFrame.removeAllViews();
            binding.contentFrame.addView(view);
            binding.fragmentContainer.invalidate();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API M and later, fullscreen clears all system UI flags, and otherwise a fixed
                // flag value is set.
                if (fullscreen) {
                    getWindow().getDecorView().setSystemUiVisibility(0);
                } else {
                    getWindow().getDecorView().setSystemUiVisibility(8192);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Applied after the branch above, so the light navigation bar flag is ORed onto
                // whichever value that branch set.
                getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }

            this.customView = view;
        }
    }

}
