package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Views and variables of layout search_filter_user_row.
 */
public abstract class TextImageBinding extends ViewDataBinding {
  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView surname;

  protected TextImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView email, ImageView image, TextView name, TextView surname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.image = image;
    this.name = name;
    this.surname = surname;
  }
}
