/*
 * Shows the items another user has shared with the current user in a RecyclerView and lets the
 * user open folders, preview files, select items, act on a single item from a bottom menu and, in
 * a writable shared folder, upload files into the folder being shown. onCreate gets the view-mode
 * model and registers the document-picker and camera launchers; onViewCreated then builds the view
 * models, selection listener, observers and back handler, in an order the later steps depend on.
 * Folder state flows from SharedFilesForMeViewModel into the adapter, the empty view, the error
 * layout and the add button. Uploads turn a content URI into a name and size and hand a stream to
 * the activity's FileUploader, whose callbacks keep the activity-scoped UploadViewModel up to
 * date. The static sharedFolderFlag, set from folder clicks and from extra properties, decides
 * whether the add button is shown.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.shared_files.for_me;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.apiclient2.models.response.CreateDirResponse;
import com.talronor.apiclient2.models.response.ErrorBody;
import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.add.ErrorBodyExtractor;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.AddFileBottomMenu;
import com.talronor.v6.custom_views.bottom_menu.BottomExpandableMenuFragment;
import com.talronor.v6.custom_views.bottom_menu.BottomSelectionDetailsMenu;
import com.talronor.v6.custom_views.bottom_menu.BottomSharesForMeDetailsMenu;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.fragment.disc.files.model.SharedForMeFileModel;
import com.talronor.v6.fragment.disc.files.model.UploadFileModel;
import com.talronor.v6.tools.StoragePermissionRequester;

import app.binding.IconMenuBinding;
import app.binding.RecyclerLayoutBinding;

import app.menus.SharedFilesAdapter;

import app.api.request.ErrorMessages;

import app.files.browser.DirState;
import app.files.browser.ScreenState;

import app.files.model.ViewMode;

import app.files.ui.SelectionListener;

import app.files.viewmodel.FileListCallbacks;
import app.files.viewmodel.ViewModeViewModel;

import app.future.TransferListener;

import app.navigation.main.MainFragmentDirections;

import app.service.Cancellable;

import app.ui.dialogs.InputDialog;
import app.ui.dialogs.InputDialogFactory;
import app.ui.dialogs.TextEntryDialog;

import app.upload.viewmodel.UploadViewModel;

import app.upload2.FileUploader;

import device.PermissionUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Objects;

import app.model4.FileKind;

import api.ApiCallback;

import retry2.ResultCallback;

import logging.Logger;

import queue.RequestQueue;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class SharedFilesForMeFragment extends BaseFragment<RecyclerLayoutBinding> {

    /**
     * Receives every title the files view model emits, through the observer added in
     * initViewModels, and is exposed by getTitleLiveData so an outer screen can show it.
     */
    private final MutableLiveData titleLiveData = new MutableLiveData<>();

    protected View emptyView;
    private UploadViewModel activityUploadViewModel;

    private IconMenuBinding selectionBinding;
    protected SharedFilesAdapter listAdapter;
    private SelectionListener selectionListener;
    protected RecyclerView recyclerView;
    protected SharedFilesForMeViewModel filesViewModel;
    protected ViewModeViewModel parentViewModel;
    protected OnBackPressedCallback backPressedCallback;
    private FileListCallbacks parentCallback;
    /**
     * Created lazily by getDetailsMenu; onDestroyView dismisses it and resets it to null.
     */
    private BottomSelectionDetailsMenu selectionMenu = null;
    /**
     * Static, so it is shared by every instance of this fragment; it holds the write privilege of
     * the folder last opened or reported, and updateFabVisibility reads it.
     */
    private static boolean sharedFolderFlag;
    private StoragePermissionRequester fileActionHelper;
    private ActivityResultLauncher openDocumentsLauncher;
    /**
     * Set only by newInstance and handed to the files view model in initViewModels; it stays null
     * when the fragment is built another way.
     */
    private LiveData sourceData = null;
    private ActivityResultLauncher takePictureLauncher;
    private ActivityResultLauncher captureVideoLauncher;
    /**
     * Holds the camera action that was stopped by a missing permission, so
     * onRequestPermissionsResult can run it once after the permission is granted.
     */
    private Runnable pendingPermissionAction;
    /**
     * The MediaStore entry created before a capture is launched; the capture result callbacks
     * upload it and then reset it to null.
     */
    private Uri pendingCaptureUri;

    private void startCameraUpload(Uri uri) {
        // Uploads always start at retry 0; each attempt then waits 500 ms before it reads the
        // content.
        uploadCameraFile(uri, 0);
    }

    /**
     * Each attempt is posted 500 ms later and retries at most three times, so the fourth attempt
     * (retry 3) runs about 2 s after the first. A zero size or an exception leads to a retry; a
     * null or empty cursor, or a missing folder state, ends the attempt at once with an error
     * toast.
     */
    private void uploadCameraFile(Uri uri, int retry) {
        new Handler().postDelayed(() -> {
            try {
                String actualFilename;
                long size = 0;
                ContentResolver cr = requireContext().getContentResolver();
                // The content resolver is queried for the name and size of the captured item; a
                // null cursor is reported and the attempt ends without a retry.
                Cursor cursor = cr.query(uri, null, null, null, null);

                if (cursor == null) {
                    Logger.error("uploadCameraFile: cursor is null for uri: %s", uri);
                    Toast.makeText(requireContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!cursor.moveToFirst()) {
                    Logger.error("uploadCameraFile: cursor is empty for uri: %s", uri);
                    cursor.close();
                    Toast.makeText(requireContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
                    return;
                }

                int nameIdx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                int sizeIdx = cursor.getColumnIndex(OpenableColumns.SIZE);
                // A missing column gives an index of -1, so the name falls back to null and the
                // size to 0 rather than throwing.
                actualFilename = nameIdx >= 0 ? cursor.getString(nameIdx) : null;
                size = sizeIdx >= 0 && !cursor.isNull(sizeIdx) ? cursor.getLong(sizeIdx) : 0;
                cursor.close();

                if (actualFilename == null || actualFilename.isEmpty()) {
                    // Example: with no display name, a capture uploaded at time 1700000000000 ms
                    // is named camera_1700000000000.jpg.
                    actualFilename = "camera_" + System.currentTimeMillis() + ".jpg";
                    Logger.warn("uploadCameraFile: filename is null, using fallback: %s", actualFilename);
                }

                if (size <= 0) {
                    // When the provider reports no size, the bytes available on a freshly opened
                    // stream are used instead; the stream is closed at once by try-with-resources.
                    try (InputStream is = requireContext().getContentResolver().openInputStream(uri)) {
                        if (is != null) {
                            size = is.available();
                            Logger.debug("uploadCameraFile: size from stream: %d", size);
                        }
                    } catch (IOException e) {
                        Logger.errorWithCause(e, "uploadCameraFile: error getting size from stream");
                    }
                }

                // Example: with retry 0 and size 0 the next attempt runs with retry 1; once retry
                // reaches 3 this branch is skipped and the error below is shown.
                if (size <= 0 && retry < 3) {
                    int nextRetry = retry + 1;
                    Logger.warn("uploadCameraFile: file size is 0, retry %d/%d for uri: %s", nextRetry, 3, uri);
                    uploadCameraFile(uri, nextRetry);
                    return;
                }

                if (size <= 0) {
                    Logger.error("uploadCameraFile: file size is still 0 or invalid after %d retries for uri: %s", retry, uri);
                    Toast.makeText(requireContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (filesViewModel.getMutableState().getValue() == null) {
                    Logger.error("uploadCameraFile: viewModel.getFiles().getValue() is null");
                    Toast.makeText(requireContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
                    return;
                }

                // The upload goes into the folder whose node is in the view model's state, using
                // its getParentId value as the target.
                long parent = ((app.files.browser.FileNode) filesViewModel.getMutableState().getValue()).getParentId();
                FileUploader uploader = ((AbstractMainActivity) requireActivity()).getFileUploader();
                UploadViewModel modelProvider = ((AbstractMainActivity) requireActivity()).getUploadViewModel();

                Logger.debug("uploadCameraFile: uploading file: %s, size: %d, parentId: %d", actualFilename, size, parent);
                startUpload(uploader, actualFilename, size, parent, uri, modelProvider);
            } catch (Exception e) {
                Logger.errorWithCause(e, "uploadCameraFile: error uploading camera file");
                int retries = 3;
                if (retry < retries) {
                    int nextRetry = retry + 1;
                    Logger.warn("uploadCameraFile: exception occurred, retry %d/%d", nextRetry, retries);
                    uploadCameraFile(uri, nextRetry);
                } else {
                    Toast.makeText(requireContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
                }
            }
        }, 500);
    }

    /**
     * Opens the content stream and starts a streamed upload into the given parent. The stream
     * lives in an AtomicReference so the listener callbacks can close it later; a
     * FileNotFoundException from openInputStream is printed and no upload starts.
     */
    private void startUpload(FileUploader uploader, String filename, long size, long parent, Uri data, UploadViewModel modelProvider) {
        AtomicReference<InputStream> iis = new AtomicReference<>(null);
        try {
            iis.set(requireContext().getContentResolver().openInputStream(data));
            uploader.uploadStream(filename, iis.get(), size, parent, new TransferListener() {
                // onProgress, onStatus, onBytes and onSuccess all read this model, so they rely on
                // onFile having run first.
                final AtomicReference<UploadFileModel> fileRef = new AtomicReference<>();

                @Override
                public void onProgress(int procent) {
                    fileRef.get().getState().setProgress(procent);
                }

                @Override
                public void onFile(Cancellable listener) {
                    // The first model has -1 as its byte count and carries the Cancellable the
                    // uploader passed in, so the upload list can cancel the transfer.
                    fileRef.set(new UploadFileModel(filename, -1, parent, listener));
                    modelProvider.addFileTo(parent, fileRef.get());
                }

                @Override
                public void onStatus(FileUploader.UploadStatus status) {
                    // The current model is passed to addFileTo again under its own parent, then
                    // the parent id is removed from the view model's selection, and the stream is
                    // closed.
                    modelProvider.addFileTo(fileRef.get().getParentId(), fileRef.get());
                    filesViewModel.removeFromSelection(parent);
                    InputStream inputStream = iis.get();
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onBytes(long bytes) {
                    // The model is replaced by a new one that carries the reported byte count. It
                    // keeps the same Cancellable, so cancelling still reaches the running
                    // transfer. The old model is passed to addFile before the new one is added
                    // under the parent.
                    Cancellable listener = fileRef.get().getListener();
                    modelProvider.addFileTo(fileRef.get().getParentId(), fileRef.get());
                    fileRef.set(new UploadFileModel(filename, bytes, parent, listener));
                    modelProvider.addFileTo(parent, fileRef.get());
                }

                @Override
                public void onError(Throwable err) {
                    // On failure only the stream is closed; the upload model is not touched here.
                    InputStream in = iis.get();
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    // On success the model is handed to addFileTo once more and the parent id is
                    // removed from the selection.
                    modelProvider.addFileTo(fileRef.get().getParentId(), fileRef.get());
                    filesViewModel.removeFromSelection(parent);
                }
            });
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the dialog and ignores the response body.
     */
    public static void dismissDialog(InputDialog d, okhttp3.ResponseBody n) {
        d.dismiss();
    }

    /**
     * Creates the fragment and hands it the LiveData the files view model reads from; the value is
     * kept as a plain field, not in the fragment arguments.
     */
    public static SharedFilesForMeFragment newInstance(LiveData liveData) {
        SharedFilesForMeFragment nf = new SharedFilesForMeFragment();
        nf.sourceData = liveData;
        return nf;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_files;
    }

    protected SharedFilesAdapter createAdapter() {
        // The adapter starts in list mode and uses the activity's avatar loader and request queue;
        // selectionListener must already exist, which onViewCreated ensures before any observer
        // creates the adapter.
        return new SharedFilesAdapter(ViewMode.LIST, selectionListener, ((AbstractMainActivity) requireActivity()).getAvatarLoader(), ((AbstractMainActivity) requireActivity()).getRequestQueue());
    }

    protected ViewModeViewModel createParentViewModel() {
        // Scoped to the grandparent fragment, so every fragment under that grandparent shares one
        // view mode; requireParentFragment throws if either level is missing.
        return new ViewModelProvider(requireParentFragment().requireParentFragment()).get(ViewModeViewModel.class);
    }

    /**
     * Must run after the view exists, because the title observer uses getViewLifecycleOwner. The
     * upload model is scoped to the activity and the files model to this fragment, so the files
     * model survives a view rebuild while the title observer is tied to the current view.
     */
    protected AbstractSharedForMeViewModel initViewModels(Context cx, RequestQueue factory) {
        AbstractMainActivity activity = ((AbstractMainActivity) cx);
        activityUploadViewModel = new ViewModelProvider(activity).get(UploadViewModel.class);
        filesViewModel = new ViewModelProvider(this).get(SharedFilesForMeViewModel.class);
        // initialize gets the context, request queue, this fragment and the source LiveData passed
        // to newInstance.
        filesViewModel.initialize(cx, factory, this, sourceData);
        filesViewModel.getTitle().observe(getViewLifecycleOwner(), titleLiveData::setValue);
        return null;
    }

    /**
     * Example: 3 of 10 items selected shows the selected_count text followed by 3 and keeps the
     * select-all button; 10 of 10 hides it; 0 selected puts the host view back in the toolbar.
     */
    protected void updateSelectionBar(AbstractMainActivity main, int selectionCount, int itemCount) {
        if (selectionCount > 0) {
            main.setToolbarView(getSelectionBarView(), true);
            String labelText = String.format(Locale.getDefault(), "%s %d", getString(R.string.selected_count), selectionCount);
            selectionBinding.label.setText(labelText);
            if (selectionCount == itemCount) {
                selectionBinding.fourth.setVisibility(View.GONE);
            } else {
                selectionBinding.fourth.setVisibility(View.VISIBLE);
            }
        } else {
            main.setToolbarView(getHostView(), true);
        }
    }

    private SelectionListener createSelectionListener() {
        return new SelectionListener() {
            @Override
            public void onSelectionChanged(Collection vector, int selected) {
                FileListCallbacks parent = SharedFilesForMeFragment.this.findParentCallback();
                int size = vector.size();
                // Tabs and the details menu are updated only when some ancestor implements
                // FileListCallbacks; the toolbar is updated whenever the activity is an
                // AbstractMainActivity.
                if (parent != null) {
                    parent.setTabsHidden(size > 0);
                    if (size == 0) {
                        getDetailsMenu().dismiss();
                    } else {
                        getDetailsMenu().updateSelection(new ArrayList<>(vector));
                    }
                }
                if (getActivity() instanceof AbstractMainActivity) {
                    updateSelectionBar((AbstractMainActivity) getActivity(), size, selected);
                }
                // Redraws the list so item views can show their new selection state.
                recyclerView.postInvalidate();
            }

            @Override
            public void onItemClick(Object fileObj) {
                SharedForMeFileModel sharedForMeFileModel = (SharedForMeFileModel) fileObj;
                handleClick(sharedForMeFileModel);
            }

            @Override
            public void onItemLongClick(Object fileObj) {
                SharedForMeFileModel file = (SharedForMeFileModel) fileObj;
                handleLongClick(file);
            }

            void handleClick(SharedForMeFileModel file) {
                // Opening a folder records its write privilege in the shared flag before the view
                // model loads it, so the add button reflects the new folder at once.
                if (file.isFolder()) {
                    sharedFolderFlag = file.isWritePrivilege();
                    filesViewModel.onFileSelected(file);
                    updateFabVisibility();
                } else if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                    NavDirections nav = MainFragmentDirections.toFilePreviewFragment(new FileLocalModel(file));
                    navigateTo(nav);
                }
            }

            void handleLongClick(SharedForMeFileModel file) {
                showItemMenu(file);
            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        listAdapter = null;
        recyclerView = null;
        emptyView = null;
        selectionBinding = null;
        BottomExpandableMenuFragment sm = selectionMenu;
        // The details menu is dismissed together with the view so it does not stay on screen after
        // the list is gone.
        if (sm != null) {
            sm.dismiss();
            selectionMenu = null;
        }
    }

    private View getSelectionBarView() {
        // The selection bar is inflated once per view and then reused. first clears the selection, fourth
        // selects all, and third opens the details menu only when a FileListCallbacks ancestor
        // exists. second has no action.
        if (selectionBinding == null) {
            selectionBinding = IconMenuBinding.inflate(LayoutInflater.from(getContext()));
            // The list adapter is bound as the menu variable and the view lifecycle as the owner,
            // so data-bound parts of the bar follow the adapter while the view lives.
            selectionBinding.setMenu(listAdapter);
            selectionBinding.setLifecycleOwner(getViewLifecycleOwner());
            selectionBinding.first.setOnClickListener(view -> {
                if (listAdapter != null) {
                    listAdapter.clearSelection();
                }
            });
            selectionBinding.fourth.setOnClickListener(view -> {
                if (listAdapter != null) {
                    listAdapter.selectAll();
                }
            });
            selectionBinding.second.setOnClickListener(view -> {
            });
            selectionBinding.third.setOnClickListener(view -> {
                FileListCallbacks parent = findParentCallback();
                if (parent != null) {
                    getDetailsMenu().showIn((AppCompatActivity) requireActivity());
                }
            });
        }
        return selectionBinding.getRoot();
    }

    private NavController getNavController() {
        // Looks up the controller of the activity's main nav host, not of this fragment's own
        // host.
        return Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp);
    }

    /**
     * Safe to call many times: the adapter, list, scroll listener and empty view are each created
     * only while still null, and the adapter is attached only if the list has none.
     */
    protected void setupRecyclerView() {
        if (listAdapter == null) {
            listAdapter = createAdapter();
            listAdapter.setSelectionListener(selectionListener);
        }
        if (recyclerView == null) {
            recyclerView = getRecyclerView();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            // The first layout manager stacks from the end; the view-mode observer may later
            // replace it.
            layoutManager.setStackFromEnd(true);
            layoutManager.setAutoMeasureEnabled(false);
            recyclerView.setLayoutManager(layoutManager);
            // Loads the next page once the last item becomes visible.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (recyclerView.getLayoutManager() == null || recyclerView.getAdapter() == null) return;
                    // GridLayoutManager extends LinearLayoutManager, so this cast holds in both
                    // list and grid modes.
                    LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItem = llm.findLastVisibleItemPosition();
                    int totalItemCount = recyclerView.getAdapter().getItemCount();

                    // Checked only when the scroll state changes. Example: with 20 items and
                    // position 19 as the last visible item, 19 + 1 equals 20 and
                    // filesViewModel.start is called.
                    if (totalItemCount == lastVisibleItem + 1) {
                        Logger.debug("xxx: END!!!");
                        filesViewModel.start();
                    }
                }
            });
        }
        if (emptyView == null) {
            emptyView = getEmptyView();
        }

        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(listAdapter);
        }
    }

    protected RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    protected View getEmptyView() {
        return binding.contentLayout;
    }

    protected void observeViewModels() {
        // setupRecyclerView runs first because the view-mode value may arrive before any folder
        // state has built the list.
        parentViewModel.getViewModeLive().observe(getViewLifecycleOwner(), vm -> {
            setupRecyclerView();
            if (vm == ViewMode.LIST) {
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            } else if (vm == ViewMode.GRID) {
                // Grid mode always uses two columns.
                recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
            }
            // The adapter is reattached only when setViewMode reports a change.
            if (listAdapter.setViewMode(vm)) {
                recyclerView.setAdapter(listAdapter);
            }
            // The add button is re-evaluated after each layout change.
            updateFabVisibility();
        });
        // The view-mode observer above is registered even when there is no files view model; the
        // folder observers below need one.
        if (filesViewModel == null)
            return;
        filesViewModel.getMutableState().observe(getViewLifecycleOwner(), (androidx.lifecycle.Observer<app.files.browser.FileNode>) node -> {
            setupRecyclerView();
            // Each new folder state sets up the list if needed and replaces the adapter's items.
            listAdapter.updateItems(node.getItems());

            // The back callback is created after this observer is registered, but LiveData
            // delivers values only once the view lifecycle is started, so the callback exists by
            // then.
            backPressedCallback.setEnabled(!filesViewModel.isEditing());
            if (emptyView != null) {
                // The empty view shows only for the EMPTY_DIR kind and hides for every other kind.
                emptyView.setVisibility((node.getKind() == DirState.EMPTY_DIR) ? View.VISIBLE : View.GONE);
            }
            updateFabVisibility();
        });

        filesViewModel.getExtraProperties().observe(getViewLifecycleOwner(), (androidx.lifecycle.Observer<com.talronor.apiclient2.models.response.ExtraProperties>) pros -> {
            // The folder's reported write privilege overrides the value set on click.
            sharedFolderFlag = pros.getWritePrivilege();
            updateFabVisibility();
        });

        filesViewModel.getLiveView().observe(getViewLifecycleOwner(), (v) -> {
            // Only ERROR and READY change the error layout; other screen states leave it as it is.
            if (v == ScreenState.ERROR) {
                binding.errorLayout.setVisibility(View.VISIBLE);
            } else if (v == ScreenState.READY) {
                binding.errorLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here because it is scoped to the grandparent, which exists once the fragment is
        // attached.
        parentViewModel = createParentViewModel();
        // Activity result launchers have to be registered while the fragment is being created,
        // before it starts, which is why all three are registered here.
        openDocumentsLauncher = registerForActivityResult(new ActivityResultContracts.OpenMultipleDocuments(),
                uris -> {
                    // Each picked document is uploaded on its own into the folder in the current
                    // state, using the display name and size from the first row of its query.
                    for (Uri uri : uris) {
                        if (uri != null) {
                            ContentResolver cursor = requireContext().getContentResolver();
                            Cursor returnCursor =
                                    cursor.query(uri, null, null, null, null);
                            // Read the display name and size from the first row.
                            int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                            int sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE);
                            returnCursor.moveToFirst();
                            String filename = returnCursor.getString(nameIndex);
                            long size = returnCursor.getLong(sizeIndex);
                            returnCursor.close();
                            long parent = ((app.files.browser.FileNode) filesViewModel.getMutableState().getValue()).getParentId();
                            FileUploader manager = ((AbstractMainActivity) requireActivity()).getFileUploader();
                            UploadViewModel activityViewModelProvider = ((AbstractMainActivity) requireActivity()).getUploadViewModel();
                            startUpload(manager, filename, size, parent, uri, activityViewModelProvider);
                        }
                    }
                });
        takePictureLauncher = registerForActivityResult(
                new ActivityResultContracts.TakePicture(),
                success -> {
                    // The photo is uploaded only when the camera reports success and a target URI
                    // was prepared.
                    if (success && pendingCaptureUri != null) {
                        startCameraUpload(pendingCaptureUri);
                        pendingCaptureUri = null;
                    }
                }
        );

        captureVideoLauncher = registerForActivityResult(
                new ActivityResultContracts.TakeVideo(),
                thumbnail -> {
                    // The returned thumbnail is ignored; the upload starts whenever a target URI
                    // was prepared.
                    if (pendingCaptureUri != null) {
                        startCameraUpload(pendingCaptureUri);
                        pendingCaptureUri = null;
                    }
                }
        );
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request code used by takePhoto and recordVideo is handled, and only when
        // the first permission was granted; the pending action then runs once and is cleared.
        if (requestCode == 424 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (pendingPermissionAction != null) {
                pendingPermissionAction.run();
                pendingPermissionAction = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The add button belongs to the activity, so its click handler is set again on every
        // resume to make this fragment's handler the active one.
        View fab = requireActivity().findViewById(R.id.fab);
        fab.setOnClickListener(v -> {
            AddFileBottomMenu ae = new AddFileBottomMenu(getString(R.string.disc_dative));
            ae.setOnTypeSelectedListener(n -> {
                handleAddFileAction(n);
            });
            ae.showIn(((AbstractMainActivity) requireActivity()));
        });
    }

    private void handleAddFileAction(FileKind n) {
        // The permission helper is created once; the document launcher is set on it before every
        // action.
        if (fileActionHelper == null) {
            fileActionHelper = new StoragePermissionRequester(this);
        }
        fileActionHelper.setLauncher(openDocumentsLauncher);
        // FILE opens the document picker, FOLDER the name dialog, SCAN the scanner screen, IMAGE
        // and VIDEO the camera; any other kind does nothing.
        switch (n) {
            case FILE:
                fileActionHelper.pickFile();
                break;
            case FOLDER:
                showCreateFolderDialog();
                break;
            case SCAN:
                navigateTo(MainFragmentDirections.toScanner());
                break;
            case IMAGE:
                takePhoto();
                break;
            case VIDEO:
                recordVideo();
                break;
            default:
                break;
        }
    }

    private void takePhoto() {
        // Without the camera permission this method stores itself as the pending action and asks
        // for the permission; after a grant it runs again and gets past this check.
        if (!PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
            pendingPermissionAction = this::takePhoto;
            PermissionUtil.requestActivityPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 424);
            return;
        }
        Uri uri = createMediaUri(false);
        // The URI is stored before launching so the result callback can upload it; when the insert
        // failed it is stored as null and an error toast is shown.
        pendingCaptureUri = uri;
        if (uri != null) {
            takePictureLauncher.launch(uri);
        } else {
            Toast.makeText(requireContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
        }
    }

    private void recordVideo() {
        // Follows the same permission and pending-action flow as takePhoto, using the video
        // launcher.
        if (!PermissionUtil.hasPermission(Manifest.permission.CAMERA)) {
            pendingPermissionAction = this::recordVideo;
            PermissionUtil.requestActivityPermissions(requireActivity(), new String[]{Manifest.permission.CAMERA}, 424);
            return;
        }
        Uri uri = createMediaUri(true);
        pendingCaptureUri = uri;
        if (uri != null) {
            captureVideoLauncher.launch(uri);
        } else {
            Toast.makeText(requireContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inserts an empty MediaStore entry for the camera to write into and returns its URI, or
     * whatever insert returns if the entry cannot be created. Example: a photo taken at time
     * 1700000000000 ms gets the name IMG_1700000000000.jpg with type image/jpeg.
     */
    private Uri createMediaUri(boolean isVideo) {
        String prefix = isVideo ? "VIDEO_" : "IMG_";
        String suffix = isVideo ? ".mp4" : ".jpg";
        String fileName = prefix + System.currentTimeMillis() + suffix;

        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, isVideo ? "video/mp4" : "image/jpeg");
        // The relative path column exists only from Android Q, so on older versions the entry goes
        // to the default folder of the collection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    isVideo ? Environment.DIRECTORY_MOVIES + "/iBard"
                            : Environment.DIRECTORY_PICTURES + "/iBard");
        }

        Uri collectionUri;
        // From Q the collection is chosen on the primary external volume; older versions use the
        // external content URI constants.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collectionUri = isVideo
                    ? MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    : MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            collectionUri = isVideo
                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        return requireContext().getContentResolver().insert(collectionUri, values);
    }

    private BottomSelectionDetailsMenu getDetailsMenu() {
        // The menu is created once with the EMPTY action listener and reused until onDestroyView
        // clears it.
        if (selectionMenu == null) {
            selectionMenu = new BottomSelectionDetailsMenu(BottomSelectionDetailsMenu.SelectionActionListener.EMPTY);

        }
        return selectionMenu;
    }

    private FileListCallbacks findParentCallback() {
        // Walks up the parent chain and returns the nearest ancestor implementing
        // FileListCallbacks, or null if there is none.
        Fragment p = getParentFragment();
        while (p != null && !(p instanceof FileListCallbacks)) {
            p = p.getParentFragment();
        }
        return (FileListCallbacks) p;
    }

    public LiveData getTitleLiveData() {
        return titleLiveData;
    }

    public void navigateTo(NavDirections nav) {
        // Navigation errors, such as an action the current destination does not define, are logged
        // and swallowed.
        try {
            getNavController().navigate(nav);
        } catch (Exception e) {
            Logger.errorWithCause(e, "navigateTo");
        }
    }

    private void showRenameDialog(FileLocalModel f) {
        final InputDialog dialog = new InputDialog(requireContext())
                .setMessage(getString(R.string.change_name))
                .setHint(getString(R.string.name))
                .setInitialText(f.getFileName())
                .setButtonText(getString(R.string.save))
                .setCallback((d, name) -> {
                    // The entered name and the file id go to createFolderIn, with the dialog
                    // wrapped in a SharedForMeLoadConsumer inside the ResultCallback.
                    SharedForMeLoadConsumer consumer = new SharedForMeLoadConsumer(d);
                    filesViewModel.createFolderIn(f.getFileId(), name, ResultCallback.of(consumer));
                });

        dialog.show();
    }

    private void showCreateFolderDialog() {
        InputDialogFactory.createInputDialog(requireContext(), new TextEntryDialog.TextEntryListener() {
            @Override
            public void onSubmit(TextEntryDialog dialog, String text) {
                // The entered text is passed to renameFile; only the error callback does anything.
                filesViewModel.renameFile(text, new ApiCallback<CreateDirResponse>() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Every path except an invalidItemName error shows this one message code.
                        Integer messageCode = 1000;
                        try {
                            if (throwable instanceof HttpException) {
                                HttpException httpException = (HttpException) throwable;
                                // The HTTP response is turned into an error string by the two
                                // mappers; the Optional is empty if there is no response or a
                                // mapper returns null.
                                Optional<String> optional = Optional.ofNullable(httpException.response())
                                        .map(new ErrorBodyExtractor())
                                        .map(new com.talronor.ibard.fragments_v6.disc.ErrorJsonUnwrapper());
                                if (optional.isPresent()) {
                                    ErrorBody e = new Gson().fromJson(optional.get(), new TypeToken<ErrorBody>() {
                                    }.getType());
                                    if (e != null) {
                                        // invalidItemName gets its own text dialog; any other
                                        // error type gets the generic message, and a null parse
                                        // result shows nothing.
                                        if (e.getType().equals("invalidItemName")) {
                                            ErrorMessages.showTextDialog(SharedFilesForMeFragment.this.requireContext(), SharedFilesForMeFragment.this.getResources().getString(R.string.error_invalid_item_name));
                                        } else {
                                            ErrorMessages.showMessageDialog(SharedFilesForMeFragment.this.requireContext(), messageCode);
                                        }
                                    }
                                } else {
                                    ErrorMessages.showMessageDialog(SharedFilesForMeFragment.this.requireContext(), messageCode);
                                }
                            } else {
                                ErrorMessages.showMessageDialog(SharedFilesForMeFragment.this.requireContext(), messageCode);
                            }
                        } catch (Exception e) {
                            Logger.report(e);
                            ErrorMessages.showMessageDialog(SharedFilesForMeFragment.this.requireContext(), messageCode);
                        }
                    }

                    @Override
                    public void onSuccess(CreateDirResponse createDirResponse) {
                    }
                });
            }

            @Override
            public void onCancel(TextEntryDialog dialog, String text) {
                System.out.println();
            }
        }).show();
    }

    /**
     * Reads the whole body as a string and returns its error field; a missing field gives an empty
     * string, and an I/O or JSON failure gives null.
     */
    public static String extractErrorMessage(okhttp3.ResponseBody responseBody) {
        try {
            JSONObject errorObject = new JSONObject(responseBody.string());
            return errorObject.optString("error");
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private void registerBackCallback() {
        // The callback starts enabled only when the view model exists and is not editing; the
        // folder-state observer updates it later.
        backPressedCallback = new OnBackPressedCallback(filesViewModel != null && !filesViewModel.isEditing()) {
            @Override
            public void handleOnBackPressed() {
                // Back clears the selection rather than leaving the screen while the callback is
                // enabled.
                filesViewModel.clearSelection();
                updateFabVisibility();
            }
        };
        // Tied to the view lifecycle, so the dispatcher removes the callback when the view is
        // destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
    }

    private void showItemMenu(SharedForMeFileModel file) {
        final AbstractMainActivity activity = (AbstractMainActivity) requireActivity();

        final FileLocalModel f = new FileLocalModel(file);
        final BottomSharesForMeDetailsMenu bottomSharesForMeDetailsMenu = new BottomSharesForMeDetailsMenu(file);
        // The listener gets the chosen action and an object; DELETE passes that object, not the
        // clicked file, to the view model.
        bottomSharesForMeDetailsMenu.setActionListener((v, o) -> {
            switch (v) {
                case EXPORT:
                    // EXPORT and DETAILS are forwarded to the ancestor found in onViewCreated; the
                    // other actions use the activity, the view model or navigation.
                    parentCallback.onFileOpened(f);
                    bottomSharesForMeDetailsMenu.dismiss();
                    break;
                case DETAILS:
                    parentCallback.onFolderOpened(f);
                    bottomSharesForMeDetailsMenu.dismiss();
                    break;
                case CATEGORY:
                    bottomSharesForMeDetailsMenu.dismiss();
                    // CATEGORY, SHARE_IN_SERVICE and TAGS close the menu first and navigate only
                    // when the current destination is mainFragment.
                    if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                        NavDirections navDirections = MainFragmentDirections.toCategoryFragment(f);
                        parentCallback.navigateTo(navDirections);
                    }
                    break;
                case SHARE_LINK:
                    activity.showShareLinkMenu(f);
                    bottomSharesForMeDetailsMenu.dismiss();
                    break;
                case SHARE_IN_SERVICE:
                    bottomSharesForMeDetailsMenu.dismiss();
                    if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                        NavDirections navDirections = MainFragmentDirections.toShareInServiceFragment(f);
                        parentCallback.navigateTo(navDirections);
                    }
                    break;
                case DELETE:
                    filesViewModel.deleteItem(o, requireActivity(), getView());
                    bottomSharesForMeDetailsMenu.dismiss();
                    break;
                case CHANGE_NAME:
                    showRenameDialog(f);
                    bottomSharesForMeDetailsMenu.dismiss();
                    break;
                case TAGS:
                    bottomSharesForMeDetailsMenu.dismiss();
                    if (Objects.requireNonNull(getNavController().getCurrentDestination()).getId() == R.id.mainFragment) {
                        NavDirections navDirections = MainFragmentDirections.toEditTagsFragment(f);
                        parentCallback.navigateTo(navDirections);
                    }
                    break;
                default:
                    break;
            }
        });
        bottomSharesForMeDetailsMenu.showIn(activity);
    }

    private void updateFabVisibility() {
        // The add button shows only when nothing is being edited and the shared flag allows
        // writing; in every other case it is hidden.
        if (!filesViewModel.isEditing() && sharedFolderFlag) {
            View fab = requireActivity().findViewById(R.id.fab);
            fab.setVisibility(View.VISIBLE);
        } else {
            View fab = requireActivity().findViewById(R.id.fab);
            fab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AbstractMainActivity main = (AbstractMainActivity) getActivity();
        // View models come first, because updateFabVisibility and observeViewModels below read
        // filesViewModel.
        initViewModels(getContext(), main.getRequestQueue());
        // Created before the observers run, so the adapter built by setupRecyclerView gets a
        // listener that is not null.
        selectionListener = createSelectionListener();
        // A pull to refresh stops the view model and hides the spinner on the next frame instead
        // of waiting for new data.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            filesViewModel.stop();
            binding.swipeRefresh.post(() -> binding.swipeRefresh.setRefreshing(false));
        });

        binding.setViewModel(null);
        binding.setRefreshHandler(null);
        updateFabVisibility();
        // Stored here for the item menu actions that need the ancestor callbacks.
        parentCallback = findParentCallback();
        observeViewModels();
        registerBackCallback();
        // The toolbar starts with the host view; updateSelectionBar swaps in the selection bar
        // while items are selected.
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(getHostView(), true);
        }
    }

    protected View getHostView() {
        // Returns the grandparent's root view when the grandparent implements FileListCallbacks,
        // and null otherwise; requireParentFragment throws if either level is missing.
        if (requireParentFragment().requireParentFragment() instanceof FileListCallbacks) {
            FileListCallbacks w = (FileListCallbacks) requireParentFragment().requireParentFragment();
            return w.getRootView();
        }
        return null;
    }

}
