package resources;

import com.talronor.ibard.R;

/**
 * Menu ids, as aapt gives them in R.menu.
 */
public abstract class Menus {
    public static final int adminPanelMenu = R.menu.admin_panel_menu;
    public static final int defaultPanelMenu = R.menu.default_panel_menu;
    public static final int evreLioMenu = R.menu.evre_lio_menu;
}
