package com.talronor.v6.custom_views.bottom_expandable_menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The vertical container of an expandable bottom menu: the menu's header and body frames stack
 * in it.
 */
public class MenuViewContainer extends LinearLayout {
    public MenuViewContainer(Context context) {
        this(context, null);
    }

    public MenuViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
