/*
 * Gives typed access to the views of the fragment_backup_elements layout and turns that layout
 * into a binding object. Callers use the three-argument inflate, which supplies DataBindingUtil's
 * default component to the four-argument overload. That overload hands the layout id to
 * ViewDataBinding.inflateInternal and casts the result to this type. A concrete subclass passes
 * the located views to the protected constructor and implements setFragment for the layout's
 * fragment variable.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.BackupElementsFragment;
import com.talronor.ibard.R;

public abstract class BackupElementsFragmentBinding extends ViewDataBinding {
    public final android.widget.ListView itemList;
    public final android.widget.Button actionButton;
    public final androidx.constraintlayout.widget.Barrier iconBarrier;
    public final android.widget.ImageButton backButton;
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    public final android.widget.Button nextButton;
    public final android.widget.ScrollView scrollView;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView hintText;
    /**
     * Protected so the concrete subclass can keep the fragment variable here; it stays null until
     * something assigns it.
     */
    protected BackupElementsFragment mFragment;

    /**
     * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. Each view
     * argument is kept in the final field of the same name, so the references never change after
     * construction.
     */
    protected BackupElementsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.ListView itemList
            , android.widget.Button actionButton
            , androidx.constraintlayout.widget.Barrier iconBarrier
            , android.widget.ImageButton backButton
            , androidx.constraintlayout.widget.ConstraintLayout container
            , android.widget.Button nextButton
            , android.widget.ScrollView scrollView
            , android.widget.TextView titleText
            , android.widget.TextView subtitleText
            , android.widget.TextView hintText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemList = itemList;
        this.actionButton = actionButton;
        this.iconBarrier = iconBarrier;
        this.backButton = backButton;
        this.container = container;
        this.nextButton = nextButton;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
    }

    public static BackupElementsFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    /**
     * Inflates the layout with the given binding component, passed as Object.
     */
    public static BackupElementsFragmentBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // If the inflated layout's binding is not this type, the cast throws ClassCastException.
        // attachToRoot follows LayoutInflater rules: the new view is added to root only when it is
        // true.
        return ((BackupElementsFragmentBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_backup_elements, root, attachToRoot, component));
    }

    public abstract void setFragment(BackupElementsFragment Fragment);
}
