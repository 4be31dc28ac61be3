/*
 * Gives typed access to the delete button, icon and title of one backup-element row built from the
 * backup_element_item layout. Callers use the static inflate methods, which hand the layout to the
 * data binding library. The library then builds the concrete subclass and fills the three final
 * view fields through the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public abstract class BackupElementItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  protected BackupElementItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton deleteButton, ImageView iconImage, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @NonNull
  public static BackupElementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so a caller with no component gets the same
    // result as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BackupElementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BackupElementItemBinding>inflateInternal(inflater, R.layout.backup_element_item, root, attachToRoot, component);
  }
}
