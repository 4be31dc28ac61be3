/*
 * Holds typed references to the views of a screen layout: a root ConstraintLayout, a FrameLayout,
 * a fragment container, a background view and a circular progress indicator. A concrete subclass
 * looks the views up and passes them to the constructor, which stores them in final public fields
 * so callers can reach them without findViewById.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ContainerFragmentBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final FragmentContainerView navHostFragment;
    @NonNull
    public final View opaqueBackgroundView;
    @NonNull
    public final CircularProgressIndicator progressBar;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * _localFieldCount tells the base class how many observable values the subclass will register;
     * a layout without bound expressions passes 0.
     */
    protected ContainerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frameLayout, FragmentContainerView navHostFragment, View opaqueBackgroundView,
        CircularProgressIndicator progressBar, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.navHostFragment = navHostFragment;
        this.opaqueBackgroundView = opaqueBackgroundView;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
    }
}
