package com.talronor.v6.custom_views.bottom_expandable_menu;

import android.view.View;

/**
 * The header of an expandable bottom menu hands its icon clicks here (the menus pass a method
 * reference, e.g. {@code this::onFavouriteToggleClicked}).
 */
public interface ExpandableMenu {
    void onIconClicked(View view);
}
