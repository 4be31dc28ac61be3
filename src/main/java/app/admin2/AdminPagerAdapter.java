/*
 * Drives a two-page ViewPager2 where position 0 shows the users tab and position 1 the groups tab,
 * with getItemCount fixed at two. The adapter keeps a field per tab so other code can reach the
 * live page through fragmentAt, and createFragment keeps those fields and the pager's pages in
 * step.
 */
package app.admin2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.groups.GroupsFragment;
import com.talronor.ibard.fragments_v6.admin_panel.users_and_groups.users.UsersFragment;
import com.talronor.v6.fragment.disc.EmptyFragment;

/**
 * A new tab fragment is built each time a page is created, and fragmentAt returns the most
 * recently built instance for positions 0 and 1.
 */
public class AdminPagerAdapter extends FragmentStateAdapter {

    private final LiveData dataSource;
    private UsersFragment usersFragment;
    private GroupsFragment groupsFragment;

    public AdminPagerAdapter(FragmentManager fm, Lifecycle lifecycle, LiveData dataSource) {
        super(fm, lifecycle);

        this.dataSource = dataSource;

        // These first instances are not the ones the pager shows, so fragmentAt called before the
        // pager creates a page returns a fragment that was never attached.
        usersFragment = UsersFragment.newInstance();
        groupsFragment = GroupsFragment.newInstance();
    }

    public Fragment fragmentAt(int position) {

        switch (position) {
            case 0:
                return usersFragment;
            case 1:
                return groupsFragment;
            default:
                // Any other position gets a fresh EmptyFragment on each call, which is never
                // stored.
                return EmptyFragment.newInstance();
        }
    }

    /**
     * Positions 0 and 1 replace the stored fragment before it is returned; any other position
     * creates nothing here and gets fragmentAt's EmptyFragment.
     */
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                usersFragment = UsersFragment.newInstance();
                break;
            case 1:
                groupsFragment = GroupsFragment.newInstance();
                break;
        }
        // Returning through fragmentAt makes the page handed to the pager the same object that is
        // now stored in the field.
        return fragmentAt(position);
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
