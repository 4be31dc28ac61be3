// Stand-in for androidx.navigation.ui.NavigationUI (navigation-ui, not served by any registry):
// ties a bottom navigation bar to a NavController, in both directions.
package androidx.navigation.ui;

import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;

public final class NavigationUI {
    private NavigationUI() {
    }

    /**
     * Navigates to the destination whose id is the item's id, popping back to the graph's start
     * destination unless the item is in the secondary category.
     */
    public static boolean onNavDestinationSelected(MenuItem item, NavController navController) {
        NavOptions.Builder builder = new NavOptions.Builder().setLaunchSingleTop(true);
        if ((item.getOrder() & Menu.CATEGORY_SECONDARY) == 0) {
            builder.setPopUpTo(findStartDestination(navController.getGraph()).getId(), false);
        }
        try {
            navController.navigate(item.getItemId(), null, builder.build());
            NavDestination current = navController.getCurrentDestination();
            return current != null && matchDestination(current, item.getItemId());
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Selecting an item navigates; reaching a destination checks its item. */
    public static void setupWithNavController(BottomNavigationView bottomNavigationView,
            final NavController navController) {
        bottomNavigationView.setOnNavigationItemSelectedListener(
                item -> onNavDestinationSelected(item, navController));
        final WeakReference<BottomNavigationView> weakReference = new WeakReference<>(bottomNavigationView);
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination,
                    android.os.Bundle arguments) {
                BottomNavigationView view = weakReference.get();
                if (view == null) {
                    navController.removeOnDestinationChangedListener(this);
                    return;
                }
                Menu menu = view.getMenu();
                for (int h = 0, size = menu.size(); h < size; h++) {
                    MenuItem item = menu.getItem(h);
                    if (matchDestination(destination, item.getItemId())) {
                        item.setChecked(true);
                    }
                }
            }
        });
    }

    static boolean matchDestination(NavDestination destination, int destId) {
        NavDestination currentDestination = destination;
        while (currentDestination.getId() != destId && currentDestination.getParent() != null) {
            currentDestination = currentDestination.getParent();
        }
        return currentDestination.getId() == destId;
    }

    static NavDestination findStartDestination(NavGraph graph) {
        NavDestination startDestination = graph;
        while (startDestination instanceof NavGraph) {
            NavGraph parent = (NavGraph) startDestination;
            startDestination = parent.findNode(parent.getStartDestination());
        }
        return startDestination;
    }
}
