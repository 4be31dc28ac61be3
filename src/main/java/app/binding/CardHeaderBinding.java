/*
 * Base binding for the card header layout, exposing its twelve child views as public final fields
 * that subclasses fill through the protected constructor. The two static inflate methods go
 * through ViewDataBinding.inflateInternal with the cardHeader layout id. The concrete subclass
 * returned is whichever one the data binding component creates for that layout, and the result is
 * cast to this type. The three-argument form only supplies DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.google.android.material.chip.ChipGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CardHeaderBinding extends ViewDataBinding
{
    @NonNull
    public static CardHeaderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // Delegates with the app-wide default component; callers that need a custom
        // DataBindingComponent use the four-argument form.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardHeaderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable Object component)
    {
        // With attachToParent true the inflated view is added to parent; with false, parent only
        // supplies layout parameters.
        return (CardHeaderBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.cardHeader, parent, attachToParent, component);
    }

    /**
     * Stores each view in the matching field in the order given. CardBinding passes them from its
     * mapped slots, so the parameter order here must match the order of its casts or views land in
     * the wrong fields.
     */
    protected CardHeaderBinding(@NonNull Object component, @NonNull View root,
            int localFieldCount, @Nullable CircleImageView avatar, @Nullable View divider,
            @Nullable TextView title, @Nullable CheckBox selectBox,
            @Nullable TextView subtitle, @Nullable LinearLayout actionsRow,
            @Nullable TextView timestamp, @Nullable Barrier barrier, @Nullable TextView status,
            @Nullable ImageButton moreButton, @Nullable ChipGroup tagGroup,
            @Nullable ImageView icon)
    {
        // localFieldCount is the number of observed local fields the subclass tracks; CardBinding
        // passes 0.
        super(component, root, localFieldCount);
        this.avatar = avatar;
        this.divider = divider;
        this.title = title;
        this.selectBox = selectBox;
        this.subtitle = subtitle;
        this.actionsRow = actionsRow;
        this.timestamp = timestamp;
        this.barrier = barrier;
        this.status = status;
        this.moreButton = moreButton;
        this.tagGroup = tagGroup;
        this.icon = icon;
    }

    @NonNull
    @SuppressWarnings("unused")
    public final CircleImageView avatar;
    @NonNull
    @SuppressWarnings("unused")
    public final View divider;
    @NonNull
    @SuppressWarnings("unused")
    public final TextView title;
    @NonNull
    @SuppressWarnings("unused")
    public final CheckBox selectBox;
    @NonNull
    @SuppressWarnings("unused")
    public final TextView subtitle;
    @NonNull
    @SuppressWarnings("unused")
    public final LinearLayout actionsRow;
    @NonNull
    @SuppressWarnings("unused")
    public final TextView timestamp;
    /**
     * A Barrier draws nothing itself; ConstraintLayout uses it to position other views against the
     * edge of the views it references.
     */
    @NonNull
    @SuppressWarnings("unused")
    public final Barrier barrier;
    @NonNull
    @SuppressWarnings("unused")
    public final TextView status;
    @NonNull
    @SuppressWarnings("unused")
    public final ImageButton moreButton;
    @NonNull
    @SuppressWarnings("unused")
    public final ChipGroup tagGroup;
    @NonNull
    @SuppressWarnings("unused")
    public final ImageView icon;
}
