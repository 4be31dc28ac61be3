/*
 * Base binding for the shares-by-me details bottom menu. It exposes ten LinearLayout sections
 * inside a ScrollView as public fields, plus a BottomSharesByMeDetailsMenu variable set through
 * the abstract setMenu. Instances come from inflate, which resolves the concrete subclass for the
 * layout id through inflateInternal and casts it. Subclasses fill the fields via the protected
 * constructor and keep the menu in the protected field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.talronor.v6.custom_views.bottom_menu.BottomSharesByMeDetailsMenu;

public abstract class SharesByMeBinding extends ViewDataBinding
{
    public static SharesByMeBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static SharesByMeBinding inflate(LayoutInflater inflater, Object component)
    {
        // Always inflates without a parent and unattached, so the caller must place getRoot() in a
        // container.
        return (SharesByMeBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.sharesByMeDetailsMenu, null, false, component);
    }

    /**
     * Sections are assigned in parameter order, so section1 is whatever view the subclass passes
     * first.
     */
    protected SharesByMeBinding(Object component, View root, int localFieldCount,
        LinearLayout section1, LinearLayout section2, LinearLayout section3, LinearLayout section4,
        LinearLayout section5, LinearLayout section6, LinearLayout section7, LinearLayout section8,
        LinearLayout section9, LinearLayout section10, ScrollView scrollView)
    {
        super(component, root, localFieldCount);
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.section4 = section4;
        this.section5 = section5;
        this.section6 = section6;
        this.section7 = section7;
        this.section8 = section8;
        this.section9 = section9;
        this.section10 = section10;
        this.scrollView = scrollView;
    }

    /**
     * Implementations keep the value in the menu field below.
     */
    public abstract void setMenu(BottomSharesByMeDetailsMenu menu);
    protected BottomSharesByMeDetailsMenu menu;

    public final LinearLayout section1;
    public final LinearLayout section2;
    public final LinearLayout section3;
    public final LinearLayout section4;
    public final LinearLayout section5;
    public final LinearLayout section6;
    public final LinearLayout section7;
    public final LinearLayout section8;
    public final LinearLayout section9;
    public final LinearLayout section10;
    public final ScrollView scrollView;
}
