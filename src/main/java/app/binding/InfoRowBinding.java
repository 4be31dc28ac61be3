/*
 * Abstract binding for a row of four text views (title, subtitle, value, label), inflated with no
 * parent through inflateInternal; it declares no bound variable.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

abstract public class InfoRowBinding extends ViewDataBinding {
    public final TextView subtitleText;
    public final TextView labelText;
    public final TextView titleText;
    public final TextView valueText;

   /**
    * Argument order is title, subtitle, value, label, which differs from the field order. All four
    * are TextView, so a misordered call compiles but swaps texts; TextRowBinding passes slots 1,
    * 3, 2, 4.
    */
   protected InfoRowBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText,
                             TextView subtitleText, TextView valueText, TextView labelText) {
       super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    public static InfoRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static InfoRowBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (InfoRowBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.infoRow, null, false, bindingComponent);
    }
}
