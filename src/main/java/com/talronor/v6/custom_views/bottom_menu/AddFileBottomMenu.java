/*
 * Shows a bottom sheet whose header reads an add label followed by the item name, and whose body
 * offers kinds of file to add. The base class builds both bindings in onCreateView, and this class
 * then writes the header text. A click on a kind maps the clicked view's id to a FileKind, passes
 * it to the registered listener and then closes the sheet.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.model4.FileKind;

import resources.ResourceIds;
import resources.StringRes;

import app.binding.AddFileMenuBinding;
import app.binding.SingleTextBinding;

import java.util.Locale;

public class AddFileBottomMenu extends BottomExpandableMenuFragment<SingleTextBinding, AddFileMenuBinding> {

    public interface TypeSelectedListener {
        void onTypeSelected(FileKind type);
    }

    private final String itemName;

    private TypeSelectedListener typeListener;

    public AddFileBottomMenu(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Compares the view id against five action ids in turn. A view with any other id yields null,
     * and onTypeClicked still passes that null to the listener.
     */
    private FileKind typeForView(View view) {
        if (view.getId() == ResourceIds.actionFile) {
            return FileKind.FILE;
        }
        if (view.getId() == ResourceIds.actionFolder) {
            return FileKind.FOLDER;
        }
        if (view.getId() == ResourceIds.actionScan) {
            return FileKind.SCAN;
        }
        if (view.getId() == ResourceIds.actionImage) {
            return FileKind.IMAGE;
        }
        if (view.getId() == ResourceIds.actionVideo) {
            return FileKind.VIDEO;
        }
        return null;
    }

    @Override
    protected SingleTextBinding createTopBinding() {
        return SingleTextBinding.inflate(LayoutInflater.from(getContext()));
    }

    @Override
    protected AddFileMenuBinding createBottomBinding() {
        AddFileMenuBinding binding = AddFileMenuBinding.inflate(LayoutInflater.from(getContext()));
        bottomBinding = binding;
        binding.setMenu(this);
        return bottomBinding;
    }

    /**
     * The listener runs before dismiss, and the sheet is dismissed even when no listener is set.
     * Dismiss does nothing unless the sheet was opened through the base class's show methods.
     */
    public void onTypeClicked(View view) {
        if (typeListener != null) {
            FileKind type = typeForView(view);
            typeListener.onTypeSelected(type);
        }
        dismiss();
    }

    public void setOnTypeSelectedListener(TypeSelectedListener listener) {
        this.typeListener = listener;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Joins the localized add label and itemName with one space, so a label L and an item name
        // N become "L N". topBinding is already set here because super.onCreateView ran first.
        String label = String.format(Locale.getDefault(), "%s %s", requireContext().getString(StringRes.addLabel), itemName);
        topBinding.textView.setText(label);

        return view;
    }

}
