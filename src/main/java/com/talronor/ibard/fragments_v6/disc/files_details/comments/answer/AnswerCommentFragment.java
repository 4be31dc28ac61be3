/*
 * Shows the screen for answering a file comment. The comment arrives in the navigation arguments
 * and is handed to the layout binding, together with this fragment and a CommentsViewModel scoped
 * to it. The toolbar title is set to the answer-comment string only when the host is an
 * AbstractMainActivity.
 */
package com.talronor.ibard.fragments_v6.disc.files_details.comments.answer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.FragmentAnswerCommentBinding;

import com.talronor.apiclient2.models.model.FileComment;
import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;

import comments.AnswerCommentArgs;
import comments.CommentsViewModel;

public class AnswerCommentFragment extends BaseFragment<FragmentAnswerCommentBinding> {

    private CommentsViewModel viewModel;
    private FileComment comment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this).get(CommentsViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view model is created in onCreate, which runs before this, so the binding receives a
        // non-null view model.
        binding.setFragment(AnswerCommentFragment.this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof AbstractMainActivity){
            ((AbstractMainActivity) getActivity())
                    .showTitleToolbar(getString(R.string.answer_comment));
        }
        // Without arguments the comment field stays null and the layout's comment variable is
        // never set.
        if(getArguments() != null){
            comment = AnswerCommentArgs.fromBundle(getArguments()).getFileCommentModel();
            binding.setComment(comment);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_answer_comment;
    }

    public void onCancelClick(View view) {

    }
}
