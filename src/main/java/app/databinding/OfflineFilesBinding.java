/*
 * Abstract binding over the offline files list layout. It exposes a filter button, the recycler
 * list, an empty text, and the left and right containers aligned by a ConstraintLayout barrier.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.files.viewmodel.ViewModeViewModel;

import com.talronor.ibard.fragments_v6.GarmeTraFragment;

/**
 * Base binding for the offline files list. It holds a ViewModeViewModel and the mFragment, each set
 * through its own abstract setter.
 */
public abstract class OfflineFilesBinding extends ViewDataBinding {
    public final Barrier barrier;
    public final LinearLayout leftContainer;
    public final ImageButton filterButton;
    public final RecyclerView recyclerView;
    public final LinearLayout rightContainer;
    public final TextView emptyText;
    /**
     * Protected so the concrete subclass can read these fields while binding.
     */
    protected ViewModeViewModel mViewModel;
    protected GarmeTraFragment mFragment;
    /**
     * The view arguments are stored as given, with no null checks.
     */
    protected OfflineFilesBinding(Object _bindingComponent, View _root, int _localFieldCount, Barrier barrier, LinearLayout leftContainer,
            ImageButton filterButton, RecyclerView recyclerView, LinearLayout rightContainer, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.leftContainer = leftContainer;
        this.filterButton = filterButton;
        this.recyclerView = recyclerView;
        this.rightContainer = rightContainer;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(ViewModeViewModel mViewModel);

    public abstract void setFragment(GarmeTraFragment mFragment);
}
