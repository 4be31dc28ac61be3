/*
 * Declares three action rows and a FileVersionBottomMenu variable for the file version menu
 * layout. A concrete subclass implements setMenu, and the static helpers inflate the layout
 * through the data binding runtime without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;
import com.talronor.v6.custom_views.bottom_menu.FileVersionBottomMenu;

public abstract class FileVersionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionFirst;

  @NonNull
  public final LinearLayout actionSecond;

  @NonNull
  public final LinearLayout actionThird;

  protected FileVersionBottomMenu menu;

  protected FileVersionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionFirst, LinearLayout actionSecond, LinearLayout actionThird) {
    // The three rows are assigned once from the subclass's arguments and stay fixed afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionFirst = actionFirst;
    this.actionSecond = actionSecond;
    this.actionThird = actionThird;
  }

  /**
   * Subclasses must accept null here, as the annotation allows it.
   */
  public abstract void setMenu(@Nullable FileVersionBottomMenu menu);

  @NonNull
  public static FileVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FileVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<FileVersionBinding>inflateInternal(inflater, LayoutIds.fileVersionMenu, null, false, _bindingComponent);
  }
}
