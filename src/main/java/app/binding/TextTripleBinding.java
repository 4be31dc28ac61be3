/*
 * Base binding for a layout of three TextViews, exposed as firstText, secondText and thirdText,
 * with inflate overloads that create the layout without a parent. Which view fills each field is
 * decided by the subclass; for example, ConstraintTextBinding fills firstText from the textField
 * id.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

@SuppressWarnings("all")
@SuppressLint("all")
public abstract class TextTripleBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstText;
  @NonNull
  public final TextView secondText;
  @NonNull
  public final TextView thirdText;

  protected TextTripleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static TextTripleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextTripleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the root's own layout params are dropped and
    // the caller must attach it.
    return (TextTripleBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.textTriple, null, false, component);
  }
}
