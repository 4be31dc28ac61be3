/*
 * Predicate that casts each element to AccountUser and asks the fragment's static
 * matchesFilterUserId whether it passes. The check uses whatever filter state the held fragment
 * has at test time.
 */
package app.filters2;

public final class AccountUserMatcher implements java.util.function.Predicate {
  public final com.talronor.ibard.fragments_v6.admin_panel.devices.filters.AdminPanelDevicesFiltersFragment
      fragment;

  public AccountUserMatcher(
      com.talronor.ibard.fragments_v6.admin_panel.devices.filters.AdminPanelDevicesFiltersFragment
          fragment) {
    this.fragment = fragment;
  }

  @Override
  public final boolean test(Object object) {
    {
      // An element that is not an AccountUser throws ClassCastException here.
      com.talronor.apiclient2.models.model.admin.AccountUser user =
          (com.talronor.apiclient2.models.model.admin.AccountUser) object;
      return com.talronor.ibard.fragments_v6.admin_panel.devices.filters.AdminPanelDevicesFiltersFragment
          .matchesFilterUserId(fragment, user);
    }
  }
}
