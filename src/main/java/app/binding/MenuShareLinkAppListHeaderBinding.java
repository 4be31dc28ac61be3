/*
 * Abstract binding for the file item layout. It exposes the thumbnail and title and holds a file
 * model that subclasses store through setFileModel. Both static inflate methods inflate with no
 * parent and without attaching, so the caller adds the returned root to a view group itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsH;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

public abstract class MenuShareLinkAppListHeaderBinding extends ViewDataBinding {

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView title;

  /**
   * Written by a subclass's setFileModel and read when that subclass executes its bindings.
   */
  protected FileLocalModel fileModel;

  protected MenuShareLinkAppListHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.title = title;
  }

  public abstract void setFileModel(@Nullable FileLocalModel fileModel);

  @NonNull
  public static MenuShareLinkAppListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MenuShareLinkAppListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast holds only if the inflated layout's binding is this type or a subclass such as
    // FileItemDetailBinding.
    return ((MenuShareLinkAppListHeaderBinding)ViewDataBinding.<MenuShareLinkAppListHeaderBinding>inflateInternal(inflater, ResourceIdsH.fileItem, null, false, bindingComponent));
  }
}
