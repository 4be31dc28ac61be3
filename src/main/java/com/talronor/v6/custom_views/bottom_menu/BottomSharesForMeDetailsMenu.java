/*
 * Shows a bottom menu for a file that another user has shared with the current user. The header
 * shows the file name and a favourite toggle, and the expanded part offers file actions. A view
 * model scoped to this fragment holds the favourite state: clicks on the toggle ask it to add or
 * remove the favourite, and an observer redraws the icon whenever the state changes. Clicks on
 * actions are turned into FileAction values and passed to a listener set by the caller.
 * setActionListener and setPreviewVisible may be called before the view exists, because
 * onViewCreated applies the stored values.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.disc.files.model.SharedForMeFileModel;

import app.resources.DrawableIds;
import resources.ResourceIds;

import app.binding.BottomSharesForMeDetailsBinding;
import app.binding.MenuFilesSharedForMeDetailsHeaderBinding;

import app.model4.FileAction;

public class BottomSharesForMeDetailsMenu extends BottomExpandableMenuFragment<MenuFilesSharedForMeDetailsHeaderBinding, BottomSharesForMeDetailsBinding> {

    /**
     * Kept in a field so a value set before the view is built can still be applied in
     * onViewCreated.
     */
    private boolean previewVisible = false;
    /**
     * While null, every action click is ignored.
     */
    private SharesActionListener actionListener = null;
    private MenuFilesSharedForMeDetailsHeaderBinding headerBinding;
    private BottomSharesForMeDetailsBinding expandedBinding;
    private SharedForMeFileModel file;
    /**
     * Created in onViewCreated, so the favourite toggle only works once the view has been created.
     */
    private SharedFileFavoriteViewModel viewModel;

    public BottomSharesForMeDetailsMenu(SharedForMeFileModel file) {
        this.file = file;
    }

    /**
     * Only the favourite observer in onViewCreated calls this, so the icon always follows the view
     * model's state and not the click.
     */
    private void updateFavouriteIcon(boolean isFavorite) {
        Resources resources = requireContext().getResources();
        Resources.Theme theme = requireContext().getTheme();

        Drawable iconDrawable = isFavorite ? ResourcesCompat.getDrawable(resources, DrawableIds.ic_favorite_cofirm_48supp, theme) : ResourcesCompat.getDrawable(resources, DrawableIds.ic_favorite_add_48supp, theme);

        headerBinding.iconView.setImageDrawable(iconDrawable);
    }


    @Override
    protected MenuFilesSharedForMeDetailsHeaderBinding createTopBinding() {
        headerBinding = MenuFilesSharedForMeDetailsHeaderBinding.inflate(LayoutInflater.from(getContext()));
        // The header's click handler is the favourite toggle, not an action.
        headerBinding.setExpandableMenu(this::onFavouriteToggleClicked);
        return headerBinding;
    }

    @Override
    protected BottomSharesForMeDetailsBinding createBottomBinding() {
        expandedBinding = BottomSharesForMeDetailsBinding.inflate(LayoutInflater.from(getContext()));
        expandedBinding.setMenu(this);
        return expandedBinding;
    }


    /**
     * A null state means the favourite status is not known yet, so the click is ignored. Otherwise
     * false starts an add and true starts a remove. The icon is not changed here; it is redrawn
     * when the view model publishes the new state.
     */
    public void onFavouriteToggleClicked(View view) {
        Boolean currentState = viewModel.getFavoriteState().getValue();
        if (currentState != null) {
            if (!currentState) {
                viewModel.addToFavorites();
            } else {
                viewModel.removeFromFavorites();
            }
        }
    }


    /**
     * Maps the clicked view's id to a FileAction and passes it to the listener along with the
     * shared file. Ids that match no branch, or a missing listener, do nothing. The menu stays
     * open afterwards.
     */
    public void onActionClicked(View view) {
        if (actionListener != null) {
            final int id = view.getId();

            if (id == ResourceIds.actionExport) {
                actionListener.onAction(FileAction.EXPORT, file);
            } else if (id == ResourceIds.actionCategory) {
                actionListener.onAction(FileAction.CATEGORY, file);
            } else if (id == ResourceIds.actionTags) {
                actionListener.onAction(FileAction.TAGS, file);
            } else if (id == ResourceIds.actionMove) {
                actionListener.onAction(FileAction.MOVE, file);
            } else if (id == ResourceIds.actionCopy) {
                actionListener.onAction(FileAction.COPY, file);
            } else if (id == ResourceIds.actionDetails) {
                actionListener.onAction(FileAction.DETAILS, file);
            } else if (id == ResourceIds.actionShareLink) {
                actionListener.onAction(FileAction.SHARE_LINK, file);
            } else if (id == ResourceIds.actionShareInService) {
                actionListener.onAction(FileAction.SHARE_IN_SERVICE, file);
            } else if (id == ResourceIds.actionDelete) {
                actionListener.onAction(FileAction.DELETE, file);
            } else if (id == ResourceIds.actionChangeName) {
                actionListener.onAction(FileAction.CHANGE_NAME, file);
            } else if (id == ResourceIds.actionOpenWith) {
                actionListener.onAction(FileAction.OPEN_WITH, file);
            }
        }
    }


    public void setActionListener(SharesActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * If the expanded layout already exists, the share row is shown or hidden at once. Otherwise
     * onViewCreated applies the stored value later.
     */
    public void setPreviewVisible(boolean previewVisible) {
        this.previewVisible = previewVisible;

        if (expandedBinding != null) {
            expandedBinding.shareLayout.setVisibility(previewVisible ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to this menu fragment, so its favourite state lasts only as
        // long as the menu. It needs the file and the request queue before any add or remove call.
        viewModel = new ViewModelProvider(this).get(SharedFileFavoriteViewModel.class);
        viewModel.setFile(file);
        viewModel.setApiClient(((AbstractMainActivity) requireActivity()).getRequestQueue());
        boolean hasWrite = file.isWritePrivilege();
        boolean isBackup = file.isBelongsToBackup();
        // The comparison ignores case, so "Backup" counts too. getOrigin must not return null, or
        // this line throws.
        boolean isBackupOrigin = file.getOrigin().equalsIgnoreCase("backup");

        // With write access, a file that is not in a backup but has origin "backup" shows details
        // and hides the summary. A file without write access hides both sections.
        if (hasWrite) {
            expandedBinding.summaryLayout.setVisibility((!isBackup && !isBackupOrigin) ? View.VISIBLE : View.GONE);
            expandedBinding.detailsLayout.setVisibility(!isBackup ? View.VISIBLE : View.GONE);
        } else {
            expandedBinding.summaryLayout.setVisibility(View.GONE);
            expandedBinding.detailsLayout.setVisibility(View.GONE);
        }

        expandedBinding.shareLayout.setVisibility(previewVisible ? View.VISIBLE : View.GONE);

        headerBinding.labelText.setText(file.getName());


        // The observer is tied to the view's lifecycle, so it stops when the view is destroyed.
        // Null values are skipped, leaving the icon as it was.
        viewModel.getFavoriteState().observe(getViewLifecycleOwner(), isFavorite -> {
            if (isFavorite != null) {
                updateFavouriteIcon(isFavorite);
            }
        });

    }


    /**
     * Receives each chosen action together with the file the menu was opened for.
     */
    public interface SharesActionListener {
        void onAction(FileAction fileAction, SharedForMeFileModel file);
    }
}
