/*
 * Matches file nodes that BottomSelectionDetailsMenu.isFolderEntry accepts, leaving the whole
 * check to it.
 */
package com.talronor.v6.custom_views.bottom_menu;

import app.files.model.FileNode;

import java.util.function.Predicate;

public final class DetailsMenuItemPredicate implements Predicate<FileNode> {

    @Override
    public boolean test(FileNode node) {
        return BottomSelectionDetailsMenu.isFolderEntry(node);
    }
}
