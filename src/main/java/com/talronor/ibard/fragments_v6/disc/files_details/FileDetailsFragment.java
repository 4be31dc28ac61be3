/*
 * Hosts a two-tab pager of file details for one FileLocalModel taken from the navigation
 * arguments. In onViewCreated it reads the arguments, puts the file name in the main activity's
 * title toolbar, records the window's status bar color and attaches a FileDetailsPagerAdapter to
 * the view pager. TabLayoutMediator then pulls each tab's label from the same adapter. Child pages
 * reach the file through getFileModel, so they rely on loadArguments having run first.
 */
package com.talronor.ibard.fragments_v6.disc.files_details;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.databinding.TabViewPagerBinding;

import app.filedetails.FileDetailsFragmentArgs;

import com.talronor.ibard.R;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.google.android.material.tabs.TabLayoutMediator;

public class FileDetailsFragment extends BaseFragment<TabViewPagerBinding> {
    private FileLocalModel fileModel;
    private FileDetailsPagerAdapter pagerAdapter;
    /**
     * Stays -1 until onViewCreated stores the window's current status bar color.
     */
    private int statusBarColor = -1;

    /**
     * Load arguments
     */
    private void loadArguments() {
        // A missing bundle and a bundle without a file model both end in the exception below, so
        // the fragment cannot run without a file.
        if (getArguments() != null) {
            FileDetailsFragmentArgs args = FileDetailsFragmentArgs.fromBundle(getArguments());
            fileModel = args.getFileModel();
        } // arguments are not optional
        if (fileModel == null) {
            throw new IllegalArgumentException("fileLocalModel cannot be null");
        }
    }

    public FileLocalModel getFileModel() {
        return fileModel;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the toolbar and adapter setup, because both read fileModel.
        loadArguments();
        // set app bar
        if (getActivity() instanceof AbstractMainActivity) {
            AbstractMainActivity activity = (AbstractMainActivity) getActivity();
            activity.showTitleToolbar(fileModel.getName());
        }
        // set statuses
        Window window = requireActivity().getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // remember the current status bar color
        statusBarColor = window.getStatusBarColor();
        pagerAdapter = new FileDetailsPagerAdapter(this, fileModel);
        binding.viewPager.setAdapter(pagerAdapter);
        // tab bar synchronization
        new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                (tab, position) -> tab
                        .setText(pagerAdapter.getTabTitle(
                                requireContext(), position))
        ).attach();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file_details;
    }
}
