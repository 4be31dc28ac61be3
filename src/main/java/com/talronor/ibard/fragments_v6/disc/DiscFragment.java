/*
 * Hosts a tabbed file browser and ties it to the activity's download manager, file uploader and
 * request queue. A ViewPager2 with a TabLayoutMediator shows the file tabs, and the selected page
 * is kept in a LiveData field that outlives view recreation and is also written to the saved
 * state. New content comes from a bottom menu. Picked documents and camera captures are inserted
 * into MediaStore and streamed to the current folder through the shared file-list view model.
 * Downloads are gated by storage permission and a large-file-on-mobile confirmation. Permission
 * results resume a stored pending camera action or the storage helper's pending request.
 */
package com.talronor.ibard.fragments_v6.disc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import api.ApiCallback;
import api.ApiRequest;
import viewmodel.AppViewModel;
import app.binding.ProgressBinding;
import app.utils.EmptyCallbacks;
import categories.CategoriesRequest;
import app.databinding.DiscFragmentBinding;
import app.ui.dialogs.FileInfoDialog;
import app.ui.dialogs.InputDialog;
import app.ui.dialogs.InputDialogFactory;
import app.files.viewmodel.FileListCallbacks;
import app.files.viewmodel.FileTabAdapter;
import app.files.viewmodel.ViewModeViewModel;
import download2.DownloadManager;
import download2.DownloadOutcome;
import download2.DownloadTask;
import app.filelist.FileListViewModel;
import logging.Logger;
import menu.MenuClickListener;
import app.navigation.main.MainFragmentDirections;
import app.viewer.NetworkUtils;
import device.PermissionUtil;
import queue.RequestQueue;
import search.SearchScope;
import app.listener.TransferListener;
import app.model4.FileKind;
import app.model4.NetworkState;
import app.upload2.FileUploader;
import app.service.Cancellable;
import app.utils.LinkCopyListener;
import app.upload.viewmodel.UploadViewModel;

import com.talronor.apiclient2.models.response.CategoriesResponse;
import com.talronor.ibard.R;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.AddFileBottomMenu;
import com.talronor.v6.custom_views.bottom_menu.BottomSortMenu;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.files.GeneralIbardFilesFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.fragment.disc.files.model.UploadFileModel;
import com.talronor.v6.ibardcore.IBCApplication;
import com.talronor.v6.tools.StoragePermissionRequester;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.Objects;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

public class DiscFragment extends BaseFragment<DiscFragmentBinding> implements FileListCallbacks {
    /**
     * Request codes tell onRequestPermissionsResult which flow a result belongs to. Only the
     * storage and camera codes have branches there. A download grant is not replayed, so the user
     * has to start the file action again.
     */
    private static final int STORAGE_ACTION_REQUEST = 423;
    private static final int CAMERA_PERMISSION_REQUEST = 424;
    private static final int DOWNLOAD_PERMISSION_REQUEST = 821;

    private AppViewModel mainViewModel;
    private FileTabAdapter pagerAdapter;
    private ProgressBinding headerBinding;
    /**
     * The last selected page index. It is a fragment field rather than view state, so it survives
     * onDestroyView and is used by setupPager to restore the page on the next view.
     */
    private final MutableLiveData<Integer> tabPosition = new MutableLiveData<>();
    private app.files.viewmodel.FileListViewModel tabViewModel;
    /**
     * This view model is activity-scoped and package-visible so AddFolderListener and upload code
     * can reach it. Its state holds the folder node whose parent id new uploads go to.
     */
    FileListViewModel sentFilesViewModel;
    private ViewModeViewModel fragmentViewModel;
    private ActivityResultLauncher<String[]> openDocumentsLauncher;
    /**
     * Remembers the current tab-bar state so setTabsHidden can ignore repeated calls with the same
     * value.
     */
    private boolean tabsHidden;
    private ActivityResultLauncher<Uri> takePictureLauncher;
    private ActivityResultLauncher<Uri> captureVideoLauncher;
    private StoragePermissionRequester fileActionHelper;
    /**
     * A camera launch to run again once CAMERA_PERMISSION_REQUEST is granted. A later denied
     * request leaves it in place until it is overwritten.
     */
    private Runnable pendingPermissionAction;
    /**
     * The MediaStore entry created before the camera app opens. The picture and video result
     * callbacks read it and then clear it.
     */
    private android.net.Uri pendingCameraUri;
    private MenuClickListener menuClickListener;
    private TabLayoutMediator tabLayoutMediator;

    /**
     * The cast requires the adapter's page at that position to be a GeneralIbardFilesFragment.
     */
    public static GeneralIbardFilesFragment getFilesFragment(DiscFragment f, Integer position) {
        return ((GeneralIbardFilesFragment) f.pagerAdapter.getFragment(position));
    }

    /**
     * Inserts an empty MediaStore row for the camera app to write into and returns its content
     * URI, or null if the resolver refuses the insert. The name is the prefix plus the current
     * millis, for example IMG_1700000000000.jpg. On Android Q and later, RELATIVE_PATH places it
     * under Pictures/iBard or Movies/iBard, and VOLUME_EXTERNAL_PRIMARY (Q-only) picks the volume.
     * Older versions use the legacy external content URIs.
     */
    private android.net.Uri createCameraUri(boolean isVideo) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String fileName = (isVideo ? "VIDEO_" : "IMG_") + timestamp + (isVideo ? ".mp4" : ".jpg");
        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, isVideo ? "video/mp4" : "image/jpeg");
        
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, isVideo ? "Movies/iBard" : "Pictures/iBard");
        }
        
        android.net.Uri collection;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = isVideo 
                ? android.provider.MediaStore.Video.Media.getContentUri(android.provider.MediaStore.VOLUME_EXTERNAL_PRIMARY)
                : android.provider.MediaStore.Images.Media.getContentUri(android.provider.MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            collection = isVideo
                ? android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        
        return requireContext().getContentResolver().insert(collection, values);
    }

    /**
     * Fetches categories only when the application instance exists and has none cached. The result
     * is stored on the application, so later calls make no request.
     */
    private void loadCategories() {
        if (IBCApplication.getInstance() != null && IBCApplication.getInstance().getCategories() == null) {
            runRequest(new ApiCallback() {
                public void onCategoriesLoaded(CategoriesResponse cat) {
                    if (cat != null && cat.getCategories() != null && IBCApplication.getInstance() != null) {
                        IBCApplication.getInstance().setCategories(cat.getCategories());
                    }
                }

                @Override
                public void onCancel() {
                    Logger.info("Request cancelled");
                }

                @Override
                public void onError(Throwable err) {
                    Logger.error(err);
                }

                @Override
                public void onSuccess(Object result) {
                    onCategoriesLoaded((CategoriesResponse) result);
                }
            });
        }
    }


    /**
     * Builds the pager for each new view. The first time it creates the adapter. On later views it
     * replaces the stored adapter with its copy() result, because onDestroyView has detached the
     * old one from the previous ViewPager2.
     */
    private void setupPager() {
        if (pagerAdapter == null) {
            pagerAdapter = new FileTabPagerAdapter(getChildFragmentManager(), this, getTabViewModel().getSortOrderLive());
        } else {
            pagerAdapter = ((FileTabPagerAdapter) pagerAdapter).copy();
        }

        // Disabling ViewPager2's own state saving leaves page restoration entirely to tabPosition
        // and the initial-position logic below.
        binding.viewPager.setSaveEnabled(false);
        binding.viewPager.setAdapter(pagerAdapter);
        
        // The mediator is created and attached once per view. onDestroyView detaches it and resets
        // it to null so the next view gets a fresh one bound to its new TabLayout and ViewPager2.
        if (tabLayoutMediator == null) {
            tabLayoutMediator = new TabLayoutMediator(
                    binding.tabLayout, binding.viewPager, (tab, position) -> tab.setText(pagerAdapter.getPageTitle(requireContext(), position)));
            tabLayoutMediator.attach();
        }

        // The switcher turns the selected page into a title. The title reaches the header only
        // once getToolbarView has inflated headerBinding.
        FileFragmentSwitcher switcher = new FileFragmentSwitcher(getViewLifecycleOwner(), new DiscFragmentFunction(this));
        switcher.getTitle().observe(getViewLifecycleOwner(), title -> {
            if (headerBinding != null) {
                headerBinding.label.setText(title);
            }
        });

        binding.viewPager.registerOnPageChangeCallback(new androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Each page change records the position, updates the switcher, shows the extra
                // tabs container only on page 3, and shows the add button only on page 0.
                tabPosition.setValue(position);
                switcher.selectFragment(position);
                binding.tabsContainer.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
                binding.fab.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });

        // Two pill-styled views act as a toggle. A span count of 0 highlights emptyText and dims
        // titleText; any other count does the reverse.
        tabViewModel.getSpanCountLive().observe(getViewLifecycleOwner(), spanCount -> {
            if (spanCount == 0) {
                binding.emptyText.setBackgroundResource(R.drawable.oval_button_active);
                binding.emptyText.setTextColor(getResources().getColor(R.color.primary_blue));
                binding.titleText.setBackgroundResource(R.drawable.oval_button_inactive);
                binding.titleText.setTextColor(getResources().getColor(R.color.text_light_gray));
            } else {
                binding.emptyText.setBackgroundResource(R.drawable.oval_button_inactive);
                binding.emptyText.setTextColor(getResources().getColor(R.color.text_light_gray));
                binding.titleText.setBackgroundResource(R.drawable.oval_button_active);
                binding.titleText.setTextColor(getResources().getColor(R.color.primary_blue));
            }
        });

        if (getArguments() != null) {
            int position = getArguments().getInt("initialPosition", 0);
            // A remembered tabPosition takes priority over the "initialPosition" argument.
            // Example: argument 2 with nothing remembered gives target 2, so both posts run, first
            // a jump without animation, then the full selection. With 1 remembered, only the first
            // post runs and goes to page 1. With 0 remembered, neither post runs.
            final int targetPosition = tabPosition.getValue() != null ? tabPosition.getValue() : position;
            if (targetPosition != 0) {
                // Posting defers the page change until after the adapter and mediator have been
                // set up in this pass. Failures inside the posted blocks are swallowed.
                new Handler().post(() -> {
                    try {
                        binding.viewPager.setCurrentItem(targetPosition, false);
                        binding.fab.setVisibility(targetPosition == 0 ? View.VISIBLE : View.GONE);
                    } catch (Exception ignored) { }
                });
            }
            if (position != 0 && targetPosition == position) {
                new Handler().post(() -> {
                    try {
                        binding.viewPager.setCurrentItem(position);
                        tabPosition.setValue(position);
                        switcher.selectFragment(position);
                        binding.tabsContainer.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
                        binding.fab.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                    } catch (Exception ignored) { }
                });
            }
            
            // The "openAddFileMenu" argument lets a caller open the add-file bottom menu as soon
            // as the pager is set up.
            boolean openAddFileMenu = getArguments().getBoolean("openAddFileMenu", false);
            if (openAddFileMenu) {
                showAddFileMenu(null);
            }
        }
    }

    private void showAddFolderDialog() {
        InputDialogFactory.createInputDialog(requireContext(), new AddFolderListener(this)).show();
    }

    private NavController getNavController() {
        return Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
    }

    /**
     * Shows the no-network overlay only while the application's network state is NO_NETWORK. The
     * view lifecycle owner ends the observation with the view.
     */
    private void observeNetworkState() {
        ((IBCApplicationV6) requireActivity().getApplication())
                .getNetworkStateLiveData()
                .observe(getViewLifecycleOwner(),
                        state -> binding.noNetworkView.setVisibility(
                                state == NetworkState.NO_NETWORK ? View.VISIBLE : View.GONE
                        )
                );
    }

    /**
     * The storage helper is created lazily and kept, so a FILE pick that needs permission can
     * later be resumed through launchPendingRequest in onRequestPermissionsResult.
     */
    private void handleAddFileAction(FileKind type) {
        if (fileActionHelper == null) {
            fileActionHelper = new StoragePermissionRequester(this);
        }
        switch (type) {
            case FILE:
                fileActionHelper.pickFile();
                break;
            case FOLDER:
                showAddFolderDialog();
                break;
            case SCAN:
                navigateTo(MainFragmentDirections.toScanFragment());
                break;
            case IMAGE:
                launchCameraPhoto();
                break;
            case VIDEO:
                launchCameraVideo();
                break;
        }
    }

    /**
     * Without camera permission, this method stores itself as the pending action, requests
     * permission and returns. A grant re-runs it. The URI is stored before launching so the result
     * callback can upload it, and a null URI shows an error instead of opening the camera.
     */
    private void launchCameraPhoto() {
        if (!PermissionUtil.hasPermission(android.Manifest.permission.CAMERA)) {
            pendingPermissionAction = this::launchCameraPhoto;
            PermissionUtil.requestActivityPermissions(requireActivity(), new String[]{android.Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
            return;
        }
        android.net.Uri uri = createCameraUri(false);
        pendingCameraUri = uri;
        if (uri != null) {
            takePictureLauncher.launch(uri);
        } else {
            android.widget.Toast.makeText(requireContext(), R.string.unknown_error, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Follows the same permission-then-retry flow as launchCameraPhoto, but creates a video entry
     * and uses the video launcher.
     */
    private void launchCameraVideo() {
        if (!PermissionUtil.hasPermission(android.Manifest.permission.CAMERA)) {
            pendingPermissionAction = this::launchCameraVideo;
            PermissionUtil.requestActivityPermissions(requireActivity(), new String[]{android.Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
            return;
        }
        android.net.Uri uri = createCameraUri(true);
        pendingCameraUri = uri;
        if (uri != null) {
            captureVideoLauncher.launch(uri);
        } else {
            android.widget.Toast.makeText(requireContext(), R.string.unknown_error, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    private BottomSortMenu createSortMenu() {
        return new BottomSortMenu(tabViewModel.getSortOrderLive());
    }

    /**
     * Asks before a large download. Confirming starts downloadFile, and dismissing reports
     * CANCELLED to the listener.
     */
    private void confirmDownload(FileLocalModel file, LinkCopyListener listener) {
        new FileInfoDialog(requireContext(), file)
                .setListener(new FileInfoDialog.FileDialogListener() {
                    @Override
                    public void onConfirm() {
                        downloadFile(file, listener);
                    }

                    @Override
                    public void onCancel() {
                        listener.accept(DownloadOutcome.CANCELLED);
                    }
                }).show();
    }

    /**
     * Starts the download through the activity's manager and observes the task with the fragment
     * as lifecycle owner, so observation stops when the fragment is destroyed. Every state change
     * goes to the application's transfer listener. Only FINISHED, ERROR and CANCELED are turned
     * into outcomes for the caller.
     */
    private void downloadFile(FileLocalModel file, LinkCopyListener listener) {
        AbstractMainActivity abstractMainActivity = (AbstractMainActivity) requireActivity();
        IBCApplicationV6 application = (IBCApplicationV6) abstractMainActivity.getApplicationContext();
        DownloadManager downloadManager = abstractMainActivity.getDownloadManager();
        TransferListener transferListener = application.getTransferListener();
        DownloadTask downloadTask = downloadManager.download(file);
        downloadTask.getState().observe(this, state -> {
            Integer progress = downloadTask.getProgress().getValue();
            Logger.debug("onChanged: " + downloadTask.getFileName() + "/" + state + "/" + progress);
            transferListener.onUpdate(downloadTask, state);
            switch (state) {
                case FINISHED:
                    listener.accept(DownloadOutcome.COMPLETED_OK);
                    break;
                case ERROR:
                    listener.accept(DownloadOutcome.ERROR_INTERRUPTED);
                    break;
                case CANCELED:
                    listener.accept(DownloadOutcome.CANCELLED);
                    break;
                default:
                    // do nothing
            }
        });
    }

    private void uploadCapturedFile(android.net.Uri uri) {
        uploadCameraFileWithRetry(uri, 0);
    }

    /**
     * Each attempt runs 500 ms after it is scheduled. A zero size or an exception schedules
     * another attempt until attemptCount reaches 3, so there are at most four attempts. Example:
     * attempts 0 to 3 run at about 500, 1000, 1500 and 2000 ms; if the size is still 0 at attempt
     * 3, an error toast is shown. Each retry posts a new delayed task rather than nesting the
     * call.
     */
    private void uploadCameraFileWithRetry(final android.net.Uri uri, final int attemptCount) {
        final int MAX_RETRIES = 3;
        final int RETRY_DELAY_MS = 500;
        
        new Handler().postDelayed(() -> {
            try {
                android.content.ContentResolver contentResolver = requireContext().getContentResolver();
                
                // Query all columns
                android.database.Cursor cursor = contentResolver.query(uri, null, null, null, null);
                
                // A null or empty cursor is reported once and not retried, unlike a zero size.
                if (cursor == null) {
                    Logger.error("uploadCameraFile: cursor is null for uri: %s", uri);
                    android.widget.Toast.makeText(requireContext(), R.string.unknown_error, android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                
                if (!cursor.moveToFirst()) {
                    Logger.error("uploadCameraFile: cursor is empty for uri: %s", uri);
                    cursor.close();
                    android.widget.Toast.makeText(requireContext(), R.string.unknown_error, android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                
                int nameIndex = cursor.getColumnIndex(android.provider.MediaStore.MediaColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(android.provider.MediaStore.MediaColumns.SIZE);
                
                String fileName = null;
                long fileSize = 0;
                if (nameIndex >= 0) {
                    fileName = cursor.getString(nameIndex);
                }
                // SIZE may still be null or 0 right after capture, while the camera app is
                // finishing the write, so it is read only when present.
                if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) {
                    fileSize = cursor.getLong(sizeIndex);
                }
                cursor.close();
                
                // Use a fallback name if DISPLAY_NAME is missing
                if (fileName == null || fileName.isEmpty()) {
                    fileName = "camera_" + System.currentTimeMillis() + ".jpg";
                    Logger.info("uploadCameraFile: filename is null, using fallback: %s", fileName);
                }
                
                // If size is 0, try to get it from the file descriptor
                if (fileSize <= 0) {
                    try {
                        android.os.ParcelFileDescriptor pfd = requireContext().getContentResolver().openFileDescriptor(uri, "r");
                        if (pfd != null) {
                            fileSize = pfd.getStatSize();
                            pfd.close();
                            Logger.debug("uploadCameraFile: size from stream: %d", fileSize);
                        }
                    } catch (java.io.IOException e) {
                        Logger.warn(e, "uploadCameraFile: error getting size from stream");
                    }
                }
                
                // Check if file size is valid
                if (fileSize <= 0) {
                    if (attemptCount < MAX_RETRIES) {
                        Logger.info("uploadCameraFile: file size is 0, retry %d/%d for uri: %s", 
                                attemptCount + 1, MAX_RETRIES, uri);
                        uploadCameraFileWithRetry(uri, attemptCount + 1);
                        return;
                    } else {
                        Logger.error("uploadCameraFile: file size is still 0 or invalid after %d retries for uri: %s", 
                                attemptCount, uri);
                        android.widget.Toast.makeText(requireContext(), R.string.unknown_error, android.widget.Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                
                // Get parent ID from current folder
                if (sentFilesViewModel.getMutableState().getValue() == null) {
                    Logger.error("uploadCameraFile: sentFilesViewModel.getFiles().getValue() is null");
                    android.widget.Toast.makeText(requireContext(), R.string.unknown_error, android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }
                
                long parentId = ((app.files.browser.FileNode) sentFilesViewModel.getMutableState().getValue()).getParentId();
                AbstractMainActivity abstractMainActivity = (AbstractMainActivity) requireActivity();
                FileUploader fileUploader = abstractMainActivity.getFileUploader();
                
                Logger.debug("uploadCameraFile: uploading file: %s, size: %d, parentId: %d", fileName, fileSize, parentId);
                UploadViewModel syncState = abstractMainActivity.getUploadViewModel();
                startUpload(fileUploader, fileName, fileSize, parentId, uri, syncState);
                
            } catch (Exception e) {
                Logger.warn(e, "uploadCameraFile: error uploading camera file");
                if (attemptCount < MAX_RETRIES) {
                    Logger.info("uploadCameraFile: exception occurred, retry %d/%d", attemptCount + 1, MAX_RETRIES);
                    uploadCameraFileWithRetry(uri, attemptCount + 1);
                } else {
                    android.widget.Toast.makeText(requireContext(), R.string.unknown_error, android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        }, RETRY_DELAY_MS);
    }

    /**
     * Opens the content stream and passes it to the uploader. The AtomicReference lets the
     * listener close the stream after onStatus or onError. A missing file is logged and shown as a
     * generic error.
     */
    private void startUpload(
            FileUploader fileUploader, final String fileName, final long size, final long parentId,
            android.net.Uri uri, UploadViewModel syncState) {
        AtomicReference<InputStream> reference = new AtomicReference<>(null);
        try {
            reference.set(requireContext().getContentResolver().openInputStream(uri));
            fileUploader.uploadStream(fileName, reference.get(), size, parentId, new app.future.TransferListener() {
                // The listener's callbacks after onFile read this model, so they depend on the
                // uploader calling onFile first.
                final AtomicReference<UploadFileModel> uploadModel = new AtomicReference<>();

                @Override
                public void onProgress(int i) { uploadModel.get().getState().setProgress(i); }

                @Override
                public void onFile(Cancellable handle) {
                    // The entry starts with size -1 until onBytes reports the real total, and it
                    // keeps the cancel handle for the upload list.
                    uploadModel.set(new UploadFileModel(fileName, -1, parentId, handle));
                    syncState.addFileTo(parentId, uploadModel.get());
                }

                @Override
                public void onStatus(FileUploader.UploadStatus uploadStatus) {
                    syncState.removeFile(uploadModel.get());
                    sentFilesViewModel.removeFromSelection(parentId);
                    InputStream i = reference.get();
                    if ( i != null) {
                        try {
                            i.close();
                        } catch (IOException e) {
                            Logger.error(e);
                        }
                    }
                }

                @Override
                public void onBytes(long l) {
                    // Replaces the list entry with one that carries the byte count, reusing the
                    // same cancel handle so cancelling still reaches this upload.
                    Cancellable handle = uploadModel.get().getListener();
                    syncState.removeFile(uploadModel.get());
                    uploadModel.set(new UploadFileModel(fileName, l, parentId, handle));
                    syncState.addFileTo(parentId, uploadModel.get());
                }

                @Override
                public void onError(Throwable throwable) {
                    InputStream i = reference.get();
                    if ( i != null) {
                        try {
                            i.close();
                        } catch (IOException e) {
                            Logger.error(e);
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    syncState.removeFile(uploadModel.get());
                    sentFilesViewModel.removeFromSelection(parentId);
                }
            });
        } catch (FileNotFoundException e) {
            Logger.error(e);
            android.widget.Toast.makeText(requireContext(), R.string.unknown_error, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Always queues a CategoriesRequest with the given callback, whatever that callback is for. It
     * does nothing unless the host activity is an AbstractMainActivity that supplies the queue.
     */
    public void runRequest(ApiCallback callback) {
        if (getActivity() instanceof AbstractMainActivity) {
            RequestQueue queue = ((AbstractMainActivity) getActivity()).getRequestQueue();
            ApiRequest request = new CategoriesRequest();
            request.configure(null, true);
            request.setCallback(callback);
            queue.add(request);

        }
    }

    public app.files.viewmodel.FileListViewModel getTabViewModel() {
        return tabViewModel;
    }

    @Override
    public void onFileOpened(FileLocalModel file) {
        // Opening a file uses the download path with a listener that ignores the outcome.
        onFileAction(file, EmptyCallbacks.emptyCallback());
    }

    @Override
    public void onFileAction(FileLocalModel file, LinkCopyListener callback) {
        // A missing storage permission only triggers the request; the download is not resumed
        // afterwards.
        if (!PermissionUtil.hasAllPermissionsGranted(PermissionUtil.STORAGE_WRITE_PERMISSIONS)) {
            PermissionUtil.requestActivityPermissions(getActivity(), PermissionUtil.STORAGE_WRITE_PERMISSIONS, DOWNLOAD_PERMISSION_REQUEST);
            return;
        }
        // Large files on a mobile connection go through the confirmation dialog first; all other
        // files download at once.
        if (NetworkUtils.isLargeOnMobile(requireContext(), file.getSize())) {
            confirmDownload(file, callback);
            return;
        }
        downloadFile(file, callback);
    }

    @Override
    public void onFileSelected(FileLocalModel file) {
        navigateTo(MainFragmentDirections.toFilePreviewFragment(file));
    }

    public void openFileSearch() {
        NavController navController = getNavController();
        // Navigation happens only when the current destination is the main fragment.
        // requireNonNull throws if the controller has no current destination.
        if (Objects.requireNonNull(navController.getCurrentDestination()).getId() == R.id.mainFragment) {
            navigateTo(MainFragmentDirections.toSearchFragment().setDefaultFilter(SearchScope.FILES.getValue()));
        }
    }

    public void showAddFileMenu(View view) {
        AddFileBottomMenu bottomMenu = new AddFileBottomMenu(getString(R.string.disc_dative));
        bottomMenu.setOnTypeSelectedListener(this::handleAddFileAction);
        bottomMenu.showIn((AbstractMainActivity) requireActivity());
    }

    @Override
    public void onSpanCountChanged(int spanCount) {
        tabViewModel.setSpanCount(spanCount);
    }

    @Override
    public void setTabsHidden(boolean hidden) {
        // The early return avoids restarting the animation when the state has not changed.
        if (hidden == tabsHidden) return;
        tabsHidden = hidden;

        float tabHeight = binding.tabLayout.getHeight();
        // When showing, the bar is made visible before it slides down from -height to 0. When
        // hiding, GONE is applied only in onAnimationEnd, after the slide up finishes.
        if (!hidden)
            binding.tabLayout.setVisibility(View.VISIBLE);
        binding.tabLayout.animate().translationY(hidden ? -tabHeight : 0)
                .setDuration(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (hidden)
                            binding.tabLayout.setVisibility(View.GONE);
                        else
                            binding.tabLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        animation.removeListener(this);
                    }
                });
        // Swiping between pages is turned off while the tabs are hidden.
        binding.viewPager.setUserInputEnabled(!hidden);
    }

    @Override
    public void navigateTo(NavDirections directions) {
        // Exceptions from navigate, such as an action not valid from the current destination, are
        // logged instead of crashing.
        try {
            getNavController().navigate(directions);
        } catch (Exception e) {
            Logger.warn(e, "navigateTo");
        }
    }

    @Override
    public void onFolderOpened(FileLocalModel folder) {
        NavController navController = getNavController();
        if (Objects.requireNonNull(navController.getCurrentDestination()).getId() == R.id.mainFragment) {
            navigateTo(MainFragmentDirections.toFileDetailsFragment(folder));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = requireActivity();

        // ViewModel scope sets what is shared. ViewModeViewModel and the tab view model live with
        // this fragment, while AppViewModel and the file-list view model are shared across the
        // activity.
        fragmentViewModel = new ViewModelProvider(this).get(ViewModeViewModel.class);
        mainViewModel = new ViewModelProvider(activity).get(AppViewModel.class);
        tabViewModel = new ViewModelProvider(this).get(app.files.viewmodel.FileListViewModel.class);
        sentFilesViewModel = new ViewModelProvider(activity).get(FileListViewModel.class);
        sentFilesViewModel.setSelectedPath("DiscFragment");
        if (activity instanceof AbstractMainActivity) {
            tabViewModel.setRequestQueue(((AbstractMainActivity) activity).getRequestQueue());
        }

        // Result launchers are registered here because the Activity Result API requires
        // registration before the fragment is started. For picked documents, each URI's display
        // name and size are queried and the file is uploaded to the current folder. If the folder
        // state is null, the return leaves the lambda and the remaining URIs are skipped.
        openDocumentsLauncher = registerForActivityResult(new ActivityResultContracts.OpenMultipleDocuments(), uris -> {
            for (Uri uri : uris) {
                if (uri != null) {
                    android.database.Cursor returnCursor = requireContext().getContentResolver().query(uri, null, null, null, null);
                    int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                    returnCursor.moveToFirst();

                    String fileName = returnCursor.getString(nameIndex);
                    long fileSize = returnCursor.getLong(sizeIndex);
                    returnCursor.close();

                    if (sentFilesViewModel.getMutableState().getValue() == null) {
                        Logger.error("openDocuments: file list state is null");
                        android.widget.Toast.makeText(requireContext(), R.string.unknown_error, android.widget.Toast.LENGTH_SHORT).show();
                        return;
                    }
                    long parentId = ((app.files.browser.FileNode) sentFilesViewModel.getMutableState().getValue()).getParentId();

                    AbstractMainActivity abstractMainActivity = (AbstractMainActivity) activity;
                    FileUploader fileUploader = abstractMainActivity.getFileUploader();
                    UploadViewModel syncState = abstractMainActivity.getUploadViewModel();
                    startUpload(fileUploader, fileName, fileSize, parentId, uri, syncState);
                }
            }
        });
        // A photo is uploaded only when the camera reports success. The pending URI is cleared
        // afterwards so a later result cannot upload it twice.
        takePictureLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), success -> {
            if (success && pendingCameraUri != null) {
                uploadCapturedFile(pendingCameraUri);
                pendingCameraUri = null;
            }
        });
        // The video contract returns a thumbnail, which is ignored. Upload starts whenever a URI
        // is pending.
        captureVideoLauncher = registerForActivityResult(new ActivityResultContracts.TakeVideo(), thumbnail -> {
            if (pendingCameraUri != null) {
                uploadCapturedFile(pendingCameraUri);
                pendingCameraUri = null;
            }
        });
        loadCategories();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fragment's own view model, the tab view model and the fragment into the
        // layout, presumably for click handlers such as showAddFileMenu and showSortMenu.
        getBinding().setState(fragmentViewModel);
        getBinding().setHandler(tabViewModel);
        getBinding().setFragment(this);
        return binding.getRoot();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_disc;
    }

    @Override
    public void onDestroyView() {
        // Records the current page before the adapter is removed, so setupPager can restore it
        // when the view is recreated.
        if (binding != null && binding.viewPager != null) {
            Integer pos = tabPosition.getValue();
            if (pos == null) {
                pos = binding.viewPager.getCurrentItem();
            }
            tabPosition.setValue(pos);
        }
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
            tabLayoutMediator = null;
        }
        
        if (binding != null && binding.viewPager != null) {
            // Clearing the adapter lets ViewPager2 release the page fragments tied to the
            // destroyed view.
            binding.viewPager.setAdapter(null);
        }
        
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. A storage grant resumes the helper's pending
        // request, and a camera grant runs the stored launch once and then clears it.
        if (requestCode == STORAGE_ACTION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            fileActionHelper.launchPendingRequest();
        } else if (requestCode == CAMERA_PERMISSION_REQUEST && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingPermissionAction != null) {
                pendingPermissionAction.run();
                pendingPermissionAction = null;
            }
        }
    }

    @Override
    public void onSaveInstanceState(android.os.Bundle outState) {
        super.onSaveInstanceState(outState);
        // The page is saved under "saved_tab_position", which onViewCreated and
        // onViewStateRestored read back.
        if (tabPosition.getValue() != null) {
            outState.putInt("saved_tab_position", tabPosition.getValue());
        }
    }

    @Override
    public void onViewCreated(View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The position is restored here, before setupPager, because onViewStateRestored runs after
        // onViewCreated and would come too late for the initial page choice.
        if (savedInstanceState != null) {
            tabPosition.setValue(savedInstanceState.getInt("saved_tab_position", 0));
        }
        setupPager();
        observeNetworkState();
    }

    @Override
    public void onViewStateRestored(android.os.Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            int savedTabPosition = savedInstanceState.getInt("saved_tab_position", 0);
            tabPosition.setValue(savedTabPosition);
        }
    }


    /**
     * The header is inflated once and reused, starting with the "my data" label and its container
     * hidden. The search icon's listener is set on every call.
     */
    public View getToolbarView() {
        if (headerBinding == null) {
            headerBinding = ProgressBinding.inflate(LayoutInflater.from(getContext()));
            headerBinding.setLifecycleOwner(getViewLifecycleOwner());
            headerBinding.setActivity((AbstractMainActivity) getActivity());
            headerBinding.label.setText(requireContext().getString(R.string.my_data));
            headerBinding.container.setVisibility(View.GONE);
        }
        headerBinding.imageRight.setVisibility(View.VISIBLE);
        headerBinding.imageRight.setOnClickListener(v -> openFileSearch());
        return headerBinding.getRoot();
    }

    @Override
    public View getRootView() {
        return getToolbarView();
    }

    @Override
    public ActivityResultLauncher<String[]> getPickerLauncher() {
        return openDocumentsLauncher;
    }

    /**
     * Forwards the clicked view's id to whichever listener was registered last through
     * setMenuClickListener.
     */
    public void onMenuItemClick(View v) {
        if (menuClickListener != null) {
            menuClickListener.onSelected(v.getId());
        }
    }

    public void showSortMenu(View view) {
        createSortMenu().showIn((AppCompatActivity) requireActivity());
    }

    @Override
    public void setMenuClickListener(MenuClickListener listener) {
        this.menuClickListener = listener;
    }

    @Override
    public void onRenameRequested(FileLocalModel file) {
        // The rename dialog opens pre-filled with the current name, and the RenameCallback closes
        // it when the request ends.
        new InputDialog(requireContext())
                .setMessage(getString(R.string.change_name))
                .setHint(getString(R.string.name))
                .setInitialText(file.getFileName())
                .setButtonText(getString(R.string.save))
                .setCallback((inputDialog, text) -> {
                    sentFilesViewModel.rename(file.getFileId(), text, new RenameCallback(this, inputDialog));
                }).show();
    }
}
