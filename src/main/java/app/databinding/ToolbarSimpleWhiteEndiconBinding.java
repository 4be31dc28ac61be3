/*
 * Declares the binding type for a toolbar layout with start and end icons and a title. It holds
 * the three views, creates instances through static inflate methods and has no variables.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public abstract class ToolbarSimpleWhiteEndiconBinding extends ViewDataBinding {
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final TextView titleText;
    protected ToolbarSimpleWhiteEndiconBinding(Object _bindingComponent, View _root,
                                               int _localFieldCount, ImageView startIcon, ImageView endIcon, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.titleText = titleText;
    }

    public static ToolbarSimpleWhiteEndiconBinding inflate(LayoutInflater inflater) {
        // Delegates to the other overload with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ToolbarSimpleWhiteEndiconBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and attachToParent false, leaving the caller to attach the
        // returned root.
        return (ToolbarSimpleWhiteEndiconBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.toolbar_simple_white_endicon, null, false,
                component);
    }
}
