/*
 * Lets another app pick a file stored by this app. A folder browser built on
 * SingleListFilesFragment lists entries through FileSharingViewModel, the user chooses one file,
 * and the retry button downloads it and returns a content URI to the caller. onItemLongClick
 * records the chosen file in selectedModel, and the button handler reads it from there. The view
 * model's progress and state are copied into this fragment's own LiveData, which the hosting
 * ExternalShareFromOurAppAbstractActivity observes. shareFile casts the activity to that class, so
 * the fragment has to be hosted there.
 */
package com.talronor.ibard.sharefromibard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.BaseListBinding;
import app.databinding.ToolbarUploadBinding;

import app.files.model.UploadState;

import com.talronor.ibard.R;
import com.talronor.ibard.fragment.disc.files.SingleListFilesFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import device.PermissionUtil;

import java.io.File;
import java.util.Collection;

import app.files.ui.FileActionListener;

import app.files.browser.BrowserController;
import app.files.browser.ScrollDirection;

import download2.DownloadManager;
import download2.DownloadTask;

import app.files.state.FileTreeNode;

import logging.Logger;

import app.files.adapter.FileListAdapter;

import app.files.list2.BaseFileAdapter;

import app.files.model.ViewMode;

import queue.RequestQueue;

import app.files.viewmodel.ViewModeViewModel;

public class ExternalFileSharingFromOurAppFragment extends SingleListFilesFragment<BaseListBinding> {

    /**
     * Handed to the base class through getTitleData; nothing in this class changes its value.
     */
    private final MutableLiveData<String> titleLiveData = new MutableLiveData<>("XXX");

    private FileSharingViewModel sharingViewModel = null;
    private FileListAdapter fileListAdapter = null;

    /**
     * Filled by the observers registered in createViewModel. The activity subscribes to these
     * right after committing the fragment, before createViewModel has necessarily run, so these
     * fields are the ones it can reach.
     */
    private MutableLiveData<Integer> progressLiveData = new MutableLiveData<>(0);
    private MutableLiveData<FileSharingViewModel.State> stateLiveData = new MutableLiveData<>(FileSharingViewModel.State.IDLE);
    private Uri fileUri;
    /**
     * The single file chosen for sharing. Null keeps the retry button disabled.
     */
    private FileLocalModel selectedModel = null;

    private void finishActivity() {
        requireActivity().finish();
    }

    /**
     * Stores the URI under "contentUri", the key that onCreate reads back. A null URI is stored as
     * null.
     */
    public static ExternalFileSharingFromOurAppFragment newInstance(Uri contentUrl) {
        ExternalFileSharingFromOurAppFragment fragment = new ExternalFileSharingFromOurAppFragment();
        Bundle args = new Bundle();
        args.putParcelable("contentUri", contentUrl);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The authority is the package name plus ".fileprovider"; for example, package "a.b" gives
     * "a.b.fileprovider". FileProvider throws IllegalArgumentException if savedFile lies outside
     * the paths configured for that authority. The read-grant flag lets the calling app open the
     * returned URI, and finishing right after setResult ends the share flow.
     */
    private void returnSharedFile(File savedFile) {
        Context applicationContext = requireContext().getApplicationContext();
        String applicationId = applicationContext.getPackageName();
        String authority = applicationId + ".fileprovider";
        Uri result = FileProvider.getUriForFile(requireContext(), authority, savedFile);
        Intent resultIntent = new Intent();
        resultIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        resultIntent.setData(result);
        requireActivity().setResult(Activity.RESULT_OK, resultIntent);
        requireActivity().finish();
    }

    /**
     * If write permission is missing, this only asks for it and returns, and nothing retries the
     * download afterwards, so the user has to tap again. Otherwise it starts a download through
     * the host activity's DownloadManager and shows a progress dialog until the task reaches
     * ERROR, CANCELED or FINISHED.
     */
    private void shareFile(FileLocalModel model) {
        if (!PermissionUtil.hasAllPermissionsGranted(PermissionUtil.STORAGE_WRITE_PERMISSIONS)) {
            PermissionUtil.requestActivityPermissions(getActivity(), PermissionUtil.STORAGE_WRITE_PERMISSIONS, 821);
        } else {
            DownloadManager manager = ((ExternalShareFromOurAppAbstractActivity) requireActivity()).getDownloadManager();
            final DownloadTask downloadTask = manager.download(model);
            final ProgressDialog progressDialog = ProgressDialog.show(requireContext(), null, getResources().getString(R.string.progres_dialog_processing_data));
            progressDialog.show();

            // Observing with the view's lifecycle owner drops the observer when the view is
            // destroyed. Any state other than the three handled below leaves the dialog up.
            downloadTask.getState().observe(getViewLifecycleOwner(), state -> {
                Integer downloadProgress = downloadTask.getProgress().getValue();
                Logger.debug("onChanged: " + downloadTask.getFileName() + "/" + state + "/" + downloadProgress);
                switch (state) {
                    // ERROR and CANCELED only close the dialog and log, so the activity stays open
                    // for another try.
                    case ERROR:
                        progressDialog.dismiss();
                        Logger.info("DownloadState - ERROR");
                        break;
                    case CANCELED:
                        progressDialog.dismiss();
                        Logger.info("DownloadState - CANCELED");
                        break;
                    case FINISHED:
                        progressDialog.dismiss();
                        // The downloaded file goes to returnSharedFile, which sets the result and
                        // closes the activity.
                        returnSharedFile(downloadTask.getFile());
                        break;
                    default:
                        break;
                }

            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.external_file_upload_fragment;
    }

    @Override
    public LiveData<String> getTitleData() {
        return titleLiveData;
    }

    public LiveData getProgressLiveData() {
        return progressLiveData;
    }

    public LiveData getStateLiveData() {
        return stateLiveData;
    }

    @Override
    protected View getListContentView() {
        ToolbarUploadBinding head = ToolbarUploadBinding.inflate(LayoutInflater.from(getContext()));
        head.icon.setOnClickListener(v -> requireActivity().onBackPressed());
        return head.getRoot();
    }

    @Override
    protected LiveData getSourceLiveData() {
        return null;
    }

    @Override
    protected void setAdapterListener() {
        // Must run after the adapter has been created; otherwise it fails fast.
        if (adapter == null) {
            throw new IllegalStateException("Attach adapter.");
        }
        adapter.setListener(new FileActionListener() {
            @Override
            public void onSelectionChanged(Collection selection, int current) {
                // An empty selection disables the button. Otherwise the first element the
                // selection's iterator returns becomes the chosen file, passed through
                // onActionClick and then onItemLongClick.
                if (selection.isEmpty()) {
                    binding.retryButton.setEnabled(false);
                } else {
                    binding.retryButton.setEnabled(true);
                    FileLocalModel first = (FileLocalModel) selection.iterator().next();
                    this.onActionClick(first);
                }
            }

            @Override
            public void onStatusClick(FileLocalModel model, UploadState status) {
                Logger.info("File %s onFileUploadAction %s clicked", model, status);
            }

            @Override
            public ScrollDirection createDetailsHolder(FileLocalModel model, FileTreeNode node) {
                // For a folder, the tree node is registered as the handler for the folder
                // currently shown, then the view model opens the child. The button is disabled
                // because a folder cannot be shared, and DOWN is returned. A file only becomes the
                // selection, and NONE is returned.
                if (model.isFolder()) {
                    sharingViewModel.addHandler(node);
                    sharingViewModel.openFolder(model);
                    binding.retryButton.setEnabled(false);
                    return ScrollDirection.DOWN;
                } else {
                    ExternalFileSharingFromOurAppFragment.this.onItemLongClick(model);
                }
                return ScrollDirection.NONE;
            }

            @Override
            public void onActionClick(FileLocalModel model) {
                Logger.info("File %s details clicked", model);
                ExternalFileSharingFromOurAppFragment.this.onItemLongClick(model);
            }
        });
    }

    @Override
    protected void onItemLongClick(FileLocalModel item) {
        selectedModel = item;
        binding.retryButton.setEnabled(item != null);
    }

    @Override
    protected BaseFileAdapter createAdapter() {
        // Cached in list mode, so repeated calls return the same adapter.
        if (fileListAdapter == null) {
            fileListAdapter = new FileListAdapter(ViewMode.LIST);
        }
        return fileListAdapter;
    }

    @Override
    protected View createEmptyView() {
        return binding.emptyLayout;
    }

    @Override
    protected View getErrorView() {
        return binding.errorLayout;
    }

    @Override
    protected ViewModeViewModel createViewModeController() {
        // Scoped to the activity, so every fragment in the same activity shares one instance.
        return new ViewModelProvider(requireActivity()).get(ViewModeViewModel.class);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set, so instances
        // should come from newInstance.
        Bundle args = requireArguments();
        fileUri = (Uri) args.get("contentUri");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tapping the title closes the activity without setting a result.
        binding.titleText.setOnClickListener(v -> finishActivity());
        // Keeps the button state in step with a selection made before the view was recreated.
        binding.retryButton.setEnabled(this.selectedModel != null);
        binding.retryButton.setOnClickListener(v -> {
            shareFile(selectedModel);
        });
        binding.setViewModel(sharingViewModel);
        binding.titleText.setVisibility(View.VISIBLE);
    }

    @Override
    protected BrowserController createViewModel(Context context, RequestQueue folderSource) {
        // Scoped to this fragment and loaded once. The null check stops later calls from loading
        // again or adding duplicate observers. The observers use the fragment as owner, so they
        // live as long as the fragment rather than its view.
        if (sharingViewModel == null) {
            sharingViewModel = new ViewModelProvider(this).get(FileSharingViewModel.class);
            sharingViewModel.load(folderSource);
            sharingViewModel.getProgressLiveData().observe(this, (progress) -> progressLiveData.setValue(progress));
            sharingViewModel.getStateLiveData().observe(this, state -> stateLiveData.setValue(state));
        }
        return sharingViewModel;
    }

    @Override
    protected void registerBackCallback() {
        // The callback starts enabled only if the view model exists when it is registered; a
        // disabled callback lets the press go on to the activity. Outside IDLE the press is
        // consumed with no effect. In IDLE, when the view model reports editing (which it derives
        // from being at the root folder), nothing changes in the UI. Otherwise the adapter
        // selection is cleared and the view model's clearSelection moves up to the parent folder.
        this.backCallback = new OnBackPressedCallback(sharingViewModel != null) {
            @Override
            public void handleOnBackPressed() {
                FileSharingViewModel.State state = sharingViewModel.getStateLiveData().getValue();
                if (state == FileSharingViewModel.State.IDLE) {
                    if (sharingViewModel.isEditing()) {
                        System.out.println();
                    } else {
                        if (adapter != null) {
                            adapter.clearSelection();
                        }
                        sharingViewModel.clearSelection();
                    }
                }
            }
        };
        OnBackPressedDispatcher backPressedDispatcher = this.requireActivity().getOnBackPressedDispatcher();
        // Tied to the view lifecycle, so the callback is removed when the view is destroyed.
        backPressedDispatcher.addCallback(this.getViewLifecycleOwner(), this.backCallback);
    }

}
