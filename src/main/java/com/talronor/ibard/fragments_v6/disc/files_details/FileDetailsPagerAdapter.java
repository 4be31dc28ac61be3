/*
 * Supplies the pages of the file details pager. getItemCount fixes the count at two, so positions
 * 0 and 1 give the info page, built with the file model, and the comments page, which finds the
 * file through its parent fragment. getTabTitle maps the same positions to string resources for
 * the tab layout.
 */
package com.talronor.ibard.fragments_v6.disc.files_details;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files_details.activity.FileActivityFragment;
import com.talronor.ibard.fragments_v6.disc.files_details.comments.FileCommentFragment;
import com.talronor.ibard.fragments_v6.disc.files_details.info.FileInfoFragment;
import com.talronor.v6.fragment.disc.EmptyFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

public class FileDetailsPagerAdapter extends FragmentStateAdapter {
    /**
     * Only the info page receives this model; the other pages are created without arguments.
     */
    private final FileLocalModel fileModel;

    /**
     * Constructor
     *
     * @param fragment  the host fragment
     * @param fileModel the file model
     */
    public FileDetailsPagerAdapter(final Fragment fragment,
                                   final FileLocalModel fileModel) {
        super(fragment);
        this.fileModel = fileModel;
    }

    String getTabTitle(Context context, int position) {
        switch (position) {
            case -1:
                return context.getString(R.string.activity);
            case 0:
                return context.getString(R.string.infos);
            case 1:
                return context.getString(R.string.comments);
        }
        // A position without a case yields a null title.
        return null;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case -1:
                return FileActivityFragment.newInstance();
            case 0:
                return FileInfoFragment.newInstance(fileModel);
            case 1:
                return FileCommentFragment.newInstance();
        }
        // A position outside the switch gets an EmptyFragment instead of failing.
        return EmptyFragment.newInstance();
    }

    @Override
    public int getItemCount() {
        // Must stay in step with the cases above. Raising it to 3 would show position 2, which
        // gets an EmptyFragment and a null title.
        return 2;
    }
}
