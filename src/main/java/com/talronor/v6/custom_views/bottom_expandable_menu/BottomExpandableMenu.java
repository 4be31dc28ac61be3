package com.talronor.v6.custom_views.bottom_expandable_menu;

import android.view.View;

/**
 * A bottom menu whose toggle view (menu_bottom_expandable) expands or collapses it.
 */
public interface BottomExpandableMenu {
    void onToggleClick(View view);
}
