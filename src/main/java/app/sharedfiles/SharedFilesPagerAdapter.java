/*
 * Supplies the two tabs of the shared files pager, files shared with the user and files shared by
 * the user, and passes both the same showFoldersOnly LiveData. The two tab fragments are created
 * once in the constructor and returned again on every createPage call. The adapter also exposes a
 * LiveData from each fragment to the code that owns the pager.
 */
package app.sharedfiles;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;

import com.talronor.ibard.fragments_v6.disc.files.share.shared_files.by_me.SharedFilesByMeFragment;
import com.talronor.ibard.fragments_v6.disc.files.share.shared_files.for_me.SharedFilesForMeFragment;
import com.talronor.v6.fragment.BaseFragment;
import com.talronor.v6.fragment.disc.EmptyFragment;

import app.ui.pager.TabPagerAdapter;

public class SharedFilesPagerAdapter extends TabPagerAdapter {
    private final SharedFilesForMeFragment forMeFragment;
    private final SharedFilesByMeFragment byMeFragment;
    /**
     * Kept as a separate field holding the same LiveData that is passed to the superclass.
     */
    private final LiveData sharedData;

    public SharedFilesPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, LiveData showFoldersOnly) {
        super(fragmentManager, lifecycle, showFoldersOnly);
        sharedData = showFoldersOnly;
        // Created eagerly, so the getters below can reach each fragment's LiveData before the
        // pager has asked for any page.
        forMeFragment = SharedFilesForMeFragment.newInstance(sharedData);
        byMeFragment = SharedFilesByMeFragment.newInstance(sharedData);
    }

    @Override
    public BaseFragment createPage(int position) {
        switch (position) {
            case 0:
                return forMeFragment;
            case 1:
                return byMeFragment;
            default:
                return EmptyFragment.newInstance();
        }
    }

    /**
     * Returns the title LiveData of the "for me" fragment.
     */
    public LiveData getForMeData() {
        return forMeFragment.getTitleLiveData();
    }

    public LiveData getByMeData() {
        // Returns the query LiveData of the "by me" fragment, not its title.
        return byMeFragment.getQueryData();
    }
}
