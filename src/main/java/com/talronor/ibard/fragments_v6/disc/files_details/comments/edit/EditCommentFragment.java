/*
 * Edits an existing file comment. The file model and the comment come from the navigation
 * arguments, the comment's content is pushed into an EditCommentViewModel, and saving submits that
 * view model's text under the comment's id. The view model is created in onCreate, given the main
 * activity's request queue in onCreateView, then observed in onViewCreated. The observer is
 * registered before the content is posted, so it sees that first value. Both a successful and a
 * failed save leave the screen by a back press.
 */
package com.talronor.ibard.fragments_v6.disc.files_details.comments.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.EditCommentBinding;

import com.talronor.apiclient2.models.model.FileComment;
import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.Locale;

import app.comments.EditCommentArgs;
import app.comments.EditCommentViewModel;

import api.ApiCallback;

import logging.Logger;

import okhttp3.ResponseBody;

public class EditCommentFragment extends BaseFragment<EditCommentBinding> {

    private EditCommentViewModel viewModel;
    private FileLocalModel fileModel;
    private FileComment comment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(EditCommentViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding.setFragment(EditCommentFragment.this);
        binding.setViewModel(viewModel);
        // The view model gets the request queue only when a main activity is available.
        if (getMainActivity() != null) {
            viewModel.setContext(getMainActivity().getRequestQueue());
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            fileModel = EditCommentArgs.fromBundle(getArguments()).getFileModel();
            // fromBundle is called twice on the same arguments; each call reads one value.
            comment = EditCommentArgs.fromBundle(getArguments()).getFileComment();
        }
        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity())
                    .showTitleToolbar(getString(R.string.edit_comment));
        }
        // fileModel and comment are dereferenced here without checks, so this screen needs both
        // arguments.
        binding.authorText.setText(fileModel.getName());
        binding.dateText.setText(String.format(Locale.getDefault(), "%s %d",
                getString(R.string.version), fileModel.getRevision()));
        // Tapping the caption behaves like the system back button.
        binding.captionText.setOnClickListener(v -> requireActivity().onBackPressed());
        viewModel.getCommentText().observe(getViewLifecycleOwner(), text -> {
            if (text != null) {
                // This is deferred to the view's message queue so that focus, cursor and keyboard
                // apply after pending layout work. A 12-character text puts the cursor at index
                // 12. The field may not hold the text yet (this can run before the binding's own
                // rebind), so the cursor is kept within what the field holds.
                binding.commentInput.post(() -> {
                    binding.commentInput.requestFocus();
                    binding.commentInput.setSelection(Math.min(((String) text).length(), binding.commentInput.length()));
                    InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(binding.commentInput, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
            }
        });
        // postValue delivers the content on the main thread later, so the observer above runs
        // after this method returns, once the view lifecycle is at least started.
        viewModel.getCommentText().postValue(comment.getContent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_comment;
    }

    public void onSaveClick(View view) {
        // Only the comment's id is passed here; the text sent is whatever the view model holds at
        // that moment.
        viewModel.submitComment(comment.getId(), new ApiCallback() {
            // Not an override of ApiCallback; it is reached only through onSuccess below.
            public void onSaveSucceeded(ResponseBody response) {
                Logger.d("Edits saved");
                requireActivity().onBackPressed();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(Throwable throwable) {
                // The error is logged and the screen is closed just as on success, so no separate
                // failure state is shown here.
                Logger.error(throwable, "Error saving edits");
                requireActivity().onBackPressed();
            }

            @Override
            public void onSuccess(Object response) {
                // The response is cast to ResponseBody, and any other type throws ClassCastException
                // here.
                onSaveSucceeded((ResponseBody) response);
            }
        });
    }
}
