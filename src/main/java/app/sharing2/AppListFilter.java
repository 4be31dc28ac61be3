package app.sharing2;

import android.content.pm.ResolveInfo;

import com.talronor.v6.custom_views.app_list_menu.AppListBottomMenu;

import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

/**
 * Keeps a resolved app only when AppListBottomMenu.isAppIncluded accepts it. The and, or and
 * negate methods delegate to the Predicate$_CC helpers.
 */
public final class AppListFilter implements Predicate {
    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // The input must be a ResolveInfo; any other type throws ClassCastException.
        return AppListBottomMenu.isAppIncluded((ResolveInfo) obj);
    }
}
