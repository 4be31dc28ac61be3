/*
 * Feeds a two-page ViewPager2 in which page 0 is the partner clients fragment and page 1 the
 * partner users fragment. createFragment builds a new fragment for the requested page and stores
 * it, so getFragment afterwards returns the instance the pager was given. Any position other than
 * 0 or 1 gets a new EmptyFragment.
 */
package app.partner.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talronor.ibard.fragments_v6.partner_panel.clients.clients.PartnerClientsFragment;
import com.talronor.ibard.fragments_v6.partner_panel.clients.users.PartnerUsersFragment;
import com.talronor.v6.fragment.disc.EmptyFragment;

public class PartnerPagerAdapter extends FragmentStateAdapter {

    private PartnerClientsFragment clientsFragment;
    private PartnerUsersFragment usersFragment;
    private final LiveData liveData;

    public PartnerPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, LiveData liveData) {
        super(fragmentManager, lifecycle);
        this.liveData = liveData;
        // Both fragments are built here so getFragment has instances from the start; createFragment
        // replaces them with new instances each time ViewPager2 asks for a page.
        clientsFragment = PartnerClientsFragment.newInstance();
        usersFragment = PartnerUsersFragment.newInstance();
    }

    /**
     * Returns the stored fragment for a position without building one, while any other position
     * gets a new EmptyFragment on each call.
     */
    public Fragment getFragment(int position) {
        switch (position) {
            case 0:
                return clientsFragment;
            case 1:
                return usersFragment;
        }
        return EmptyFragment.newInstance();
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                // The field is overwritten, so a reference taken earlier from getFragment may
                // point to a fragment the pager no longer shows.
                clientsFragment = PartnerClientsFragment.newInstance();
                return clientsFragment;
            case 1:
                usersFragment = PartnerUsersFragment.newInstance();
                return usersFragment;
        }
        // This is reached only for positions other than 0 and 1, so it yields a new EmptyFragment.
        return getFragment(position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two, so ViewPager2 only asks createFragment for positions 0 and 1.
        return 2;
    }
}
