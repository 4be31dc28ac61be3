/*
 * Holds typed references to the seven views of the item_file_version layout and inflates that
 * layout into a binding. Both inflate overloads end in inflateInternal, which returns the concrete
 * subclass that fills these public fields through the protected constructor. The shorter overload
 * supplies the app-wide default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public abstract class FileVersionItemBinding extends ViewDataBinding {
  public final TextView nameText;

  public final TextView sizeText;

  public final TextView dateText;

  public final ImageView icon;

  public final View divider;

  public final TextView ownerText;

  public final TextView versionText;

  protected FileVersionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView sizeText, TextView dateText, ImageView icon, View divider,
      TextView ownerText, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.dateText = dateText;
    this.icon = icon;
    this.divider = divider;
    this.ownerText = ownerText;
    this.versionText = versionText;
  }

  @NonNull
  public static FileVersionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component lets binding adapters registered on it apply to this item's
    // views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FileVersionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is used to resolve layout parameters even when attachToRoot is false; when attachToRoot
    // is true, the inflated view is also added to root.
    return ViewDataBinding.<FileVersionItemBinding>inflateInternal(inflater, R.layout.item_file_version, root, attachToRoot, component);
  }
}
