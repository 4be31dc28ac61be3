/*
 * Exposes the views of a device list screen as final public fields: two ConstraintLayouts, two
 * RecyclerViews, four TextViews, a retry Button, an icon, a footer LinearLayout and a progress
 * indicator. No bindable variables are declared, so a subclass only has to locate the views and
 * hand them to the constructor in the order listed. Every field is marked non-null, so the
 * subclass is expected to supply a real view for each parameter.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class DevicesListBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyTitleText;
    @NonNull
    public final CircularProgressIndicator progressIndicator;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final RecyclerView itemsList;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final Button retryButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final RecyclerView secondaryList;

    /**
     * The parameter order is fixed by this signature. A subclass that swaps two views of the same
     * type, such as the two RecyclerViews or two of the TextViews, still compiles but wires the
     * wrong view to the field.
     */
    protected DevicesListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView emptyTitleText, CircularProgressIndicator progressIndicator,
        ConstraintLayout headerLayout, ConstraintLayout contentLayout, RecyclerView itemsList,
        TextView countText, TextView statusText, Button retryButton, ImageView iconImage,
        LinearLayout footerLayout, TextView hintText, RecyclerView secondaryList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyTitleText = emptyTitleText;
        this.progressIndicator = progressIndicator;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.itemsList = itemsList;
        this.countText = countText;
        this.statusText = statusText;
        this.retryButton = retryButton;
        this.iconImage = iconImage;
        this.footerLayout = footerLayout;
        this.hintText = hintText;
        this.secondaryList = secondaryList;
    }
}
