/*
 * Screen for a shared link's download limit, whose switch and buttons call back into this fragment
 * through the layout binding. Turning the switch on opens a numeric input dialog, and saving
 * writes the number into limitText and shows the row in container. Cancelling that dialog turns
 * the switch back off, and turning the switch off hides the row. The change button reopens the
 * dialog to replace the number and confirms with a snackbar. The file icon and date come from the
 * selected file of the activity-scoped LinkSharingViewModel.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.share_file_link;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.ShareFileLinkLimitBinding;

import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.tools.FileTypeUtils;
import com.google.android.material.snackbar.Snackbar;

import app.files.ui.BaseFileHolder;

import app.sharing2.LinkSharingViewModel;

import app.ui.dialogs.InputDialog;

public class ShareFileLinkDownloadLimitFragment extends BaseFragment<ShareFileLinkLimitBinding> {

    private LinkSharingViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_file_link_download_limit;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout calls onChangeLimitClicked and onLimitToggled through this fragment variable,
        // so it must be set before the view is returned.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (requireActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) requireActivity()).showTitleToolbar(getString(R.string.download_limit));
        }

        // Scoped to the activity, so the other link screens in the same activity get this same
        // view model and its selected file.
        viewModel = new ViewModelProvider(requireActivity()).get(LinkSharingViewModel.class);
        viewModel.setApiClient((((AbstractMainActivity) requireActivity()).getRequestQueue()));
        binding.setViewModel(viewModel);

        {
            FileLocalModel file = (FileLocalModel) viewModel.getSelectedFile().getValue();
            // With no selected file yet, the icon and date stay as the layout defines them.
            if (file != null) {
                binding.infoIcon.setImageDrawable(FileTypeUtils.getFileIcon(requireContext(), file.toItem()));
                binding.minusLabel.setText(BaseFileHolder.formatDate(file.getModDate(), ""));
            }
        }
    }

    public void onChangeLimitClicked() {
        showChangeLimitDialog();
    }

    public void onLimitToggled(boolean checked) {
        if (checked) {
            showSetLimitDialog();
        } else {
            // Only the row is hidden, and limitText keeps its last value until the next save
            // overwrites it.
            binding.container.setVisibility(View.GONE);
        }
    }

    private void showChangeLimitDialog() {
        new InputDialog(requireContext())
                .setMessage(getString(R.string.download_limit))
                .setHelperText(getString(R.string.change_download_limit))
                .setButtonText(getString(R.string.save))
                .setCallback((d, v) -> {
                    binding.limitText.setText(v);
                    showLimitAddedSnackbar();
                    d.dismiss();
                }).setNumeric(true).show();

    }

    private void showLimitAddedSnackbar() {
        Snackbar.make(binding.getRoot(), getString(R.string.download_limit_added), Snackbar.LENGTH_SHORT).show();
    }

    private void showSetLimitDialog() {
        // Kept in a variable because the cancel listener must be attached before show. The save
        // path calls dismiss, which does not fire the cancel listener, so a saved limit leaves the
        // switch on.
        Dialog dialog = new InputDialog(requireContext())
                .setMessage(getString(R.string.download_limit))
                .setHelperText(getString(R.string.set_download_limit))
                .setButtonText(getString(R.string.save))
                .setCallback((d, v) -> {
                    binding.limitText.setText(v);
                    binding.container.setVisibility(View.VISIBLE);
                    d.dismiss();
                }).setNumeric(true);
        // dismissing the dialog without saving turns the limit off again
        dialog.setOnCancelListener(dialog1 -> binding.limitSwitch.setChecked(false));
        dialog.show();
    }
}
