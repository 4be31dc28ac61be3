/*
 * Exposes a single TextView and a text variable for the text item layout. Subclasses implement
 * setText, and TextItemBindingImpl copies the stored text into the view on its next binding pass.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

/**
 * Binding for item layout with TextView to enable data binding within the TextView.
 */

public abstract class GenericMenuHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * Holds the value last given to setText; the subclass's executeBindings reads it from here.
   */
  protected String text;

  protected GenericMenuHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setText(@Nullable String text);

  @NonNull
  public static GenericMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GenericMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates LayoutIds.textItem with no parent, so the caller must attach the returned root
    // view.
    return ViewDataBinding.<GenericMenuHeaderBinding>inflateInternal(inflater, LayoutIds.textItem, null, false, _bindingComponent);
  }
}
