/*
 * Pages file-list fragments in a ViewPager2 using a fixed count of five pages. Each page is built
 * by a subclass through createPage and cached by position. Both createFragment and getFragment go
 * through that cache, so each position yields one instance for the adapter's life.
 */
package app.files.viewmodel;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.ConcurrentMap;

public abstract class FileTabAdapter extends FragmentStateAdapter {

    /**
     * Maps a page position to the fragment built for it. The concurrent map lets lookups run from
     * any thread.
     */
    protected final ConcurrentMap fragments = new ConcurrentHashMap<>();

    private FileListCallbacks callbacks;
    private LiveData dataSource;

    public FileTabAdapter(FragmentManager fragmentManager, FileListCallbacks callbacks, LiveData dataSource) {
        // The pager's lifecycle comes from the callbacks, so callbacks must be non-null here.
        super(fragmentManager, callbacks.getLifecycle());
        this.callbacks = callbacks;
        this.dataSource = dataSource;
    }


    @Override
    public int getItemCount() {
        // Fixed at five pages, positions 0 to 4.
        return 5;
    }

    @Override
    public final Fragment createFragment(int position) {

        // A cached fragment is returned as is, so ViewPager2 gets the same instance again for a
        // position it asks about twice.
        if(fragments.containsKey(position))
            return (Fragment) fragments.get(position);
        Fragment fragment = createPage(position);
        fragments.put(position, fragment);
        return fragment;
    }

    public Fragment getFragment(int position) {

        // Builds the page on demand, so createPage can run before the pager ever shows that
        // position.
        if(!fragments.containsKey(position))
            createFragment(position);
        return (Fragment) fragments.get(position);
    }


    public abstract Fragment createPage(int position);
    public abstract String getPageTitle(Context context, int position);

}
