/*
 * Keeps only folders: each element is cast to FileLocalModel, so any other type throws
 * ClassCastException.
 */
package com.talronor.ibard.fragments_v6.disc;

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

import java.util.function.Predicate;

public final class FolderPredicate implements Predicate {
    @Override
    public final boolean test(Object obj) {
        return ((FileLocalModel) obj).isFolder();
    }
}
