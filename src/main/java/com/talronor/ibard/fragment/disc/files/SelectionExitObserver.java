/*
 * Completes a pending select-all when the list finishes loading. If the adapter's selection is
 * inactive or disabled it just unregisters. Otherwise a false value keeps it waiting, and true
 * selects all items, swaps the delete and select-all buttons and unregisters.
 */
package com.talronor.ibard.fragment.disc.files;

import android.view.View;

import androidx.lifecycle.Observer;

class SelectionExitObserver implements Observer<Boolean> {
    final SingleListFilesFragment fragment;

    SelectionExitObserver(SingleListFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean success) {
        if (!fragment.adapter.isSelectionActive() || !fragment.adapter.isSelectionEnabled()) {
            fragment.viewModel.getLiveComplete().removeObserver(this);
        } else {
            if (success) {
                fragment.adapter.selectAll();
                fragment.binding2.deleteButton.setVisibility(View.VISIBLE);
                fragment.binding2.selectAllButton.setVisibility(View.GONE);
                fragment.viewModel.getLiveComplete().removeObserver(this);
            }
        }
    }
}
