/*
 * A Material Chip that also stores a separate fullText string next to its displayed text; the
 * three constructors simply forward to Chip.
 */
package com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;

public class GroupChip extends Chip {

    /**
     * Only stored and returned here, and kept apart from the Chip's own text. It is null until
     * setFullText is called.
     */
    private String fullText;

    public GroupChip(Context context) {
        super(context);
    }

    public GroupChip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GroupChip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getFullText() {
        return fullText;
    }

    public void setFullText(String fullText) {
        this.fullText = fullText;
    }
}
