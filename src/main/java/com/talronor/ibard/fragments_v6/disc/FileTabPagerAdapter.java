package com.talronor.ibard.fragments_v6.disc;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files.backup_files.BackupFilesFragment;
import com.talronor.ibard.fragments_v6.disc.files.favourite_files.FavoriteFilesFragment;
import com.talronor.ibard.fragments_v6.disc.files.recent_files.RecentFilesFragment;
import com.talronor.ibard.fragments_v6.disc.files.sent_files.SentFilesFragment;
import com.talronor.ibard.fragments_v6.disc.files.share.shared_files.SharedFilesFragment;

import app.files.viewmodel.FileTabAdapter;

/**
 * The disc screen's five tabs: my files (0, with the upload button), recent, favourites, shared
 * (3, with the by-me/for-me switch) and data from backups. Every page gets the sort order.
 */
public class FileTabPagerAdapter extends FileTabAdapter {
    private final FragmentManager fragmentManager;
    private final DiscFragment host;
    private final LiveData sortOrder;

    public FileTabPagerAdapter(FragmentManager fragmentManager, DiscFragment host, LiveData sortOrder) {
        super(fragmentManager, host, sortOrder);
        this.fragmentManager = fragmentManager;
        this.host = host;
        this.sortOrder = sortOrder;
    }

    /**
     * A new adapter for a new pager view that keeps the pages already made, with the pager's
     * record of those still added.
     */
    public FileTabPagerAdapter copy() {
        FileTabPagerAdapter copy = new FileTabPagerAdapter(fragmentManager, host, sortOrder);
        copy.fragments.putAll(fragments);
        copy.restoreState(saveState());
        return copy;
    }

    @Override
    public Fragment createPage(int position) {
        switch (position) {
            case 0:
                return SentFilesFragment.newInstance(sortOrder);
            case 1:
                return RecentFilesFragment.newInstance(sortOrder);
            case 2:
                return FavoriteFilesFragment.newInstance(host, sortOrder);
            case 3:
                return SharedFilesFragment.newInstance(sortOrder);
            default:
                return BackupFilesFragment.newInstance(sortOrder);
        }
    }

    @Override
    public String getPageTitle(Context context, int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.my_files);
            case 1:
                return context.getString(R.string.recent);
            case 2:
                return context.getString(R.string.favorites);
            case 3:
                return context.getString(R.string.shared);
            default:
                return context.getString(R.string.data_from_backup);
        }
    }
}
