package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the single ViewPager2 of a data-bound layout, which the binding library supplies through
 * the protected constructor.
 */
public abstract class ViewPagerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 pager;

  protected ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pager = pager;
  }
}
