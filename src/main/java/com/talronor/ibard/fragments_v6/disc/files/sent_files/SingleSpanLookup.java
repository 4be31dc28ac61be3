/*
 * Gives every grid position a span of one, so the two-column grid used by the sent files list
 * holds two items per row.
 */
package com.talronor.ibard.fragments_v6.disc.files.sent_files;

import androidx.recyclerview.widget.GridLayoutManager;

class SingleSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final SentFilesFragment fragment;

    SingleSpanLookup(SentFilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int pos) {
        return 1;
    }
}
