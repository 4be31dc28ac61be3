/*
 * Declares the typed views of the search toolbar: a container, a constraint barrier, back, clear
 * and search icons, and the text field. The static inflate methods build it from the search
 * toolbar layout with no parent, using the default binding component unless one is given, so the
 * caller must attach the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;

public abstract class ToolbarSearchBinding extends ViewDataBinding {
  @NonNull
  public final View searchContainer;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final EditText searchEditText;

  protected ToolbarSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View searchContainer, Barrier barrier, ImageView backIcon, ImageView clearIcon,
      ImageView searchIcon, EditText searchEditText) {
    // All six views are final, so they are fixed here for the lifetime of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.searchContainer = searchContainer;
    this.barrier = barrier;
    this.backIcon = backIcon;
    this.clearIcon = clearIcon;
    this.searchIcon = searchIcon;
    this.searchEditText = searchEditText;
  }

  @NonNull
  public static ToolbarSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToolbarSearchBinding inflate(LayoutInflater inflater, Object bindingComponent) {
    // Passing a null parent with attach set to false returns a detached root.
    return (ToolbarSearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.toolbar_search, null, false, bindingComponent);
  }
}
