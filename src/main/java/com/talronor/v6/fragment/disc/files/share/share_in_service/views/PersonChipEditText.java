/*
 * Fixes the chip editor's item type to FileUserModelTemp, so each chip holds one person. The three
 * constructors forward unchanged to ChipEditText and cover creation from code and from XML, with
 * or without a default style.
 */
package com.talronor.v6.fragment.disc.files.share.share_in_service.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.talronor.v6.custom_views.chip_edit_text.ChipEditText;
import com.talronor.v6.fragment.disc.files.share.model.FileUserModelTemp;

public class PersonChipEditText extends ChipEditText<FileUserModelTemp> {
    public PersonChipEditText(Context context) {
        super(context);
    }

    public PersonChipEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PersonChipEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
