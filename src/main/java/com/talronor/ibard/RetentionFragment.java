/*
 * Screen that offers to turn on retention for one file or folder taken from the navigation
 * arguments. It titles the page with a sentence built from string resources and the file name.
 * When hosted by AbstractMainActivity it installs its own toolbar header, which either goes back
 * or navigates on.
 */
package com.talronor.ibard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;

import app.databinding.RetentionBinding;
import app.databinding.ToolbarRetentionBinding;

import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import app.navigation2.NavActions;
import app.ui2.RetentionFragmentArgs;

public class RetentionFragment extends Fragment {

    private RetentionBinding settingsBinding;
    private ToolbarRetentionBinding headerBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The file is read again from the arguments each time the view is created.
        FileLocalModel file = RetentionFragmentArgs.fromBundle(getArguments()).getFile();
        settingsBinding = RetentionBinding.inflate(inflater, container, false);
        settingsBinding.titleText.setText(buildRetentionText(getContext(), file));

        settingsBinding.notificationSwitch.setOnSwitchCheckedListener((compoundButton, isChecked) -> {
        });

        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(createHeaderView(), false);
        }
        return settingsBinding.getRoot();
    }

    /**
     * Only isFolder decides the wording. For example, a folder named "Docs" gives
     * activate_retention, a space, for_directory, a space and "Docs"; a plain file uses for_file
     * in the middle instead.
     */
    private String buildRetentionText(Context context, FileLocalModel file) {
        if (file.isFolder()) {
            return context.getString(R.string.activate_retention) + " " + context.getString(R.string.for_directory) + " " + file.getFileName();
        } else {
            return context.getString(R.string.activate_retention) + " " + context.getString(R.string.for_file) + " " + file.getFileName();
        }
    }

    /**
     * The header is inflated once and cached. The end icon goes back and the start icon navigates
     * with NavActions.createEmptyAction().
     */
    public View createHeaderView() {
        if (headerBinding == null) {
            headerBinding = ToolbarRetentionBinding.inflate(LayoutInflater.from(getContext()));
            headerBinding.setLifecycleOwner(this);

            headerBinding.message.setText(getContext().getString(R.string.set_retention));
            headerBinding.endIcon.setOnClickListener(view -> getActivity().onBackPressed());
            headerBinding.startIcon.setOnClickListener(view -> {
                NavDirections action = NavActions.createEmptyAction();
                Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).navigate(action);
            });
        }
        return headerBinding.getRoot();
    }
}
