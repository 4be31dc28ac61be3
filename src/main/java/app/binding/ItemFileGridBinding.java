/*
 * Declares the data binding for a file grid item: a CardView holding a content layout, one text
 * view and five image views, with no bound variable declared at this level. Callers use inflate
 * and then read the public view fields. The subclass that inflateInternal returns fills those
 * fields through the protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsH;

public abstract class ItemFileGridBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView mTxt;

    @NonNull
    public final ImageView share;

    @NonNull
    public final ImageView shareImg;

    @NonNull
    public final ImageView secretBadge;

    @NonNull
    public final ImageView secretIcon;

    @NonNull
    public final ImageView toLeft;

    /**
     * Arguments are positional, and a subclass must pass the views in exactly this order. Five
     * parameters share the ImageView type, so a swap compiles but binds the wrong view.
     */
    protected ItemFileGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull CardView cardView, @NonNull LinearLayout contentLayout,
            @NonNull TextView mTxt, @NonNull ImageView share, @NonNull ImageView shareImg,
            @NonNull ImageView secretBadge, @NonNull ImageView secretIcon,
            @NonNull ImageView toLeft) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.mTxt = mTxt;
        this.share = share;
        this.shareImg = shareImg;
        this.secretBadge = secretBadge;
        this.secretIcon = secretIcon;
        this.toLeft = toLeft;
    }

    @NonNull
    public static ItemFileGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemFileGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot pass through unchanged. The cast relies on inflateInternal
        // returning a subclass of this type for this layout id.
        return ((ItemFileGridBinding)inflateInternal(inflater, ResourceIdsH.resHS, root, attachToRoot, bindingComponent));
    }
}
