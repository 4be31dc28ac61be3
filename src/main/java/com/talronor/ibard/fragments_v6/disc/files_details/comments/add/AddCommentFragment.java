/*
 * Shows the screen for adding a comment to a file. The file model comes from the navigation
 * arguments, and two text fields show the file's name and a version label followed by its
 * revision. onCreate creates a FileResultViewModel scoped to this fragment, and onCreateView hands
 * it and the fragment itself to the layout binding, so the view model exists before the view is
 * built. The toolbar label switches to the add-comment string only when the host activity exposes
 * a bound toolbar.
 */
package com.talronor.ibard.fragments_v6.disc.files_details.comments.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.FragmentAddCommentBinding;

import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.binding.ProgressBinding;

import java.util.Locale;

import app.files.nav.FileModelArgs;
import app.files.nav.FileResultViewModel;

public class AddCommentFragment extends BaseFragment<FragmentAddCommentBinding> {

    private FileResultViewModel viewModel;
    private FileLocalModel fileModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the instance survives configuration changes but is not
        // shared with the host activity or sibling fragments.
        viewModel = new ViewModelProvider(this).get(FileResultViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // binding is read right after the super call, so it must be set by then; the layout gets
        // this fragment and the view model as variables for its handlers.
        binding.setFragment(AddCommentFragment.this);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            fileModel = FileModelArgs.fromBundle(getArguments()).getFileModel();
        }
        setToolbarTitle();
        binding.counterText.setText(fileModel.getName());
        // With revision 3 this shows the version string, a space and 3; Locale.getDefault()
        // decides the digits used for the number.
        binding.hintText.setText(String.format(Locale.getDefault(), "%s %d", getString(R.string.version), fileModel.getRevision()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_comment;
    }

    private void setToolbarTitle() {
        // Each check that fails leaves the toolbar title as it was, without an error.
        if (getActivity() instanceof AbstractMainActivity) {
            View contentView = ((AbstractMainActivity) getActivity()).getToolbarView();
            if (contentView != null) {
                ProgressBinding customToolbarBinding = DataBindingUtil.getBinding(contentView);
                if (customToolbarBinding != null) {
                    customToolbarBinding.label.setText(R.string.add_comment);
                }
            }

        }
    }

    public void onCancelClick(View view) {

    }
}
