/*
 * Predicate that casts each element to String and passes it, together with the held fragment, to
 * the fragment's static matchesFilterVersion, which decides whether the element passes.
 */
package app.filters2;

public final class StringFilterPredicate implements java.util.function.Predicate {
  public final com.talronor.ibard.fragments_v6.admin_panel.devices.filters.AdminPanelDevicesFiltersFragment
      fragment;

  public StringFilterPredicate(
      com.talronor.ibard.fragments_v6.admin_panel.devices.filters.AdminPanelDevicesFiltersFragment
          fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean test(Object object) {
    {
      // An element that is not a String throws ClassCastException. A null element passes the cast
      // as null.
      String string = (String) object;

      return com.talronor.ibard.fragments_v6.admin_panel.devices.filters.AdminPanelDevicesFiltersFragment
          .matchesFilterVersion(fragment, string);
    }
  }
}
