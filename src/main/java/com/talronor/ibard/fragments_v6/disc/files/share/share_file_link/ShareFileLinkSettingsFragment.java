/*
 * Main settings screen for a file's share link, opened with the file as a navigation argument.
 * onCreateView passes that file to the activity-scoped LinkSharingViewModel via startLinkCreation,
 * and the expiry, download-limit and password screens then share that view model. The share switch
 * deletes or reloads the link through the view model. The layout calls the remaining actions
 * through the fragment variable: navigating to the sub-screens, copying the shown link, and
 * renaming it through an input dialog that builds the link text from a fixed prefix.
 */
package com.talronor.ibard.fragments_v6.disc.files.share.share_file_link;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.databinding.ShareFileLinkSettingsBindingBase;

import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.tools.FileTypeUtils;
import com.google.android.material.snackbar.Snackbar;

import app.navigation.share.ShareFileLinkSettingsArgs;
import app.navigation.share.ShareFileLinkDirections;

import app.files.ui.BaseFileHolder;

import app.sharing2.LinkSharingViewModel;

import app.ui.dialogs.InputDialog;

public class ShareFileLinkSettingsFragment extends BaseFragment<ShareFileLinkSettingsBindingBase> {

    private LinkSharingViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_share_file_link_settings;
    }

    public void openExpirySettings() {
        NavDirections action = ShareFileLinkDirections.actionShareHistory();
        NavHostFragment.findNavController(this).navigate(action);
    }

    public void copyLinkToClipboard() {
        // Copies whatever linkTV currently shows, which renameLink may have changed, and uses the
        // same text as both the clip label and its content.
        ClipboardManager clipboard = (ClipboardManager) binding.getRoot().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(binding.linkTV.getText(), binding.linkTV.getText());
        clipboard.setPrimaryClip(clip);
        Snackbar.make(binding.getRoot(), R.string.link_coppied, Snackbar.LENGTH_SHORT).show();
    }

    public void openDownloadLimitSettings() {
        NavDirections action = ShareFileLinkDirections.actionShareSettings();
        NavHostFragment.findNavController(this).navigate(action);
    }

    public void openPasswordSettings() {
        NavDirections action = ShareFileLinkDirections.actionShareLinks();
        NavHostFragment.findNavController(this).navigate(action);
    }

    public void renameLink() {
        // The callback treats v as the name alone and prepends the same prefix, so typing report
        // makes linkTV show the prefix followed by report.
        new InputDialog(requireContext())
                .setMessage(getString(R.string.name))
                .setHelperText(getString(R.string.name_link))
                .setPrefix("www.share.example/d/")
                .setButtonText(getString(R.string.save))
                .setCallback((d, v) -> {
                    String editedUrl = v;
                    // "same" stands for a link name that is already taken
                    if (editedUrl.equals("same")) {
                        // For a taken name the dialog stays open with an error, so the user can
                        // edit the input.
                        d.showError(getString(R.string.link_taken_error));
                    } else {
                        d.dismiss();
                        binding.linkTV.setText("www.share.example/d/" + editedUrl);
                    }
                }).show();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(LinkSharingViewModel.class);
        viewModel.setApiClient((((AbstractMainActivity) requireActivity()).getRequestQueue()));
        // requireArguments throws if the fragment was opened without arguments, so this screen
        // must be reached through the navigation action that carries the selected file.
        FileLocalModel file = ShareFileLinkSettingsArgs.fromBundle(requireArguments()).getSelectedFile();
        binding.setFragment(this);
        binding.setViewModel(viewModel);
        // Runs on every view creation, so coming back to this screen from a sub-screen calls
        // startLinkCreation again with the same file.
        viewModel.startLinkCreation(file);

        binding.fourthImage.setImageDrawable(FileTypeUtils.getFileIcon(requireContext(), file.toItem()));
        binding.fifthText.setText(BaseFileHolder.formatDate(file.getModDate(), ""));
        // A click listener, unlike a checked-change listener, reacts only to user taps and not to
        // setChecked calls. By the time it runs the switch has already toggled, so isChecked gives
        // the new state.
        binding.shareLinkSwitch.setOnClickListener(v -> {
            boolean checked = ((SwitchCompat) v).isChecked();
            if (!checked) {
                viewModel.deleteLink();
            } else {
                viewModel.loadExistingLink();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (requireActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) requireActivity()).showTitleToolbar(getString(R.string.link_settings));
        }
    }
}
