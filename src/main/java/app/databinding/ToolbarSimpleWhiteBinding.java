/*
 * Holds the icon and title views of the toolbar_simple_white layout and offers two inflate methods
 * that build it without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public abstract class ToolbarSimpleWhiteBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView titleText;

    /**
     * Only two views are stored, icon then title, with no barrier as in the other toolbar
     * bindings.
     */
    protected ToolbarSimpleWhiteBinding(Object obj, View view, int i, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.icon = imageView;
        this.titleText = textView;
    }

    @NonNull
    public static ToolbarSimpleWhiteBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with the default DataBindingComponent from DataBindingUtil.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ToolbarSimpleWhiteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent and attach set to false, the root is returned detached, and the
        // caller must place it.
        return (ToolbarSimpleWhiteBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.toolbar_simple_white, null, false, obj);
    }
}
