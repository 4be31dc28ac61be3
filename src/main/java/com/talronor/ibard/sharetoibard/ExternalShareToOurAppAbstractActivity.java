/*
 * Receives content shared into the app and runs the upload screen for it. onCreate sends a
 * logged-out user to the app's launch activity and closes. For a logged-in user it checks storage
 * write permission, requesting it if needed, and calls init only once the permission is granted.
 * init takes the shared stream Uri from the intent and adds the sharing fragment if it is not
 * already there. It then observes the fragment's progress and upload state to drive an overlay
 * with a status text, a progress bar and a bottom text that closes the activity.
 */
package com.talronor.ibard.sharetoibard;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import app.databinding.ExternalFileUploadActivityBinding;

import com.talronor.ibard.R;
import com.talronor.v6.ibardcore.IBCApplication;

import device.PermissionUtil;

public abstract class ExternalShareToOurAppAbstractActivity extends AppCompatActivity {
    private ExternalFileUploadActivityBinding binding;
    private boolean hasPermission = false;
    /**
     * The view last placed in contentFrame by showFullscreenView; it lets a repeated call with the
     * same view return early.
     */
    private View contentView = null;
    private Uri sharedUri = null;

    private void init() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Only a single-item ACTION_SEND with a MIME type yields a Uri; multi-item sends and any
        // other intent leave it null, and the fragment then has nothing to upload.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            sharedUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            sharedUri = null;
        } else {
            sharedUri = null;
        }

        // After recreation the fragment manager restores the fragment, so it is looked up first
        // and added only when absent, which avoids a second copy in the container.
        ExternalFileSharingToOurAppFragment fragment = (ExternalFileSharingToOurAppFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        if (fragment == null) {
            fragment = ExternalFileSharingToOurAppFragment.newInstance(sharedUri);

            getSupportFragmentManager().beginTransaction()
                    .setReorderingAllowed(true)
                    .add(R.id.fragment_container, fragment, null)
                    .commit();
        }

        // The observers are bound to this activity's lifecycle; a recreated activity runs init
        // again and registers new ones.
        fragment.getProgressData().observe(this, new Observer<Integer>() {
            public void updateProgress(Integer progress) {
                if (binding.progressBar != null) {
                    binding.progressBar.setProgress(progress);
                }

            }

            @Override
            public void onChanged(Integer integer) {
                this.updateProgress(integer);
            }
        });
        fragment.getUploadStateData().observe(this, new Observer<ShareUploadViewModel.UploadState>() {
            public void updateState(ShareUploadViewModel.UploadState state) {
                // IDLE hides the overlay so the folder list is usable; PENDING shows the progress
                // bar, while FAIL and SUCCESS replace it with the bottom text that closes the
                // screen.
                if (state == ShareUploadViewModel.UploadState.IDLE) {
                    binding.rootLayout.setVisibility(View.GONE);
                } else {
                    binding.rootLayout.setVisibility(View.VISIBLE);

                    if (state == ShareUploadViewModel.UploadState.PENDING) {
                        binding.statusText.setText(R.string.sending_data);
                        binding.progressBar.setVisibility(View.VISIBLE);
                        binding.bottomTextView.setVisibility(View.GONE);
                    } else if (state == ShareUploadViewModel.UploadState.FAIL) {
                        binding.statusText.setText(R.string.an_error_occured);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.bottomTextView.setVisibility(View.VISIBLE);
                    } else if (state == ShareUploadViewModel.UploadState.SUCCESS) {
                        binding.statusText.setText(R.string.uploaded_data);
                        binding.progressBar.setVisibility(View.GONE);
                        binding.bottomTextView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onChanged(ShareUploadViewModel.UploadState state) {
                this.updateState(state);
            }
        });
    }

    private void closeActivity() {
        finish();
    }

    public void showFullscreenView(View view, boolean revealNavigation) {
        if (view != null) {
            // Returns early when the same view is already shown, or when onCreate has not inflated
            // the binding yet.
            if (this.contentView != null && this.contentView.equals(view)) {
                return;
            }

            if (this.binding == null) {
                return;
            }

            this.binding.contentFrame.setVisibility(View.VISIBLE);
            this.binding.contentFrame.removeAllViews();
            this.binding.contentFrame.addView(view);
            this.binding.fragmentContainer.invalidate();
            int systemUIVisibility;
            // From API 23 the flags are replaced outright: revealNavigation clears them all,
            // otherwise only the light status bar flag remains.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                systemUIVisibility = 0;
                if (revealNavigation) {
                    getWindow().getDecorView().setSystemUiVisibility(systemUIVisibility);
                } else {
                    systemUIVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    getWindow().getDecorView().setSystemUiVisibility(systemUIVisibility);
                }
            }

            // From API 26 the light navigation bar flag is OR-ed onto the current flags, keeping
            // the previous step; for example, on API 26 without revealNavigation the result is
            // light status bar plus light navigation bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                systemUIVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                getWindow().getDecorView().setSystemUiVisibility(systemUIVisibility | getWindow().getDecorView().getSystemUiVisibility());

            }

            this.contentView = view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ExternalFileUploadActivityBinding.inflate(this.getLayoutInflater());
        // The bottom text is visible only after SUCCESS or FAIL, and tapping it ends the share
        // flow.
        this.binding.bottomTextView.setOnClickListener(v -> {
            closeActivity();
        });

        setContentView(this.binding.getRoot());
        // getLaunchIntentForPackage can return null, in which case the activity only finishes.
        if (IBCApplication.getInstance().isLoggedIn()) {
            if (!PermissionUtil.hasAllPermissionsGranted(PermissionUtil.STORAGE_WRITE_PERMISSIONS)) {
                this.hasPermission = false;
                // init waits for onRequestPermissionsResult, which runs it on a grant.
                PermissionUtil.requestActivityPermissions(this, PermissionUtil.STORAGE_WRITE_PERMISSIONS, 822);
            } else {
                this.hasPermission = true;
                this.init();
            }        } else {
            String packageName = this.getBaseContext().getPackageName();
            Intent intent = this.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                this.startActivity(intent);
            }
            this.finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // If not every requested permission was granted, the activity finishes without showing the
        // upload screen.
        if (PermissionUtil.allGranted(grantResults)) {
            this.hasPermission = true;
            this.init();
        } else {
            this.finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
