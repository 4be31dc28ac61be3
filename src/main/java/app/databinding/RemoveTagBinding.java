/*
 * Abstract data-binding holder for the fragment_remove_tag layout. It keeps final references to
 * cancel and remove buttons, a tag chip group, a message text, a scroll view and the root
 * ConstraintLayout. It has no bindable variables, so callers wire behavior through the exposed
 * views after inflating.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.google.android.material.chip.ChipGroup;

public abstract class RemoveTagBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final Button removeButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView messageText;

  /**
   * Both buttons share the Button type, so passing them in swapped order still compiles but makes
   * cancelButton point at the remove button; keep this order.
   */
  protected RemoveTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, ChipGroup tagGroup, Button removeButton, ConstraintLayout rootLayout,
      ScrollView scrollView, TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.tagGroup = tagGroup;
    this.removeButton = removeButton;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.messageText = messageText;
  }

  @NonNull
  public static RemoveTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RemoveTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and attaches it to root only when attachToRoot is true;
    // the cast assumes the resulting binding extends this class.
    return (RemoveTagBinding)inflateInternal(inflater, R.layout.fragment_remove_tag, root, attachToRoot, component);
  }
}
