/*
 * Base binding for a layout whose only bound view is a RecyclerView, exposed through the public
 * list field; it adds no variables and no inflate method.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("all")
@SuppressLint("all")
public abstract class RecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }
}
