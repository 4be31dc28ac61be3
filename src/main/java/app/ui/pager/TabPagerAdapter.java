/*
 * Base ViewPager2 adapter whose subclasses supply each page through createPage; createFragment
 * simply forwards to it.
 */
package app.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talronor.v6.fragment.BaseFragment;

public abstract class TabPagerAdapter extends FragmentStateAdapter {
    private final LiveData items;

    public TabPagerAdapter(
            FragmentManager fragmentManager,
            Lifecycle lifecycle,
            LiveData items
    ) {
        super(fragmentManager, lifecycle);
        this.items = items;
    }

    public abstract BaseFragment createPage(int position);

    @Override
    public Fragment createFragment(int position) {
        return createPage(position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two whatever items holds, so the pager asks createPage only for
        // positions 0 and 1.
        return 2;
    }
}
