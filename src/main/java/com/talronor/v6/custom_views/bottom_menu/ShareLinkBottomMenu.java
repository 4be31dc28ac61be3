/*
 * Shows the sharing state of one file and lets the user turn its link on or off with a switch. The
 * state lives in ShareLinkBottomMenuViewModel, which is created in onViewCreated and given the
 * request queue of the hosting AbstractMainActivity. LiveData observers keep the header item and
 * the switch in step with it. Toggling the switch enqueues a create or delete request. The
 * callbacks update the view model, copy a new link to the clipboard, or restore the switch and
 * report the error.
 */
package com.talronor.v6.custom_views.bottom_menu;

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
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.talronor.apiclient2.models.response.LinkSharingResponse;
import com.talronor.v6.activities.AbstractMainActivity;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.google.android.material.snackbar.Snackbar;

import resources.StringResources;

import app.binding.FileLocalBinding;
import app.binding.ShareLinkMenuBinding;

import app.files.requests.LinkShareRequest;
import app.requests.deletion.LinkDeleteRequest;

import app.utils.LinkCopyListener;

import okhttp3.ResponseBody;

import app.states.LinkStatus;

import queue.RequestQueue;

import api.ApiCallback;
import api.ApiRequest;

public class ShareLinkBottomMenu extends BottomExpandableMenuFragment<FileLocalBinding, ShareLinkMenuBinding> {
    /**
     * This is handed to the view model's loadFile each time the view is created.
     */
    private final FileLocalModel fileModel;

    /**
     * These listeners take effect only if set before onCreateView runs, which is when they are
     * attached to the body texts.
     */
    private LinkCopyListener shareAction = null;
    private View.OnClickListener firstButtonListener = null;

    private View.OnClickListener secondButtonListener = null;

    private LinkCopyListener errorListener = null;

    private ShareLinkBottomMenuViewModel viewModel;

    public ShareLinkBottomMenu(FileLocalModel fileModel) {
        this.fileModel = fileModel;
    }

    @Override
    protected FileLocalBinding createTopBinding() {
        this.topBinding = FileLocalBinding.inflate(LayoutInflater.from(getContext()));
        return topBinding;
    }

    @Override
    protected ShareLinkMenuBinding createBottomBinding() {
        this.bottomBinding = ShareLinkMenuBinding.inflate(LayoutInflater.from(getContext()));
        bottomBinding.setMenu(this);
        bottomBinding.setLifecycleOwner(this);
        bottomBinding.sharingSwitch.setOnClickListener(view -> {
            // The file is read from the view model, so the request targets the file currently
            // selected there.
            FileLocalModel file = viewModel.getSelectedFile().getValue();

            // When the click listener runs, isChecked already holds the new state, so checked
            // means the user has just turned sharing on.
            if (((SwitchCompat) view).isChecked()) {
                createLink(file);
            } else {
                deleteLink(file);
            }
        });
        return bottomBinding;
    }

    /**
     * This works only after onViewCreated has assigned viewModel; before that it throws
     * NullPointerException.
     */
    public MutableLiveData getCheckedState() {
        return this.viewModel.getSharedState();
    }


    public void copyLinkToClipboard(Context context, String content) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is used both as the clip label and as its text.
        ClipData clip = ClipData.newPlainText(content, content);
        clipboard.setPrimaryClip(clip);
        // The Snackbar is anchored to the body root, so bottomBinding must exist.
        Snackbar.make(bottomBinding.getRoot(), StringResources.linkCopied, Snackbar.LENGTH_SHORT).show();
    }

    public void setErrorListener(LinkCopyListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setFirstButtonListener(View.OnClickListener firstButtonListener) {
        this.firstButtonListener = firstButtonListener;
    }

    public void setSecondButtonListener(View.OnClickListener actionListener) {
        this.secondButtonListener = actionListener;
    }

    public void setShareListener(LinkCopyListener shareAction) {
        this.shareAction = shareAction;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // A listener that is still null here leaves its text without a click handler.
        if (this.shareAction != null) {
            // The URL is read when the tap happens, not when the listener is attached, so a tap
            // before any link has loaded passes the empty string the view model starts with.
            bottomBinding.dateText.setOnClickListener(view1 -> shareAction.accept(viewModel.getLinkUrl().getValue()));
        }

        if (this.firstButtonListener != null) {
            bottomBinding.emailText.setOnClickListener(this.firstButtonListener);
        }

        if (this.secondButtonListener != null) {
            bottomBinding.sizeText.setOnClickListener(this.secondButtonListener);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // ViewModelProvider(this) scopes the view model to this fragment.
        viewModel = new ViewModelProvider(this).get(ShareLinkBottomMenuViewModel.class);
        // The cast requires the host to be an AbstractMainActivity. The client must be set before
        // loadFile, because loadSharedLink asks for it and throws an Error when it is null.
        viewModel.setApiClient(((AbstractMainActivity) requireActivity()).getRequestQueue());
        viewModel.getNoFileAccess().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean noAccess) {
                // noFileAccess starts as false, so the first emission does not close the menu.
                if (noAccess) {
                    if (errorListener != null)
                        errorListener.accept(new IllegalStateException("NoFileAccess"));
                    ShareLinkBottomMenu.this.dismiss();
                }
            }
        });
        // loadFile clears the URL, the shared state and the expiry, then requests the current link
        // status; this happens every time the view is created.
        this.viewModel.loadFile(fileModel);
        // setChecked does not call the switch's click listener, so updates pushed from here never
        // start a create or delete request.
        viewModel.getSharedState().observe(getViewLifecycleOwner(), e -> this.bottomBinding.sharingSwitch.setChecked(e));
        this.viewModel.getSelectedFile().observe(getViewLifecycleOwner(), model -> this.topBinding.setItem(model));
    }

    /**
     * On success the view model is updated and the new link is copied to the clipboard. On error
     * the switch is set back and the error listener (if any) is informed.
     */
    private void createLink(FileLocalModel file) {
        ApiRequest linkShareRequest = new LinkShareRequest(file.getFileId());
        linkShareRequest.setCallback(new ApiCallback<LinkSharingResponse>() {
            @Override
            public void onError(Throwable ex) {
                System.out.println(ex.getMessage());
                // Setting false reaches the switch through the sharedState observer and turns it
                // back off after the failed attempt.
                viewModel.getSharedState().setValue(false);
                if (errorListener != null)
                    errorListener.accept(ex);
            }

            @Override
            public void onSuccess(LinkSharingResponse object) {
                onLinkCreated(object);
            }

            @Override
            public void onCancel() {

            }

            public void onLinkCreated(LinkSharingResponse response) {
                // Ignore the response if another file has been selected meanwhile
                FileLocalModel selectedFile = viewModel.getSelectedFile().getValue();
                // A response for a file that is no longer selected is dropped; a null selection
                // still lets the response through.
                if (selectedFile != null && !selectedFile.equals(file)) {
                    return;
                }

                viewModel.getLinkStatus().setValue(LinkStatus.INITIAL_LINK_STATUS_REQUESTED);
                viewModel.getSharedState().setValue(true);
                // The URL is stored before it is copied, so the dateText listener passes the new
                // link from now on.
                viewModel.getLinkUrl().setValue(response.getSharingLink());
                bottomBinding.sharingSwitch.setEnabled(true);
                copyLinkToClipboard(getContext(), response.getSharingLink());
            }
        });
        getApiClient().enqueue(linkShareRequest);
    }

    private void deleteLink(FileLocalModel file) {
        ApiRequest deleteRequest = new LinkDeleteRequest(file.getFileId());
        deleteRequest.setCallback(new ApiCallback<ResponseBody>() {
            @Override
            public void onError(Throwable ex) {
                System.out.println(ex.getMessage());
                // Setting true turns the switch back on after a failed delete.
                viewModel.getSharedState().setValue(true);
                if (errorListener != null)
                    errorListener.accept(ex);
            }

            @Override
            public void onSuccess(ResponseBody object) {
                onLinkDeleted(object);
            }

            @Override
            public void onCancel() {

            }

            public void onLinkDeleted(ResponseBody responseBody) {
                FileLocalModel selectedFile = viewModel.getSelectedFile().getValue();
                // As with creation, the result is dropped if another file has been selected since.
                if (selectedFile != null && !selectedFile.equals(file)) {
                    return;
                }

                viewModel.getLinkStatus().setValue(LinkStatus.INITIALIZED);
                viewModel.getSharedState().setValue(false);
                bottomBinding.sharingSwitch.setEnabled(true);
            }
        });
        getApiClient().enqueue(deleteRequest);
    }

    /**
     * This returns null when the context is not an AbstractMainActivity, and both enqueue calls
     * then throw NullPointerException.
     */
    private RequestQueue getApiClient() {
        if (getContext() instanceof AbstractMainActivity) {
            return ((AbstractMainActivity) getContext()).getRequestQueue();
        }

        return null;
    }


}
