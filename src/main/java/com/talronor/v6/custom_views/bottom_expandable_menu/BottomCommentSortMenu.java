package com.talronor.v6.custom_views.bottom_expandable_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.InverseBindingListener;

import app.binding.CommentSortMenuBindingBase;
import app.meta.SortMode;

/**
 * The comments' sort menu: toggle() shows or hides its options (menu_comment_sort); a tap on
 * an option sets the sort mode, which a two-way binding reads back (getSortMode) after the
 * listener is told.
 */
public class BottomCommentSortMenu extends FrameLayout {
    private final CommentSortMenuBindingBase binding;
    private SortMode sortMode = SortMode.DATE;
    private InverseBindingListener sortModeListener;

    public BottomCommentSortMenu(Context context) {
        this(context, null);
    }

    public BottomCommentSortMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = CommentSortMenuBindingBase.inflate(LayoutInflater.from(context));
        binding.setSortMenu(this);
        addView(binding.getRoot());
        binding.getRoot().setVisibility(GONE);
    }

    /** Shows the options when hidden, hides them when shown. */
    public void toggle() {
        View options = binding.getRoot();
        options.setVisibility(options.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    /** The tapped option picks the mode: the options container sorts by date, the other by version. */
    public void onMenuClick(View view) {
        SortMode mode = view == binding.optionsContainer ? SortMode.DATE : SortMode.VERSION;
        binding.getRoot().setVisibility(GONE);
        if (mode != sortMode) {
            sortMode = mode;
            if (sortModeListener != null) {
                sortModeListener.onChange();
            }
        }
    }

    public static SortMode getSortMode(BottomCommentSortMenu menu) {
        return menu.sortMode;
    }

    public static void setSortMode(BottomCommentSortMenu menu, SortMode mode) {
        if (mode != null) {
            menu.sortMode = mode;
        }
    }

    public static void setSortModeListener(BottomCommentSortMenu menu, InverseBindingListener listener) {
        menu.sortModeListener = listener;
    }
}
