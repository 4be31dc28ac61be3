/*
 * Keeps references to the layouts and scroll view of the shares-for-me details bottom sheet and
 * inflates it with no parent. Both inflate overloads reach inflateInternal with
 * LayoutIds.bottomSharesForMeDetails and cast the result to this abstract type. The concrete
 * subclass supplies setMenu to bind the details menu.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.talronor.v6.custom_views.bottom_menu.BottomSharesForMeDetailsMenu;

abstract public class BottomSharesForMeDetailsBinding extends ViewDataBinding {

   public final LinearLayout actionLayout;
   public final LinearLayout detailsLayout;
   public final LinearLayout footerLayout;
   public final LinearLayout headerLayout;
   public final LinearLayout infoLayout;
   public final ScrollView scrollView;
   public final LinearLayout shareLayout;
   public final LinearLayout summaryLayout;
   /**
    * Nothing in this class assigns the menu, so it stays null until the subclass's setMenu stores
    * one.
    */
   protected BottomSharesForMeDetailsMenu menu;

   /**
    * The constructor order (action, summary, details, header, info, share, footer, scroll) differs
    * from the field order. All but the last are LinearLayout, so a misordered call still compiles
    * and wires the wrong containers.
    */
   protected BottomSharesForMeDetailsBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout actionLayout, LinearLayout summaryLayout, LinearLayout detailsLayout, LinearLayout headerLayout, LinearLayout infoLayout, LinearLayout shareLayout, LinearLayout footerLayout, ScrollView scrollView) {
       super(bindingComponent, root, localFieldCount);
      this.actionLayout = actionLayout;
      this.summaryLayout = summaryLayout;
      this.detailsLayout = detailsLayout;
      this.headerLayout = headerLayout;
      this.infoLayout = infoLayout;
      this.shareLayout = shareLayout;
      this.footerLayout = footerLayout;
      this.scrollView = scrollView;
   }

   public static BottomSharesForMeDetailsBinding inflate(LayoutInflater inflater) {
       return BottomSharesForMeDetailsBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   public static BottomSharesForMeDetailsBinding inflate(LayoutInflater inflater, Object bindingComponent) {
       // With no parent, the root gets no parent layout parameters, and the caller attaches the
       // returned view.
       return (BottomSharesForMeDetailsBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.bottomSharesForMeDetails, null, false, bindingComponent);
   }

   public abstract void setMenu(BottomSharesForMeDetailsMenu menu);
}
