/*
 * Abstract binding that exposes a TabLayout and a ViewPager2 from a tabbed layout. It has no
 * variables or setters, and nothing here connects the tabs to the pager.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
