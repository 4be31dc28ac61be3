/*
 * Shows actions for one offline file. The header shows the file name, and the body routes taps to
 * onMenuClick, which passes the FileAction and the file to the listener. While the application's
 * network state LiveData reports no network, the move and share options in the body are hidden.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talronor.v6.IBCApplicationV6;
import com.talronor.v6.repo.db.enitities.OfflineFile;

import resources.ResourceIds;

import app.binding.OfflineFileBottomMenuBinding;
import app.binding.SingleTextBinding;

import app.model4.FileAction;
import app.model4.NetworkState;

public class OfflineFileBottomMenu extends BottomExpandableMenuFragment<SingleTextBinding, OfflineFileBottomMenuBinding> {
    private FileActionListener listener = null;
    /**
     * This stays null when the no-argument constructor is used, and then the header stays blank
     * and taps do nothing.
     */
    private OfflineFile file;

    private SingleTextBinding headerBinding;

    private OfflineFileBottomMenuBinding bodyBinding;

    /**
     * The framework uses this constructor when it recreates the fragment, so no file is set.
     */
    public OfflineFileBottomMenu() {
    }

    public OfflineFileBottomMenu(OfflineFile file) {
        this.file = file;
    }

    @Override
    protected SingleTextBinding createTopBinding() {
        headerBinding = SingleTextBinding.inflate(LayoutInflater.from(getContext()));
        return headerBinding;
    }

    @Override
    protected OfflineFileBottomMenuBinding createBottomBinding() {
        bodyBinding = OfflineFileBottomMenuBinding.inflate(LayoutInflater.from(getContext()));
        bodyBinding.setBottomMenu(this);
        return bodyBinding;
    }

    /**
     * This menu does not dismiss itself. The listener gets the file and decides what follows.
     * Without a listener or a file, clicks are ignored.
     */
    public void onMenuClick(View view) {
        if (listener == null || file == null) return;

        if (view.getId() == ResourceIds.detailsOption) {
            listener.onFileAction(FileAction.DETAILS, file);
        } else if (view.getId() == ResourceIds.shareLinkOption) {
            listener.onFileAction(FileAction.SHARE_LINK, file);
        } else if(view.getId() == ResourceIds.shareInServiceOption) {
            listener.onFileAction(FileAction.SHARE_IN_SERVICE, file);
        } else if (view.getId() == ResourceIds.deleteOption) {
            listener.onFileAction(FileAction.DELETE, file);
        } else if (view.getId() == ResourceIds.changeNameOption) {
            listener.onFileAction(FileAction.CHANGE_NAME, file);
        }
    }

    public void setListener(FileActionListener listener) {
        this.listener = listener;
    }

    public interface FileActionListener {
        void onFileAction(FileAction action, @NonNull OfflineFile offlineFile);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is filled only when a file was supplied.
        if (this.file != null) {
            this.headerBinding.textView.setText(this.file.getFileName());
        }
        // The cast requires the application class to be IBCApplicationV6; any other class throws
        // ClassCastException.
        IBCApplicationV6 application = (IBCApplicationV6) requireActivity().getApplication();

        // Hide the options that need a connection while offline
        application.getNetworkStateLiveData().observe(getViewLifecycleOwner(), status -> {
            // Observing with the view lifecycle owner ends the observation when the view is
            // destroyed. Nothing in this observer makes the options visible again, so they stay
            // hidden for the rest of this view's life even if the state changes.
            if (status == NetworkState.NO_NETWORK && this.bodyBinding != null) {
                bodyBinding.moveOption.setVisibility(View.GONE);
                bodyBinding.shareOption.setVisibility(View.GONE);
            }
        });


    }
}
