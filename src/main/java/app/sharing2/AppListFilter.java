/*
 * Predicate that keeps a resolved app entry when AppListBottomMenu.isAppIncluded accepts it; the
 * and, negate and or overrides only delegate to the Predicate defaults.
 */
package app.sharing2;

import android.content.pm.ResolveInfo;

import com.talronor.v6.custom_views.app_list_menu.AppListBottomMenu;


import java.util.function.Predicate;

public final class AppListFilter implements Predicate {
    public Predicate and(Predicate predicate) {
        return Predicate.super.and(predicate);
    }

    public Predicate negate() {
        return Predicate.super.negate();
    }

    public Predicate or(Predicate predicate) {
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // Anything that is not a ResolveInfo fails here with ClassCastException.
        return AppListBottomMenu.isAppIncluded((ResolveInfo) obj);
    }
}
