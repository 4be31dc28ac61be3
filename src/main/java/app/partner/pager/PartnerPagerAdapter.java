package app.partner.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talronor.ibard.fragments_v6.partner_panel.clients.clients.PartnerClientsFragment;
import com.talronor.ibard.fragments_v6.partner_panel.clients.users.PartnerUsersFragment;
import com.talronor.v6.fragment.disc.EmptyFragment;

/**
 * Two-page adapter: position 0 shows the clients page and position 1 shows the users page.
 */
public class PartnerPagerAdapter extends FragmentStateAdapter {

    private final PartnerClientsFragment clientsFragment;
    private final PartnerUsersFragment usersFragment;
    private final LiveData liveData;

    public PartnerPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, LiveData liveData) {
        super(fragmentManager, lifecycle);
        this.liveData = liveData;
        // Both fragments are built once here, so createFragment returns the same instances every
        // time instead of new ones.
        clientsFragment = PartnerClientsFragment.newInstance();
        usersFragment = PartnerUsersFragment.newInstance();
    }

    public Fragment getFragment(int position) {
        switch (position) {
            case 0:
                return clientsFragment;
            case 1:
                return usersFragment;
        }
        // Any position other than 0 or 1 gets a new EmptyFragment; getItemCount of 2 keeps
        // ViewPager2 within 0..1.
        return EmptyFragment.newInstance();
    }

    @Override
    public Fragment createFragment(int position) {
        return getFragment(position);
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
