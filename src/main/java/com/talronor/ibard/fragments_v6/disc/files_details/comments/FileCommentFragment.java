/*
 * Shows and edits the comments of the file held by the parent FileDetailsFragment. onCreate gets a
 * CommentViewModel scoped to this fragment. onCreateView reads the file id, decides whether the
 * user may write, and hands the activity's request queue and the stored user hash to the view
 * model. onViewCreated builds the CommentAdapter, wires the input row and the CommentActions
 * listener, observes the view model and starts the first load. Each change to the list or the load
 * state runs updateVisibility, which switches between the progress, list, empty-message and error
 * views.
 */
package com.talronor.ibard.fragments_v6.disc.files_details.comments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.FileCommentsBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files_details.FileDetailsFragment;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.ibardcore.IBCApplication;

import app.meta.SortMode;

import logging.Logger;

import app.settings.SettingKey;

import java.util.Objects;

import java.util.List;

public class FileCommentFragment extends BaseFragment<FileCommentsBinding> {
    private CommentAdapter adapter;
    private boolean canWrite;
    /**
     * Package-visible so that CommentActions can pass it when deleting; set in onCreateView.
     */
    long fileId;
    CommentViewModel viewModel;


    private void setupInputListeners() {
        // Without write access the input row is GONE.
        binding.commentInputLayout.setVisibility(canWrite ? View.VISIBLE : View.GONE);
        binding.commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the row's layout fixed while the text is empty;
                // titleLabel and countLabel act as the send and clear controls.
                if (s.length() > 0) {
                    binding.titleLabel.setVisibility(View.VISIBLE);
                    binding.countLabel.setVisibility(View.VISIBLE);
                } else {
                    binding.titleLabel.setVisibility(View.INVISIBLE);
                    binding.countLabel.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Clears the draft without sending it and hides the keyboard using the input field's
        // window token.
        binding.countLabel.setOnClickListener(v -> {
            binding.commentInput.setText("");
            binding.titleLabel.setVisibility(View.INVISIBLE);
            binding.countLabel.setVisibility(View.INVISIBLE);
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                View view = binding.commentInput;
                if (view != null) {
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    binding.commentInput.clearFocus();
                }
            }
        });
        binding.titleLabel.setOnClickListener(v -> {
            //if view is enabled
            if (!v.isEnabled()) return;
            // Stays disabled until the view model's completion callback runs, so repeated taps
            // cannot enqueue the same comment twice.
            v.setEnabled(false);
            // The callback runs on success, error and cancel alike, so the draft is cleared and
            // the control re-enabled even when the comment was not saved.
            viewModel.addComment(Objects.requireNonNull(binding.commentInput.getText()).toString(), fileId, () -> {
                v.setEnabled(true);
                binding.commentInput.setText("");
                binding.titleLabel.setVisibility(View.INVISIBLE);
                binding.countLabel.setVisibility(View.INVISIBLE);
            });
        });
    }

    private void updateVisibility() {
        // Worked states: PENDING shows only the progress view. SUCCESS shows the list, or
        // dateLabel's no-comments text when the list is empty. ERROR shows the empty state with
        // its refresh button. NONE counts as loaded but matches neither branch, so it only hides
        // the progress view and leaves the rest as they were.
        boolean isLoaded = viewModel.isLoaded();
        List fileCommentList = (List) viewModel.getComments().getValue();
        if (isLoaded) {
            Logger.d("Comments loaded, updating view visibility");
            // loaded
            binding.progressIndicator.setVisibility(View.GONE);
            // loaded and success
            if (viewModel.getLoadState().getValue() == CommentViewModel.LoadState.SUCCESS) {
                Logger.d("Comments loaded successfully");

                binding.commentInputLayout.setVisibility(canWrite ? View.VISIBLE : View.GONE);
                if (fileCommentList == null || fileCommentList.isEmpty()) {
                    binding.dateLabel.setVisibility(View.VISIBLE);
                    binding.commentsList.setVisibility(View.GONE);
                    binding.emptyState.getRoot().setVisibility(View.GONE);
                } else {
                    binding.dateLabel.setVisibility(View.GONE);
                    binding.commentsList.setVisibility(View.VISIBLE);
                    binding.emptyState.getRoot().setVisibility(View.GONE);
                }
            }
            // loaded but error
            else if (viewModel.getLoadState().getValue() == CommentViewModel.LoadState.ERROR) {
                Logger.d("Error while loading comments");
                binding.commentInputLayout.setVisibility(View.GONE);
                binding.dateLabel.setVisibility(View.GONE);
                binding.commentsList.setVisibility(View.GONE);
                binding.emptyState.getRoot().setVisibility(View.VISIBLE);
            }
        }
        // not loaded
        else {
            Logger.d("Comments loading in progress");
            binding.commentInputLayout.setVisibility(View.GONE);
            binding.progressIndicator.setVisibility(View.VISIBLE);
            binding.dateLabel.setVisibility(View.GONE);
            binding.commentsList.setVisibility(View.GONE);
            binding.emptyState.getRoot().setVisibility(View.GONE);
        }
    }

    private String getUserHash() {
        // Throws if there is no application instance; the returned hash is what marks a comment as
        // the user's own.
        return Objects.requireNonNull(IBCApplication.getInstance()).getSettings().getString(SettingKey.USER_HASH);
    }

    public void onBackClick(View view) {
        // Only toggles sortMenu; the adapter's sort mode is fixed at DATE.
        binding.sortMenu.toggle();
    }

    private void observeViewModel() {
        // Both observers are bound to the view lifecycle, so they stop with the view and are added
        // again on each onViewCreated.
        viewModel.getComments().observe(getViewLifecycleOwner(), files -> {
            adapter.setComments(requireContext(), (List) files);
            updateVisibility();
        });
        viewModel.getLoadState().observe(
                getViewLifecycleOwner(),
                state -> updateVisibility());
    }

    private void setupAdapterListener() {
        CommentActions listener = new CommentActions(this);
        adapter.setListener(listener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the list and load state survive configuration changes but
        // not removal of the page.
        viewModel = new ViewModelProvider(this).get(CommentViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // binding is read right after this call, so the base call must have set it up.
        super.onCreateView(inflater, container, bundle);
        // Exposes this fragment and the view model to the layout's data-binding variables.
        binding.setFragment(this);
        binding.setPresenter(viewModel);
        // The parent must be a FileDetailsFragment: a null parent throws here, and any other type
        // fails the cast below.
        if (getParentFragment() == null) {
            throw new IllegalStateException("Parent fragment is null");
        }
        FileLocalModel model = ((FileDetailsFragment) getParentFragment()).getFileModel();
        fileId = model.getFileId();
        Logger.d("File model: %s", model);
        Logger.d("SharedForMe: %s", model.getSharedForMe());
        Logger.d("RenriMex: %s", model.getSharedByMe());
        Logger.d("Is this file from SharedForMe view? %s", model.getSharedForMe() != null);
        
        // A share without write privilege gives canWrite false, which means no input row, no
        // action views and the read-only empty message. A file not shared with the user is always
        // writable.
        if (model.getSharedForMe() != null) {
            Logger.d("SharedForMe details - writePrivilege: %s", model.getSharedForMe().isWritePrivilege());
            this.canWrite = model.getSharedForMe().isWritePrivilege();
        } else {
            Logger.warn("SharedForMe is NULL - this file is NOT shared with you, or was opened from local files view");
            this.canWrite = true;
        }

        binding.dateLabel.setText(this.canWrite
                ? getResources().getString(R.string.no_comments_add_first_comment)
                : getResources().getString(R.string.no_comments_message));

        // Without a main activity the queue stays null, so loadComments returns at once and the
        // state stays NONE.
        if(getMainActivity() != null) {
            viewModel.setRequestQueue(this.getMainActivity().getRequestQueue());
            viewModel.setUserHash(getUserHash());
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // canWrite must already be known here, which is why onCreateView computes it first.
        adapter = new CommentAdapter(
                SortMode.DATE,
                ((AbstractMainActivity) requireActivity())
                        .getAvatarLoader(),
                canWrite);
        binding.commentsList.setAdapter(adapter);
        binding.commentsList.setLayoutManager(new LinearLayoutManager(getContext()));
        setupInputListeners();
        setupAdapterListener();
        observeViewModel();

        // Runs on every view creation, so coming back to the page fetches the list again.
        viewModel.loadComments(fileId);

        // Tapping refresh in the error view repeats the load for the same file.
        binding.emptyState.errorRefreshButton.setVisibility(View.VISIBLE);
        binding.emptyState.errorRefreshButton.setOnClickListener(v -> viewModel.loadComments(fileId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file_comments;
    }

    public static FileCommentFragment newInstance() {
        return new FileCommentFragment();
    }
}
