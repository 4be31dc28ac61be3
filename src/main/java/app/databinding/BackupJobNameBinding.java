/*
 * Abstract binding for the backup job name layout that exposes the root frame, the name text field
 * and its input layout, and keeps a fragment reference for subclasses. The two inflate methods
 * build it from R.layout.fragment_backup_job_name, and the shorter one supplies the default
 * binding component.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.BackupJobNameFragment;
import com.talronor.ibard.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class BackupJobNameBinding extends ViewDataBinding {
    public final FrameLayout rootLayout;
    public final TextInputEditText nameEditText;
    public final TextInputLayout nameInputLayout;
    /**
     * This field is protected and has no setter here, so only subclasses assign it.
     */
    protected BackupJobNameFragment fragment;
    protected BackupJobNameBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootLayout, TextInputEditText nameEditText,
            TextInputLayout nameInputLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nameEditText = nameEditText;
        this.nameInputLayout = nameInputLayout;
    }

    public static BackupJobNameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
            boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, for callers that have no component
        // of their own.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static BackupJobNameBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root,
            boolean attachToRoot, Object component) {
        // inflateInternal inflates the layout and returns the binding for it; attachToRoot decides
        // whether the inflated view is added to root.
        return ViewDataBinding.<BackupJobNameBinding>inflateInternal(inflater, R.layout.fragment_backup_job_name, root, attachToRoot, component);
    }
}
