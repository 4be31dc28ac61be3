/*
 * Shows a bottom menu for an item in the trash. The header shows the name passed to the
 * constructor. A click on a row is turned into an action, given to an optional listener, and then
 * the menu closes.
 */
package com.talronor.v6.custom_views.bottom_menu;

import android.view.LayoutInflater;
import android.view.View;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import resources.ResourceIds;

import app.binding.SingleTextBinding;
import app.binding.TrashDetailsMenuBindingBase;

import app.model4.FileAction;

/**
 * Menu for an item in the trash, offering details, restore and permanent delete.
 */
public class BottomTrashDetailsMenu extends BottomExpandableMenuFragment<SingleTextBinding, TrashDetailsMenuBindingBase> {

    /**
     * Shown in the header and kept separate from the model, so the caller decides which text to
     * display.
     */
    private String fileName;
    private FileLocalModel file;
    private TrashActionListener actionListener = null;
    private SingleTextBinding headerBinding;
    private TrashDetailsMenuBindingBase contentBinding;

    public BottomTrashDetailsMenu(String fileName, FileLocalModel file) {
        this.fileName = fileName;
        this.file = file;
    }

    @Override
    protected SingleTextBinding createTopBinding() {
        headerBinding = SingleTextBinding.inflate(LayoutInflater.from(getContext()));
        headerBinding.textView.setText(fileName);
        return headerBinding;
    }

    @Override
    protected TrashDetailsMenuBindingBase createBottomBinding() {
        contentBinding = TrashDetailsMenuBindingBase.inflate(LayoutInflater.from(getContext()));
        contentBinding.setTrashMenu(this);
        return contentBinding;
    }

    /**
     * The delete row maps to PERMANENT_DELETE, not DELETE. dismiss runs on every click, even with
     * no listener or an id that matches no row.
     */
    public void onMenuItemClicked(View view) {
        if (actionListener != null) {
            final int id = view.getId();
            if (id == ResourceIds.actionDetails) {
                actionListener.onAction(FileAction.DETAILS, file);
            } else if (id == ResourceIds.actionRestore) {
                actionListener.onAction(FileAction.RESTORE, file);
            } else if (id == ResourceIds.actionDelete) {
                actionListener.onAction(FileAction.PERMANENT_DELETE, file);
            }
        }

        dismiss();
    }


    public void setActionListener(TrashActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Receives the chosen action and the trashed file.
     */
    public interface TrashActionListener {
        void onAction(FileAction fileAction, FileLocalModel file);
    }
}
