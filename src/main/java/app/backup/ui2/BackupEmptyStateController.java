/*
 * Hides the backup header text and the root of the backup section in the StartFragmentBinding it
 * was built with.
 */
package app.backup.ui2;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.StartFragmentBinding;

public class BackupEmptyStateController
{

    private final Activity activity;

    private RecyclerView recyclerView = null;
    private final StartFragmentBinding binding;
    private boolean hidden = false;

    public BackupEmptyStateController(Activity activity, StartFragmentBinding binding){
        this.activity = activity;
        this.binding = binding;
    }

    public void hideEmptyState() {
        // GONE rather than INVISIBLE, so both views stop taking layout space. Nothing here makes
        // them visible again.
        binding.backupHeaderTV.setVisibility(View.GONE);
        binding.backupSection.getRoot().setVisibility(View.GONE);
    }
}
