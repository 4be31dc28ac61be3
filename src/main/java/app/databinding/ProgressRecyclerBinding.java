/*
 * Base binding that pairs a RecyclerView with a CircularProgressIndicator and three LinearLayouts
 * named for empty, content and error. It also holds a @Bindable LiveDataProvider field. Views are
 * fixed in final fields at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.files.browser.LiveDataProvider;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected LiveDataProvider listAdapter;

  /**
   * The three LinearLayout arguments share one type, so a swapped order compiles but puts the
   * wrong layout behind a field.
   */
  protected ProgressRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressIndicator progressIndicator, LinearLayout emptyLayout,
      LinearLayout contentLayout, LinearLayout errorLayout, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressIndicator = progressIndicator;
    this.emptyLayout = emptyLayout;
    this.contentLayout = contentLayout;
    this.errorLayout = errorLayout;
    this.recyclerView = recyclerView;
  }
}
