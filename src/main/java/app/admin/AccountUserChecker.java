/*
 * Wraps AdminPanelJobListFiltersFragment.matchesInitiator as a Predicate that is bound to one
 * fragment, so each AccountUser it tests is checked against that fragment.
 */
package app.admin;

import com.talronor.apiclient2.models.model.admin.AccountUser;
import com.talronor.ibard.fragments_v6.admin_panel.backup_jobs.filters.AdminPanelJobListFiltersFragment;

import java.util.function.Predicate;

public final class AccountUserChecker implements Predicate<AccountUser> {
  public final AdminPanelJobListFiltersFragment fragment;

  public AccountUserChecker(AdminPanelJobListFiltersFragment fragment) {
    this.fragment = fragment;
    
  }

  @Override
  public boolean test(AccountUser obj) {
    // The result is whatever matchesInitiator returns for this fragment and user. No checking is
    // added here.
    return AdminPanelJobListFiltersFragment.matchesInitiator(fragment, obj);
  }
}
