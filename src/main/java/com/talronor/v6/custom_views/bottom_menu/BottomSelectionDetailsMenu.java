/*
 * Shows a bottom sheet for a multi-item selection, with a header holding a count label and a body
 * whose selectable and expanded flags follow the selection, read-only and loading state. Callers
 * push state through setReadOnly, setLoading and updateSelection. Each stores its value in a
 * LiveData field and reapplies the flags. The header label follows the count through an observer
 * tied to the view lifecycle, and delete, add-to-offline and summary clicks are forwarded to the
 * listener given at construction.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import resources.ResourceIds;
import resources.StringRes;

import app.binding.BottomSelectionMenuBinding;
import app.binding.SelectionMenuBinding;

import app.files.model.FileNode;

import java.util.Collection;
import java.util.Locale;

public class BottomSelectionDetailsMenu extends BottomExpandableMenuFragment<SelectionMenuBinding, BottomSelectionMenuBinding> {

    public interface SelectionActionListener {

        /**
         * A no-op listener for callers that need no callbacks.
         */
        BottomSelectionDetailsMenu.SelectionActionListener EMPTY = new SelectionActionListener() {
            @Override
            public void onDeleteClicked(View view) {
            }

            @Override
            public void onAddToOfflineClicked(View view) {
            }

            @Override
            public void onSummaryClicked(View view) {
            }
        };

        void onDeleteClicked(View view);

        void onAddToOfflineClicked(View view);

        void onSummaryClicked(View view);
    }

    /**
     * Each holder starts with a non-null value and the setters store only primitives, so the
     * unboxing in updateBottomFlags never meets null. LiveData setValue must be called on the main
     * thread.
     */
    private MutableLiveData<Integer> selectedCount = new MutableLiveData<>(0);
    private MutableLiveData<Boolean> anyFolderSelected = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> loading = new MutableLiveData<>(false);
    private MutableLiveData<Boolean> readOnly = new MutableLiveData<>(false);

    private final BottomSelectionDetailsMenu.SelectionActionListener actionListener;

    public BottomSelectionDetailsMenu(BottomSelectionDetailsMenu.SelectionActionListener listener) {
        this.actionListener = listener;
    }

    public static boolean isFolderEntry(FileNode d) {
        return d.isFolder();
    }

    @Override
    protected SelectionMenuBinding createTopBinding() {
        headerBinding = SelectionMenuBinding.inflate(LayoutInflater.from(getContext()));
        headerBinding.setSelectionMenu(this);
        return headerBinding;
    }

    @Override
    protected BottomSelectionMenuBinding createBottomBinding() {
        contentBinding = BottomSelectionMenuBinding.inflate(LayoutInflater.from(getContext()));
        contentBinding.setMenu(this);
        updateBottomFlags();
        return contentBinding;
    }

    /**
     * Before createBottomBinding runs, contentBinding is null and the call does nothing, but the
     * stored LiveData values are kept for later.
     */
    private void updateBottomFlags() {
        if (contentBinding == null) {
            return;
        }
        // The flags are read here, when the bottom binding is inflated and whenever they change.
        // Selection is allowed only with no folder, not read-only and not loading. For example, a
        // selection containing one folder gives false.
        contentBinding.setSelectable(!anyFolderSelected.getValue() && !this.readOnly.getValue() && !this.loading.getValue());
        // Loading alone collapses the body: when loading is true the expanded flag is false,
        // whatever the other flags are.
        contentBinding.setExpanded(!this.loading.getValue());
    }

    public void onSummaryClicked(View view) {
        actionListener.onSummaryClicked(view);
    }

    /**
     * Routes only the delete and add-to-offline ids to the listener, and the sheet is not
     * dismissed here.
     */
    public void onButtonClicked(View view) {
        if (view.getId() == ResourceIds.actionDelete) {
            actionListener.onDeleteClicked(view);
        } else if (view.getId() == ResourceIds.actionAddToOffline) {
            actionListener.onAddToOfflineClicked(view);
        } else {
            System.out.println();
        }
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly.setValue(readOnly);
        updateBottomFlags();
    }

    public void setLoading(boolean loading) {
        this.loading.setValue(loading);
        updateBottomFlags();
    }

    /**
     * An empty selection gives a count of 0 and no folder, which leaves the body selectable unless
     * it is read-only or loading. For example, three files and one folder give a count of 4 and
     * make the body unselectable.
     */
    public void updateSelection(Collection<FileNode> selection) {
        selectedCount.setValue(selection.size());
        boolean anyFolder = selection.stream().filter(BottomSelectionDetailsMenu::isFolderEntry).findAny().isPresent();
        anyFolderSelected.setValue(anyFolder);
        updateBottomFlags();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        final String label = getContext().getString(StringRes.selectedItems);

        // The observer uses the view lifecycle owner, so updates stop when the view is destroyed.
        // Because selectedCount starts at 0, the label is set as soon as the observer becomes
        // active; a label L and a count of 3 read "L 3".
        selectedCount.observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer count) {
                String labelValue = String.format(Locale.getDefault(), "%s %d", label, count);
                if (headerBinding != null && headerBinding.labelView != null) {
                    headerBinding.labelView.setText(labelValue);
                }
            }
        });

        return view;
    }

    // UI
    private SelectionMenuBinding headerBinding;
    private BottomSelectionMenuBinding contentBinding;
}
