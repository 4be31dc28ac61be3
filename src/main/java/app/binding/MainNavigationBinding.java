/*
 * Holds the bottom navigation view and the fragment container of the main screen for subclasses
 * that do the binding. This base class declares no variables and no inflate method.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainNavigationBinding extends ViewDataBinding {
  public final BottomNavigationView navigationView;

  public final FragmentContainerView fragmentContainer;

  /**
   * Arguments are stored unchanged; navigationView comes first, then fragmentContainer.
   */
  protected MainNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView navigationView, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationView = navigationView;
    this.fragmentContainer = fragmentContainer;
  }
}
