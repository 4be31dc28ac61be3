/*
 * Holds typed references to the account widget layout's views and inflates that layout with the
 * data binding library. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * LayoutIds.accountWidget and cast the result to this abstract type, so a concrete subclass for
 * that layout must supply setAccountWidget and the binding logic. The view fields are fixed at
 * construction, and accountWidget is the only mutable state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutIds;

import com.talronor.ibard.custom_views.account_widget.AccountWidget;

import de.hdodenhof.circleimageview.CircleImageView;

abstract public class AccountWidgetBinding extends ViewDataBinding {

   public final ImageView arrowImage;
   public final ImageView avatarImage;
   public final ImageView badgeImage;
   public final LinearLayout container;
   public final View divider1;
   public final View divider2;
   public final TextView emailText;
   public final TextView footerText;
   public final ImageView logoImage;
   public final TextView loginText;
   public final TextView nameText;
   public final CircleImageView profileImage;
   public final RecyclerView recyclerView;
   public final LinearLayout row1Layout;
   public final LinearLayout row2Layout;
   public final LinearLayout row3Layout;
   public final LinearLayout row4Layout;
   public final LinearLayout section1Layout;
   public final LinearLayout section2Layout;
   public final LinearLayout section3Layout;
   public final LinearLayout section4Layout;
   public final ImageView statusImage;
   /**
    * Protected so that the subclass implementing setAccountWidget can keep the variable here;
    * nothing in this class assigns it, so it stays null until then.
    */
   protected AccountWidget accountWidget;

   /**
    * The parameters come in a different order from the field declarations (nameText, emailText,
    * container, and so on), so a subclass must pass views in this constructor's order. Swapping
    * two arguments of the same type, such as two row LinearLayouts, still compiles but binds the
    * wrong view.
    */
   protected AccountWidgetBinding(Object bindingComponent, View root, int localFieldCount, TextView nameText, TextView emailText, LinearLayout container, ImageView avatarImage, ImageView badgeImage,
           ImageView statusImage, CircleImageView profileImage, TextView loginText, LinearLayout row1Layout, LinearLayout row2Layout, LinearLayout row3Layout, ImageView arrowImage,
           LinearLayout row4Layout, ImageView logoImage, RecyclerView recyclerView, View divider1, View divider2, LinearLayout section1Layout, LinearLayout section2Layout, LinearLayout section3Layout,
           LinearLayout section4Layout, TextView footerText) {
       // localFieldCount tells the base class how many observable fields it tracks for change
       // callbacks.
       super(bindingComponent, root, localFieldCount);

      this.nameText = nameText;
      this.emailText = emailText;
      this.container = container;
      this.avatarImage = avatarImage;
      this.badgeImage = badgeImage;
      this.statusImage = statusImage;
      this.profileImage = profileImage;
      this.loginText = loginText;
      this.row1Layout = row1Layout;
      this.row2Layout = row2Layout;
      this.row3Layout = row3Layout;
      this.arrowImage = arrowImage;
      this.row4Layout = row4Layout;
      this.logoImage = logoImage;
      this.recyclerView = recyclerView;
      this.divider1 = divider1;
      this.divider2 = divider2;
      this.section1Layout = section1Layout;
      this.section2Layout = section2Layout;
      this.section3Layout = section3Layout;
      this.section4Layout = section4Layout;
      this.footerText = footerText;
   }

   public static AccountWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
       return AccountWidgetBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   public static AccountWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
       return (AccountWidgetBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.accountWidget, parent, attachToParent, bindingComponent);
   }

   public abstract void setAccountWidget(AccountWidget accountWidget);
}
