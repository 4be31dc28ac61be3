/*
 * Keeps references to the containers and scroll view of the admin panel job list layout and
 * inflates it with no parent. Both inflate overloads end in inflateInternal with
 * LayoutIds.adminPanelJobList and cast the result to this abstract type. The concrete subclass
 * implements setMenu to bind the action bottom menu.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.talronor.v6.custom_views.bottom_menu.AdminPanelJobListActionBottomMenu;

abstract public class AdminPanelJobListBinding extends ViewDataBinding {

   public final LinearLayout actionLayout;
   public final LinearLayout contentLayout;
   public final LinearLayout footerLayout;
   public final LinearLayout headerLayout;
   public final LinearLayout listLayout;
   public final ScrollView scrollView;
   /**
    * The bound menu variable, kept for the subclass's setMenu; nothing here assigns it, so it is
    * null until set.
    */
   protected AdminPanelJobListActionBottomMenu menu;

   protected AdminPanelJobListBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout actionLayout, LinearLayout contentLayout, LinearLayout footerLayout, LinearLayout headerLayout, LinearLayout listLayout, ScrollView scrollView) {
       super(bindingComponent, root, localFieldCount);
      this.actionLayout = actionLayout;
      this.contentLayout = contentLayout;
      this.footerLayout = footerLayout;
      this.headerLayout = headerLayout;
      this.listLayout = listLayout;
      this.scrollView = scrollView;
   }

   public static AdminPanelJobListBinding inflate(LayoutInflater inflater) {
       return AdminPanelJobListBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static AdminPanelJobListBinding inflate(LayoutInflater inflater, Object bindingComponent) {
       // A null parent and attach false return the root detached, and the caller must add it to a
       // view hierarchy itself.
       return (AdminPanelJobListBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.adminPanelJobList, null, false, bindingComponent);
   }

   public abstract void setMenu(AdminPanelJobListActionBottomMenu menu);
}
