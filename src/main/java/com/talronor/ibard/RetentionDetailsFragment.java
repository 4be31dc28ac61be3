/*
 * Shows the details of a retention template: three description lines and a toolbar with back and
 * filter actions. The filter icon opens a bottom menu, whose delete entry opens
 * RetentionRemoveDialog; other entries do nothing here. The header and the menu are each created
 * once per fragment instance and then reused.
 */
package com.talronor.ibard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.databinding.FragmentRetentionDetailsBinding;
import app.databinding.ToolbarRetentionDetailsBinding;

import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.custom_views.bottom_menu.BottomRetentionTemplateFilterMenu;

import app.ui.dialogs.RetentionRemoveDialog;

public class RetentionDetailsFragment extends Fragment {

    private FragmentRetentionDetailsBinding detailsBinding;
    private ToolbarRetentionDetailsBinding headerBinding;
    private BottomRetentionTemplateFilterMenu filterMenu = null;

    /**
     * Lazy creation means onCreateView and the toolbar icon share one menu instance, so the
     * listener set in onCreateView is on the same menu the icon shows.
     */
    private BottomRetentionTemplateFilterMenu getFilterMenu() {
        if (filterMenu == null) {
            filterMenu = new BottomRetentionTemplateFilterMenu();
        }
        return filterMenu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        detailsBinding = FragmentRetentionDetailsBinding.inflate(inflater, container, false);

        if (getActivity() instanceof AbstractMainActivity) {
            ((AbstractMainActivity) getActivity()).setToolbarView(createHeaderView(), false);
        }

        detailsBinding.descriptionText.setText(getText(R.string.archivizing));
        // Joins two string resources with a single space.
        detailsBinding.descriptionText2.setText(getText(R.string.move_files_to) + " " + getString(R.string.archive_file));
        // Fixed three-line text joined with newline characters, written inline rather than read
        // from resources.
        detailsBinding.descriptionText3.setText("pliki starsze niż 1 rok oraz\n" + "liczba plików w folderze przekracza 100 oraz\n" + "rozmiar folderu przekracza 25 MB");

        getFilterMenu().setOnFilterClickListener(new BottomRetentionTemplateFilterMenu.FilterClickListener() {
            @Override
            public void onClick(View view) {
                // Only the view with id delete reacts; a click on any other view is ignored.
                if (view.getId() == R.id.delete) {
                    RetentionRemoveDialog removeDialog = new RetentionRemoveDialog(getContext());
                    removeDialog.show();
                }
            }
        });

        return detailsBinding.getRoot();
    }

    public View createHeaderView() {
        if (headerBinding == null) {
            headerBinding = ToolbarRetentionDetailsBinding.inflate(LayoutInflater.from(getContext()));
            headerBinding.setLifecycleOwner(this);

            headerBinding.secondIcon.setOnClickListener(view -> getFilterMenu().showIn((AppCompatActivity) requireActivity()));
            // popBackStack on the app's nav host leaves this screen and returns one destination
            // back.
            headerBinding.firstIcon.setOnClickListener(view -> Navigation.findNavController(requireActivity(), R.id.navHostFragmentApp).popBackStack());
        }
        return headerBinding.getRoot();
    }
}
