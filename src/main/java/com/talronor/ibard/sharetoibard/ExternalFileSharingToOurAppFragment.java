/*
 * Shows a folder list in which the user picks where a file shared into the app should be uploaded,
 * and starts that upload. The shared content Uri travels in the fragment arguments and is read
 * back in onCreate. It is handed to ShareUploadViewModel when the retry button is tapped while the
 * state is IDLE. createViewModel builds that view model once, initializes it with the request
 * queue it is given, and copies its progress and upload state into this fragment's own LiveData,
 * which the hosting activity observes. The click listeners and the back callback dereference
 * viewModel6, so createViewModel must have run before any of them fires.
 */
package com.talronor.ibard.sharetoibard;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.files.ui2.FileListAdapter;
import queue.RequestQueue;
import app.files.browser.BrowserController;
import app.databinding.BaseListBinding;
import app.databinding.ToolbarUploadBinding;
import app.files.list2.BaseFileAdapter;
import logging.Logger;
import app.files.model.ViewMode;
import app.files.viewmodel.ViewModeViewModel;

import com.talronor.ibard.fragment.disc.files.SingleListFilesFragment;
import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

public class ExternalFileSharingToOurAppFragment extends SingleListFilesFragment<BaseListBinding> {
    /**
     * Null until createViewModel runs; registerBackCallback enables its callback only if this is
     * already set at that moment.
     */
    private ShareUploadViewModel viewModel6 = null;
    private Uri sharedUri;
    private FileListAdapter listModel = null;
    /**
     * Copies of the view model's progress and upload state, fed by the observers in
     * createViewModel and exposed to the activity through getProgressData and getUploadStateData.
     */
    private MutableLiveData<Integer> progress = new MutableLiveData(0);
    private MutableLiveData<ShareUploadViewModel.UploadState> uploadState = new MutableLiveData(ShareUploadViewModel.UploadState.IDLE);
    private final MutableLiveData<String> title = new MutableLiveData<>("XXX");

    /**
     * Finishes the whole hosting activity rather than popping this fragment, which ends the share
     * flow.
     */
    private void finishHost() {
        FragmentActivity activity = requireActivity();
        activity.finish();
    }

    /**
     * The Uri is stored under "contentUri", which onCreate reads back; a null Uri is stored as is
     * and later makes uploadSharedFile do nothing.
     */
    public static ExternalFileSharingToOurAppFragment newInstance(Uri uri) {
        ExternalFileSharingToOurAppFragment fragment = new ExternalFileSharingToOurAppFragment();
        Bundle args = new Bundle();
        args.putParcelable("contentUri", uri);
        fragment.setArguments(args);

        return fragment;
    }

    public LiveData getProgressData() {
        return progress;
    }

    @Override
    public LiveData getTitleData() {
        return title;
    }

    public LiveData getUploadStateData() {
        return uploadState;
    }

    @Override
    protected View getListContentView() {
        ToolbarUploadBinding toolbar = ToolbarUploadBinding.inflate(LayoutInflater.from(getContext()));
        // The icon goes through the activity's back dispatch, so it reaches the same callback as a
        // hardware back press.
        toolbar.icon.setOnClickListener(v -> requireActivity().onBackPressed());
        return toolbar.getRoot();
    }

    @Override
    protected LiveData getSourceLiveData() {
        return null;
    }

    @Override
    protected void onItemLongClick(FileLocalModel model) {

    }

    @Override
    protected BaseFileAdapter createAdapter() {
        // Created lazily and reused, so repeated calls return the same list-mode adapter.
        if (listModel == null) {
            listModel = new FileListAdapter(ViewMode.LIST);
        }

        return listModel;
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
        // Scoped to the activity, so any other fragment of this activity gets the same view mode
        // instance.
        return new ViewModelProvider(requireActivity()).get(ViewModeViewModel.class);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return binding.recyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = requireArguments();
        // Null when the share intent did not carry a single stream.
        this.sharedUri = arguments.getParcelable("contentUri");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        binding.titleText.setOnClickListener(v -> {
            // Tapping the title closes the screen only before an upload has started; in PENDING,
            // SUCCESS or FAIL it does nothing.
            if (viewModel6.getUploadState().getValue() == ShareUploadViewModel.UploadState.IDLE) {
                finishHost();
            }
        });
        binding.retryButton.setOnClickListener(v -> {
            Logger.info("ExternalFileSharingToOurApp/Positive button pressed - %s\n%s", viewModel6.getUploadState().getValue(), sharedUri);

            // The IDLE guard stops a second tap from starting another upload, because
            // uploadSharedFile sets PENDING synchronously whenever the Uri is non-null.
            if (viewModel6.getUploadState().getValue() == ShareUploadViewModel.UploadState.IDLE) {
                FragmentActivity activity = requireActivity();
                Application application = activity.getApplication();
                // The cast requires the application to be an IBCApplicationV6; the upload client
                // takes its endpoint, session and request settings from it.
                viewModel6.uploadSharedFile(sharedUri, (IBCApplicationV6) application, activity);
            }
        });

        binding.setViewModel(viewModel6);
        binding.titleText.setVisibility(View.VISIBLE);
    }

    @Override
    protected BrowserController createViewModel(Context context, RequestQueue requestQueue) {
        // A recreated fragment starts with a null field, but ViewModelProvider(this) returns the
        // existing view model and initialize ignores the repeat call, so only the observers are
        // attached again.
        if (viewModel6  == null) {
            viewModel6 = new ViewModelProvider(this).get(ShareUploadViewModel.class);
            viewModel6.initialize(requestQueue);

            // The observers are tied to the fragment lifecycle, so they stop delivering once the
            // fragment is destroyed.
            viewModel6.getProgress().observe(this, value -> progress.setValue(value));
            viewModel6.getUploadState().observe(this, state -> uploadState.setValue(state));
        }

        return viewModel6;
    }

    @Override
    protected void registerBackCallback() {
        // Tied to the view lifecycle below, so the callback is removed when the fragment's view is
        // destroyed.
        backCallback = new OnBackPressedCallback(viewModel6 != null) {
            @Override
            public void handleOnBackPressed() {
                // This callback consumes back presses. Outside IDLE they do nothing; in IDLE, below
                // the root folder the view moves up one level, and at the root the screen closes.
                if (viewModel6.getUploadState().getValue() == ShareUploadViewModel.UploadState.IDLE) {
                    if (viewModel6.isEditing()) {
                        finishHost();
                    } else {
                        viewModel6.clearSelection();
                    }
                }
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backCallback);
    }


    @Override
    protected int getLayoutId() {
        return com.talronor.ibard.R.layout.external_file_upload_fragment;
    }
}
