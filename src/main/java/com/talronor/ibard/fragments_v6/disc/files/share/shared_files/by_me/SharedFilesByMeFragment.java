/*
 * Shows the files the user has shared, backed by SharedFilesByMeViewModel and a
 * SharedByMeFileAdapter, and offers selection actions, renaming, folder creation and uploads from
 * the document picker or camera. onCreate registers the activity-result launchers, onViewCreated
 * builds the view model and wires observers, and the adapter and RecyclerView are made lazily by
 * setupAdapter on the first observed emission. Selection events go through FileItemListener, which
 * calls back into package-visible members such as getSelectionMenu, updateSelectionUi and
 * showRenameDialog. Uploads take the parent folder from the view model's current state and report
 * progress to the activity's UploadViewModel.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.shared_files.by_me;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiCallback;
import app.files.browser.DirState;
import app.files.browser.ScreenState;
import app.databinding.ToolbarFilesSelectionBinding;
import app.ui.dialogs.InputDialog;
import app.ui.dialogs.InputDialogFactory;
import app.ui.dialogs.TextEntryDialog;
import favorites.FavoriteAddRequest;
import app.files.ui.SelectionListener;
import app.binding.RecyclerLayoutBinding;
import okhttp3.ResponseBody;
import app.model4.FileKind;
import logging.Logger;
import app.api.request.ErrorMessages;
import app.navigation.main.MainFragmentDirections;
import queue.RequestQueue;
import app.service.Cancellable;
import app.renrimex.ui.SharedByMeFileAdapter;
import app.future.TransferListener;
import app.upload2.FileUploader;
import app.upload.viewmodel.UploadViewModel;
import app.files.model.ViewMode;
import app.files.viewmodel.FileListCallbacks;
import app.files.viewmodel.ViewModeViewModel;

import com.talronor.apiclient2.models.body.FavoritePostBody;
import com.talronor.apiclient2.models.response.CreateDirResponse;
import com.talronor.apiclient2.models.response.ErrorBody;
import com.talronor.apiclient2.models.response.ExtraProperties;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add.ErrorBodyExtractor;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.AddFileBottomMenu;
import com.talronor.v6.custom_views.bottom_menu.BottomSelectionDetailsMenu;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.fragment.disc.files.model.RenriMexFileModel;
import com.talronor.v6.fragment.disc.files.model.UploadFileModel;
import com.talronor.v6.tools.StoragePermissionRequester;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import device.PermissionUtil;

import java.util.Optional;
import java.util.stream.Collectors;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class SharedFilesByMeFragment extends BaseFragment<RecyclerLayoutBinding> {
    protected SharedByMeFileAdapter fileAdapter;
    /**
     * Receives the view model's title through the observer set in onViewCreated and is exposed
     * read-only by getQueryData.
     */
    private final MutableLiveData queryData = new MutableLiveData<>();
    protected RecyclerView recyclerView;
    protected View emptyView;
    private ToolbarFilesSelectionBinding selectionBarBinding;
    FileListCallbacks parentCallback;
    protected ViewModeViewModel parentViewModel;
    protected SharedFilesByMeViewModel viewModel;
    private SelectionListener selectionListener;
    protected OnBackPressedCallback backPressedCallback;
    private StoragePermissionRequester filePicker;
    private ActivityResultLauncher openDocumentsLauncher;
    private ActivityResultLauncher takePictureLauncher;
    private ActivityResultLauncher captureVideoLauncher;
    /**
     * Media store entry created just before a camera launch; the result callbacks upload it and
     * then clear it.
     */
    private Uri pendingCameraUri;
    /**
     * Camera launch to rerun once the permission request with code 424 is granted; a newer request
     * replaces an older one.
     */
    private Runnable pendingPermissionAction;
    /**
     * Static, so the write privilege from the last ExtraProperties emission is shared by every
     * instance and outlives view recreation; it starts false, keeping the fab hidden until the
     * first emission.
     */
    private static boolean fabVisibleAllowed;
    private BottomSelectionDetailsMenu selectionMenu = null;
    /**
     * Set only through newInstance and handed to the view model in createViewModel; an instance
     * made any other way passes null.
     */
    private LiveData sourceData = null;

    private void registerBackPressedCallback() {
        // The callback starts enabled only when a view model exists and is not editing; the state
        // observer keeps it in step afterwards. While enabled, back clears the selection instead
        // of leaving the screen.
        backPressedCallback = new OnBackPressedCallback(viewModel != null && !viewModel.isEditing()) {
            @Override
            public void handleOnBackPressed() {
                viewModel.clearSelection();
                updateFabVisibility();
            }
        };
        // Registered with the view lifecycle owner, so the dispatcher drops it when the view is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
    }

    final void updateFabVisibility() {
        // The fab hides whenever items are being edited or the folder grants no write privilege;
        // isEditing false with fabVisibleAllowed true shows it.
        if (viewModel.isEditing() || !fabVisibleAllowed) {
            requireActivity().findViewById(R.id.fab).setVisibility(View.GONE);
        } else {
            requireActivity().findViewById(R.id.fab).setVisibility(View.VISIBLE);
        }
    }

    private void uploadCameraFile(Uri uri) {
        scheduleCameraUpload(uri, 0);
    }

    /**
     * Each attempt runs DELAY_MS after being scheduled; retryCount goes 0, 1, 2, 3, so there are
     * at most four reads spread over about two seconds.
     */
    private void scheduleCameraUpload(Uri uri, final int retryCount) {
        final int MAX_RETRIES = 3;
        final int DELAY_MS = 500;

        // The media entry may not be fully written yet right after capture, so read it with a delay and retry
        new Handler().postDelayed(() -> {
            try {
                // A null or empty cursor ends the attempt with a toast and no retry; only a
                // missing size or an exception retries.
                Cursor cursor = requireContext().getContentResolver().query(uri, null, null, null, null);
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

                int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);

                // Missing columns give a null name or a size of 0, which fall through to the
                // fallbacks below.
                String filename = nameIndex >= 0 ? cursor.getString(nameIndex) : null;
                long size = sizeIndex >= 0 && !cursor.isNull(sizeIndex) ? cursor.getLong(sizeIndex) : 0;
                cursor.close();

                if (filename == null || filename.isEmpty()) {
                    filename = "camera_" + System.currentTimeMillis() + ".jpg";
                    Logger.warn("uploadCameraFile: filename is null, using fallback: %s", filename);
                }

                if (size <= 0) {
                    try {
                        InputStream stream = requireContext().getContentResolver().openInputStream(uri);
                        if (stream != null) {
                            // available() gives the bytes readable without blocking and stands in
                            // as the size when the cursor had none.
                            size = stream.available();
                            stream.close();
                            Logger.debug("uploadCameraFile: size from stream: %d", size);
                        }
                    } catch (IOException e) {
                        Logger.exception(e, "uploadCameraFile: error getting size from stream");
                    }
                }

                // A zero size on attempts 0 to 2 reschedules; on attempt 3 the branch below gives
                // up with a toast.
                if (size <= 0 && retryCount < MAX_RETRIES) {
                    int nextAttempt = retryCount + 1;
                    Logger.warn("uploadCameraFile: file size is 0, retry %d/%d for uri: %s", nextAttempt, MAX_RETRIES, uri);
                    scheduleCameraUpload(uri, nextAttempt);
                    return;
                }

                if (size <= 0) {
                    Logger.error("uploadCameraFile: file size is still 0 or invalid after %d retries for uri: %s", retryCount, uri);
                    android.widget.Toast.makeText(requireContext(), R.string.unknown_error, android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }

                // The current FileNode state supplies the upload target; a null state, e.g. before
                // the first load, aborts with a toast.
                if (viewModel.getMutableState().getValue() == null) {
                    Logger.error("uploadCameraFile: viewModel.getFiles().getValue() is null");
                    android.widget.Toast.makeText(requireContext(), R.string.unknown_error, android.widget.Toast.LENGTH_SHORT).show();
                    return;
                }

                long parentId = ((app.files.browser.FileNode) viewModel.getMutableState().getValue()).getParentId();
                AbstractMainActivity activity = (AbstractMainActivity) requireActivity();
                FileUploader preferenceStore = activity.getFileUploader();

                Logger.debug("uploadCameraFile: uploading file: %s, size: %d, parentId: %d", filename, size, parentId);
                uploadFile(preferenceStore, filename, size, parentId, uri, activity.getUploadViewModel());

            } catch (Exception e) {
                Logger.exception(e, "uploadCameraFile: error uploading camera file");
                if (retryCount < MAX_RETRIES) {
                    int nextAttempt = retryCount + 1;
                    Logger.warn("uploadCameraFile: exception occurred, retry %d/%d", nextAttempt, MAX_RETRIES);
                    scheduleCameraUpload(uri, nextAttempt);
                } else if (getContext() != null) {
                    android.widget.Toast.makeText(requireContext(), R.string.unknown_error, android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        }, DELAY_MS);
    }

    /**
     * Opens the URI stream and hands it to uploadStream together with a listener; the stream sits
     * in an AtomicReference so the anonymous listener can close it on status or error. The
     * listener's UploadFileModel is first created in onFile, so progress and byte callbacks expect
     * onFile to have run before them.
     */
    private void uploadFile(FileUploader preferenceStore, final String filename, final long size, final long parentId, final Uri uri, final UploadViewModel uploadViewModel) {
        final AtomicReference inputStream2 = new AtomicReference(null);
        try {
            ContentResolver contentResolver = requireContext().getContentResolver();
            inputStream2.set(contentResolver.openInputStream(uri));
            preferenceStore.uploadStream(filename, (InputStream) inputStream2.get(), size, parentId, new TransferListener() {
                // Holds the current UploadFileModel for this transfer; onBytes replaces it each
                // time.
                final AtomicReference uploadRef = new AtomicReference<>();

                @Override
                public void onProgress(int i) {
                    ((UploadFileModel) uploadRef.get()).getState().setProgress(i);
                }

                @Override
                public void onFile(Cancellable listener) {
                    // The byte-count slot starts at -1 until the first onBytes swaps in a model
                    // carrying the reported count.
                    uploadRef.set(new UploadFileModel(filename, -1L, parentId, listener));
                    uploadViewModel.addFileTo(parentId, (UploadFileModel) uploadRef.get());
                }

                @Override
                public void onStatus(FileUploader.UploadStatus uploadStatus) {
                    // Status and success both pass the current model to the upload view model
                    // under its parent; status and error close the stream, success does not.
                    uploadViewModel.addFileTo(((UploadFileModel) uploadRef.get()).getParentId(), (UploadFileModel) uploadRef.get());
                    viewModel.removeFromSelection(parentId);
                    InputStream stream = (InputStream) inputStream2.get();
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }

                // Swaps in a new model carrying byte count j but keeps the same Cancellable, so
                // cancelling still reaches the running transfer. The old model is passed to
                // addFile before the new one is registered under parentId.
                @Override
                public void onBytes(long j) {
                    Cancellable listener = ((UploadFileModel) uploadRef.get()).getListener();
                    uploadViewModel.addFileTo(((UploadFileModel) uploadRef.get()).getParentId(), (UploadFileModel) uploadRef.get());
                    uploadRef.set(new UploadFileModel(filename, j, parentId, listener));
                    uploadViewModel.addFileTo(parentId, (UploadFileModel) uploadRef.get());
                }

                @Override
                public void onError(Throwable th) {
                    InputStream stream = (InputStream) inputStream2.get();
                    if (stream != null) {
                        try {
                            stream.close();
                        } catch (IOException e22) {
                            e22.printStackTrace();
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    uploadViewModel.addFileTo(((UploadFileModel) uploadRef.get()).getParentId(), (UploadFileModel) uploadRef.get());
                    viewModel.removeFromSelection(parentId);
                }
            });
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            android.widget.Toast.makeText(requireContext(), R.string.unknown_error, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hands the favourite request to the given queue for sending.
     */
    public static void executeRequest(FavoriteAddRequest FavoriteAddRequest, RequestQueue requestQueue) {
        requestQueue.enqueue(FavoriteAddRequest);
    }

    /**
     * Empty when getRequestQueue() returns null.
     */
    public static Optional asOptionalHost(AbstractMainActivity abstractMainActivity) {
        return Optional.ofNullable(abstractMainActivity.getRequestQueue());
    }

    private void favoriteSelected() {
        // Keeps the non-null selected items, maps each through FilePathTransform and drops
        // duplicates, so two selections that map to equal values send one entry.
        List entityList = (List) fileAdapter.getSelectedItems().stream()
                .filter(new NonNullSharedByMeFilter())
                .map(new app.fragment.callbacks.FilePathTransform())
                .distinct()
                .collect(Collectors.toList());

        final FavoriteAddRequest favoriteAddRequest = new FavoriteAddRequest(FavoritePostBody.ofMineList(entityList));
        final FavoriteAddRequest favoriteAddRequest2 = favoriteAddRequest;
        favoriteAddRequest2.configure(null, true);
        // Every outcome only redraws the list; the recyclerView null check covers a callback
        // arriving after onDestroyView cleared it.
        favoriteAddRequest2.setCallback(new ApiCallback() {

            public void onResponse(ResponseBody responseBody) {
                if (recyclerView != null) {
                    recyclerView.postInvalidate();
                }
            }

            @Override
            public void onCancel() {
                if (recyclerView != null) {
                    recyclerView.postInvalidate();
                }
            }

            @Override
            public void onError(Throwable th) {
                if (recyclerView != null) {
                    recyclerView.postInvalidate();
                }
            }

            @Override
            public void onSuccess(Object obj) {
                this.onResponse((ResponseBody) obj);
            }
        });
        // Nothing is sent when the fragment has no activity or ActivityMapper maps to empty;
        // either way the selection is cleared straight away, before any response.
        Optional.ofNullable((AbstractMainActivity) getActivity()).flatMap(new callbacks.ActivityMapper()).ifPresent(new SharedByMeInitConsumer(favoriteAddRequest));
        fileAdapter.clearSelection();
    }

    final NavController getNavController() {
        // Uses the activity-level nav host rather than this fragment's own, so callers check
        // destinations of that host's graph.
        return Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
    }

    /**
     * Copies the selected items into FileLocalModel and passes them to the offline file actions.
     * getOptionalId() and getRevision() are unboxed, so a null in either throws.
     */
    private void addSelectedToOffline() {
        java.util.List selectedItems = fileAdapter.getSelectedItems();
        ArrayList offlineFiles = new ArrayList(selectedItems.size());
        for (RenriMexFileModel file : (List<RenriMexFileModel>) selectedItems) {
            FileLocalModel f = new FileLocalModel(
                    file.getId(),
                    file.getOptionalId().longValue(),
                    file.getName(),
                    file.isFolder(),
                    file.getAddDate(),
                    file.getModDate(),
                    file.getRevision().longValue()
            );
            offlineFiles.add(f);
        }
        AbstractMainActivity activity = (AbstractMainActivity) requireActivity();
        // The activity is also passed as the context for the offline actions; the selection is
        // cleared afterwards.
        activity.getOfflineFileActions().addAllToOffline(offlineFiles, activity);
        fileAdapter.clearSelection();
        recyclerView.postInvalidate();
    }

    private SelectionListener createSelectionListener() {
        return new FileItemListener(this);
    }

    /**
     * Inserts an empty media store entry for the camera to write into; a failed insert returns
     * null, which the camera launchers turn into a toast.
     */
    private Uri createMediaUri(boolean isVideo) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String filename = (isVideo ? "VIDEO_" : "IMG_") + timestamp + (isVideo ? ".mp4" : ".jpg");

        android.content.ContentValues values = new android.content.ContentValues();
        values.put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, filename);
        values.put(android.provider.MediaStore.MediaColumns.MIME_TYPE, isVideo ? "video/mp4" : "image/jpeg");

        // From Android 10 the entry goes into a named subfolder of Movies or Pictures via
        // RELATIVE_PATH; earlier versions use the default external collection.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            values.put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, isVideo ? "Movies/iBard" : "Pictures/iBard");
        }

        Uri collection;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            collection = isVideo ?
                    android.provider.MediaStore.Video.Media.getContentUri(android.provider.MediaStore.VOLUME_EXTERNAL_PRIMARY) :
                    android.provider.MediaStore.Images.Media.getContentUri(android.provider.MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            collection = isVideo ?
                    android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI :
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        return requireContext().getContentResolver().insert(collection, values);
    }

    /**
     * Passes the whole selection to deleteItems, then clears it. Both iconDelete and onDeleteClicked
     * run this.
     */
    private void deleteSelectedFiles() {
        java.util.List selectedItems = fileAdapter.getSelectedItems();
        viewModel.deleteItems(selectedItems, requireActivity(), getView());
        fileAdapter.clearSelection();
        recyclerView.postInvalidate();
    }

    /**
     * Walks up the parent chain and returns the nearest ancestor implementing FileListCallbacks,
     * or null when none does.
     */
    final FileListCallbacks findParentCallback() {
        Fragment parentFragment = getParentFragment();

        while (parentFragment != null && !(parentFragment instanceof FileListCallbacks)) {
            parentFragment = parentFragment.getParentFragment();
        }

        return (FileListCallbacks) parentFragment;
    }

    /**
     * The binding is inflated and its click listeners attached once; later calls reuse it and only
     * recompute the delete icon.
     */
    private View createSelectionBar() {
        if (selectionBarBinding == null) {
            selectionBarBinding = ToolbarFilesSelectionBinding.inflate(LayoutInflater.from(getContext()));
            selectionBarBinding.setLifecycleOwner(getViewLifecycleOwner());

            // iconSelectAll clears the selection while iconMove selects every item;
            // updateSelectionUi hides iconMove once everything is selected.
            selectionBarBinding.iconSelectAll.setOnClickListener(view -> {
                if (fileAdapter != null) {
                    fileAdapter.clearSelection();
                }
            });
            selectionBarBinding.iconMove.setOnClickListener(view -> {
                if (fileAdapter != null) {
                    fileAdapter.selectAll();
                }
            });
            selectionBarBinding.iconDelete.setOnClickListener(view -> deleteSelectedFiles());
            // iconShare opens the bottom selection menu only when a FileListCallbacks ancestor
            // exists.
            selectionBarBinding.iconShare.setOnClickListener(view -> {
                if (findParentCallback() != null) {
                    getSelectionMenu().showIn((AppCompatActivity) requireActivity());
                }
            });
        }

        // The delete icon hides as soon as any selected item is shared; three items with one
        // shared hide it.
        boolean anyShared = false;
        java.util.List selectedItems = fileAdapter.getSelectedItems();
        for (RenriMexFileModel item : (List<RenriMexFileModel>) selectedItems) {
            if (item.isShared()) {
                anyShared = true;
                break;
            }
        }

        selectionBarBinding.iconDelete.setVisibility(anyShared ? View.GONE : View.VISIBLE);

        return selectionBarBinding.getRoot();
    }

    /**
     * Creates a folder from the entered name through the view model; success needs no handling
     * here, while failures open a message dialog.
     */
    private void showCreateFolderDialog() {
        InputDialogFactory.createInputDialog(requireContext(), new TextEntryDialog.TextEntryListener() {

            @Override
            public void onSubmit(TextEntryDialog textEntryDialog, String str) {
                viewModel.createFolder(str, new ApiCallback() {
                    public void handleCreateDirSuccess(CreateDirResponse createDirResponse) { }

                    @Override
                    public void onCancel() { }

                    @Override
                    public void onError(Throwable th) {
                        // Message code used for every failure other than an invalidItemName error.
                        Integer valueOf = 1000;
                        try {
                            if (th instanceof HttpException) {
                                // For HTTP errors the response body is extracted and unwrapped to
                                // a JSON string, then parsed as ErrorBody; only the
                                // invalidItemName type gets its own dialog, and a body that parses
                                // to null shows nothing.
                                Optional map = Optional.ofNullable(((HttpException) th).response()).map(new ErrorBodyExtractor()).map(new com.talronor.ibard.fragments_v6.disc.ErrorJsonUnwrapper());
                                if (map.isPresent()) {
                                    ErrorBody errorBody = (ErrorBody) new Gson().fromJson((String) map.get(), new TypeToken<ErrorBody>() {

                                    }.getType());
                                    if (errorBody != null) {
                                        if (errorBody.getType().equals("invalidItemName")) {
                                            ErrorMessages.showTextDialog(requireContext(), getResources().getString(R.string.error_invalid_item_name));
                                        } else {
                                            ErrorMessages.showMessageDialog(requireContext(), valueOf);
                                        }
                                    }
                                } else {
                                    ErrorMessages.showMessageDialog(requireContext(), valueOf);
                                }
                            } else {
                                ErrorMessages.showMessageDialog(requireContext(), valueOf);
                            }
                        } catch (Exception e) {
                            Logger.logThrowable(e);
                            ErrorMessages.showMessageDialog(requireContext(), valueOf);
                        }
                    }

                    @Override
                    public void onSuccess(Object createDirResponse) {
                        handleCreateDirSuccess((CreateDirResponse) createDirResponse);
                    }

                    // Returns the error field of a JSON body, an empty string when the field is
                    // absent (optString), or null when reading or parsing fails.
                    public String parseErrorMessage(ResponseBody responseBody) {
                        String string = null;
                        try {
                            string = new JSONObject(responseBody.string()).optString("error");
                        } catch (IOException | JSONException unused) {
                            unused.printStackTrace();
                        }
                        return string;
                    }
                });
            }

            @Override
            public void onCancel(TextEntryDialog textEntryDialog, String str) {
                System.out.println();
            }
        }).show();
    }

    /**
     * The LiveData is kept on the instance rather than in the arguments, so it reaches the view
     * model only for instances built by this factory.
     */
    public static SharedFilesByMeFragment newInstance(LiveData liveData) {
        SharedFilesByMeFragment sharedFilesByMeFragment = new SharedFilesByMeFragment();
        sharedFilesByMeFragment.sourceData = liveData;
        return sharedFilesByMeFragment;
    }

    /**
     * The picker is created once and given the documents launcher on each call; FILE opens it,
     * FOLDER shows the name dialog, SCAN navigates, and IMAGE and VIDEO go to the camera.
     */
    private void handleAddFileAction(FileKind kind) {
        if (filePicker == null) {
            filePicker = new StoragePermissionRequester(this);
        }
        filePicker.setLauncher(openDocumentsLauncher);
        switch (kind) {
            case FILE:
                filePicker.pickFile();
                break;
            case FOLDER:
                showCreateFolderDialog();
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
     * Prefills the current name; the dialog stays open until the rename request succeeds, since
     * DialogDismissCallback closes it only on success.
     */
    final void showRenameDialog(FileLocalModel fileLocalModel) {
        new InputDialog(requireContext())
                .setMessage(getString(R.string.change_name))
                .setHint(getString(R.string.name))
                .setInitialText(fileLocalModel.getFileName())
                .setButtonText(getString(R.string.save))
                .setCallback((dialog, str) -> {
                    viewModel.renameItem(fileLocalModel.getFileId(), str, new DialogDismissCallback(this, dialog));
                }).show();
    }

    private void launchCameraPhoto() {
        // Without camera permission the launch is deferred: it is stored as
        // pendingPermissionAction and rerun from onRequestPermissionsResult after a grant with
        // request code 424.
        if (!PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
            pendingPermissionAction = () -> launchCameraPhoto();
            PermissionUtil.requestActivityPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 424);
            return;
        }

        // The URI is kept so the result callback knows which entry to upload.
        pendingCameraUri = createMediaUri(false);
        if (pendingCameraUri != null) {
            takePictureLauncher.launch(pendingCameraUri);
        } else {
            android.widget.Toast.makeText(requireContext(), R.string.unknown_error, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    private void launchCameraVideo() {
        if (!PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
            pendingPermissionAction = () -> launchCameraVideo();
            PermissionUtil.requestActivityPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 424);
            return;
        }

        pendingCameraUri = createMediaUri(true);
        if (pendingCameraUri != null) {
            captureVideoLauncher.launch(pendingCameraUri);
        } else {
            android.widget.Toast.makeText(requireContext(), R.string.unknown_error, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Created lazily and reused until onDestroyView dismisses and drops it. The summary action
     * runs favoriteSelected.
     */
    final BottomSelectionDetailsMenu getSelectionMenu() {
        if (selectionMenu == null) {
            selectionMenu = new BottomSelectionDetailsMenu(new BottomSelectionDetailsMenu.SelectionActionListener() {
                @Override
                public void onDeleteClicked(View view) {
                    deleteSelectedFiles();
                }

                @Override
                public void onAddToOfflineClicked(View view) {
                    addSelectedToOffline();
                }

                @Override
                public void onSummaryClicked(View view) {
                    favoriteSelected();
                }
            });
        }
        return selectionMenu;
    }

    protected RecyclerView findRecyclerView() {
        return binding.recyclerView;
    }

    /**
     * The view model is scoped to this fragment and receives the context, the request queue, the
     * fragment itself and the source LiveData.
     */
    protected SharedFilesByMeViewModel createViewModel(Context context, RequestQueue requestQueue) {
        SharedFilesByMeViewModel sharedFilesByMeViewModel = new ViewModelProvider(this).get(SharedFilesByMeViewModel.class);
        sharedFilesByMeViewModel.initialize(context, requestQueue, this, sourceData);
        return sharedFilesByMeViewModel;
    }

    /**
     * itemCount is the second argument of onSelectionChanged. The select-all
     * icon (iconMove) hides when both are equal, for example 5 and 5.
     */
    protected void updateSelectionUi(AbstractMainActivity abstractMainActivity, int selectionCount, int itemCount) {
        if (selectionCount > 0) {
            // Swaps the activity toolbar for the selection bar; with nothing selected the parent's
            // root view is restored instead.
            abstractMainActivity.setToolbarView(createSelectionBar(), true);
            selectionBarBinding.moveLabel.setText(getString(R.string.selected_count));
            // A selection of 3 shows " 3" after the label.
            selectionBarBinding.selectedCount.setText(" " + selectionCount);
            int iconMoveVisibility = View.VISIBLE;
            if (selectionCount == itemCount) {
                iconMoveVisibility = View.GONE;
            }
            selectionBarBinding.iconMove.setVisibility(iconMoveVisibility);
            return;
        }
        abstractMainActivity.setToolbarView(getParentSelectionView(), true);
    }

    public LiveData getQueryData() {
        return queryData;
    }

    protected View getParentSelectionView() {
        // Looks exactly two levels up; when that grandparent is not FileListCallbacks, null is
        // returned and passed on to setToolbarView. requireParentFragment throws when a parent is
        // missing.
        if (requireParentFragment().requireParentFragment() instanceof FileListCallbacks) {
            return ((FileListCallbacks) requireParentFragment().requireParentFragment()).getRootView();
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so it exists before onViewCreated observes it; it is scoped to the
        // grandparent fragment, so any fragment using the same owner gets the same instance.
        parentViewModel = createParentViewModel();
        // For each picked document, reads its name and size from the cursor and starts an upload
        // into the current folder; each document gets its own stream and there is no retry, unlike
        // the camera path.
        openDocumentsLauncher = registerForActivityResult(
                new ActivityResultContracts.OpenMultipleDocuments(),
                uris -> {
                    for (Uri uri : uris) {
                        if (uri != null) {
                            long size;
                            ContentResolver contentResolver = requireContext().getContentResolver();
                            Cursor query = contentResolver.query(uri, null, null, null, null);
                            String filename;
                            long parentId;
                            FileUploader preferenceStore;
                            int nameIndex = query.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            int sizeIndex = query.getColumnIndex(OpenableColumns.SIZE);
                            query.moveToFirst();
                            filename = query.getString(nameIndex);
                            size = query.getLong(sizeIndex);
                            query.close();
                            parentId = ((app.files.browser.FileNode) viewModel.getMutableState().getValue()).getParentId();
                            preferenceStore = ((AbstractMainActivity) requireActivity()).getFileUploader();
                            UploadViewModel uploadViewModel = ((AbstractMainActivity) requireActivity()).getUploadViewModel();
                            uploadFile(preferenceStore, filename, size, parentId, uri, uploadViewModel);
                        }
                    }
                }
        );
        takePictureLauncher = registerForActivityResult(
                new ActivityResultContracts.TakePicture(),
                success -> {
                    // The photo is uploaded only after a successful capture; the pending URI is
                    // cleared so a later result does not reuse it.
                    if (success && pendingCameraUri != null) {
                        uploadCameraFile(pendingCameraUri);
                        pendingCameraUri = null;
                    }
                }
        );
        captureVideoLauncher = registerForActivityResult(
                new ActivityResultContracts.TakeVideo(),
                thumbnail -> {
                    // The video result ignores the returned value and uploads whenever a pending
                    // URI exists.
                    if (pendingCameraUri != null) {
                        uploadCameraFile(pendingCameraUri);
                        pendingCameraUri = null;
                    }
                }
        );
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets setupAdapter rebuild them when the view is created
        // again; the menu is dismissed so it does not outlive the view.
        fileAdapter = null;
        recyclerView = null;
        emptyView = null;
        if (selectionMenu != null) {
            selectionMenu.dismiss();
            selectionMenu = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, matching the single CAMERA permission requested;
        // the pending action runs once and is then cleared.
        if (requestCode == 424 && grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            if (pendingPermissionAction != null) {
                pendingPermissionAction.run();
                pendingPermissionAction = null;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The fab belongs to the activity, so its click listener is set again on each resume to
        // open this fragment's add menu.
        requireActivity().findViewById(R.id.fab).setOnClickListener(view -> {
            AddFileBottomMenu menu = new AddFileBottomMenu(getString(R.string.disc_dative));
            menu.setOnTypeSelectedListener(this::handleAddFileAction);
            menu.showIn((AbstractMainActivity) requireActivity());
        });
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() instanceof AbstractMainActivity) {
            // The view model is created only inside an AbstractMainActivity, and its title is
            // mirrored into queryData for the view's lifetime.
            viewModel = createViewModel(getContext(), ((AbstractMainActivity) getActivity()).getRequestQueue());
            viewModel.getTitle().observe(getViewLifecycleOwner(), queryData::setValue);
        }

        selectionListener = createSelectionListener();

        // Pull-to-refresh calls viewModel.stop and hides the spinner through a posted runnable, so
        // it is cleared after the current gesture handling finishes.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            viewModel.stop();
            binding.swipeRefresh.post(() -> {
                binding.swipeRefresh.setRefreshing(false);
            });
        });

        binding.setViewModel(viewModel);
        binding.setRefreshHandler(viewModel);
        updateFabVisibility();
        // Resolved after binding; FileItemListener reads parentCallback for its menu actions.
        parentCallback = findParentCallback();
        observeViewModels();

        registerBackPressedCallback();
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(getParentSelectionView(), true);
        }
    }

    /**
     * Each piece is created only when missing, so observers can call this on every emission; the
     * adapter is attached last, after the layout manager.
     */
    protected void setupAdapter() {
        if (fileAdapter == null) {
            fileAdapter = createAdapter();
            fileAdapter.setSelectionListener(this.selectionListener);
        }
        if (recyclerView == null) {
            recyclerView = findRecyclerView();
            LinearLayoutManager linearLayout = new LinearLayoutManager(getContext());
            linearLayout.setStackFromEnd(true);
            linearLayout.setAutoMeasureEnabled(false);
            recyclerView.setLayoutManager(linearLayout);
            // Loads the next page once the last item becomes visible
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int i) {
                    super.onScrollStateChanged(recyclerView, i);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null) {
                        // With 20 items and last visible position 19 the counts match and
                        // viewModel.start loads more; the check runs on every scroll state change,
                        // including when scrolling settles at the end.
                        if (adapter.getItemCount() == ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() + 1) {
                            Logger.debug("xxx: END!!!");
                            viewModel.start();
                        }
                    }
                }
            });
        }
        if (emptyView == null) {
            emptyView = findEmptyView();
        }
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(fileAdapter);
        }
    }

    /**
     * Navigation failures, such as a direction unknown to the current destination, are logged and
     * swallowed.
     */
    public void navigateTo(NavDirections navDirections) {
        try {
            getNavController().navigate(navDirections);
        } catch (Exception e) {
            Logger.exception(e, "navigateTo");
        }
    }

    /**
     * View mode is observed even without a viewModel. The adapter is set again when setViewMode
     * reports a change, so the list rebinds in the new mode.
     */
    protected void observeViewModels() {
        parentViewModel.getViewModeLive().observe(getViewLifecycleOwner(), mode -> {
            // Each mode emission installs a fresh layout manager over the one from setupAdapter;
            // GRID uses two columns.
            setupAdapter();
            if (mode == ViewMode.LIST) {
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            } else if (mode == ViewMode.GRID) {
                recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            }
            // The adapter is set again only when setViewMode reports a change, so an unchanged
            // mode keeps the current bindings.
            boolean changed = fileAdapter.setViewMode(mode);
            if (changed) {
                recyclerView.setAdapter(fileAdapter);
            }
            updateFabVisibility();
        });
        // The observers below need the view model, so they are skipped when the activity was not
        // an AbstractMainActivity.
        if (viewModel == null) {
            return;
        }

        // Each new folder state replaces the items, re-enables back handling unless editing, and
        // shows the empty view only for EMPTY_DIR.
        viewModel.getMutableState().observe(getViewLifecycleOwner(), (Observer<app.files.browser.FileNode>) filesData -> {
            setupAdapter();
            fileAdapter.updateItems(filesData.getItems());
            backPressedCallback.setEnabled(!viewModel.isEditing());
            if (emptyView != null)
                emptyView.setVisibility(filesData.getKind() == DirState.EMPTY_DIR ? View.VISIBLE : View.GONE);
            updateFabVisibility();
        });

        viewModel.getExtraProperties().observe(getViewLifecycleOwner(), new Observer<ExtraProperties>() {
            @Override
            public void onChanged(ExtraProperties properties) {
                // The folder's write privilege feeds the static fab flag and the fab is updated at
                // once.
                fabVisibleAllowed = properties.getWritePrivilege();
                updateFabVisibility();
            }
        });

        viewModel.getLiveView().observe(getViewLifecycleOwner(), screenState -> {
            // Only ERROR and READY change the error layout; any other state leaves it as it is.
            if (screenState == ScreenState.ERROR) {
                binding.errorLayout.setVisibility(View.VISIBLE);
            } else if (screenState == ScreenState.READY) {
                binding.errorLayout.setVisibility(View.GONE);
            }
        });
    }

    protected SharedByMeFileAdapter createAdapter() {
        FragmentActivity activity = requireActivity();
        ViewMode mode = ViewMode.LIST;
        // The adapter always starts in LIST mode; the view-mode observer switches it afterwards.
        return new SharedByMeFileAdapter(mode, activity, selectionListener);
    }

    protected View findEmptyView() {
        return binding.contentLayout;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_files;
    }

    protected ViewModeViewModel createParentViewModel() {
        // Uses the same grandparent owner that getParentSelectionView looks at.
        return new ViewModelProvider(requireParentFragment().requireParentFragment()).get(ViewModeViewModel.class);
    }
}
