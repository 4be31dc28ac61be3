/*
 * View binding for an image list item. bind checks that the three required children exist under a
 * RelativeLayout root and wraps them, with the root, in an immutable holder. The inflate methods
 * inflate the item layout and defer to bind, so every instance goes through the same checks.
 * Unlike the data-binding classes, nothing is rebound later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class ImageItemBinding implements ViewBinding
{
    @NonNull
    private final RelativeLayout rootView;

    private ImageItemBinding(@NonNull RelativeLayout rootView,
        @NonNull RelativeLayout itemRoot, @NonNull ImageView primaryImage,
        @NonNull ImageView secondaryImage, @NonNull RelativeLayout badgeLayout)
    {
        this.rootView = rootView;
        this.itemRoot = itemRoot;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.badgeLayout = badgeLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    @SuppressWarnings("unused")
    public static ImageItemBinding inflate(
            @NonNull LayoutInflater inflater)
    {
        // Inflates detached with no parent, so layout parameters from a container are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    @SuppressWarnings("unused")
    public static ImageItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent)
    {
        // Always inflates unattached and adds the view afterwards. attachToParent true therefore
        // requires a non-null parent.
        View root = inflater.inflate(LayoutIds.imageItem, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageItemBinding bind(@NonNull View rootView)
    {
        // The root must be a RelativeLayout; any other view type fails this cast with a
        // ClassCastException.
        RelativeLayout rootLayout = (RelativeLayout) rootView;

        // Holds the id of the lookup in progress, so the error after the block can name the first
        // missing view.
        int id;
        missingId:
        {
            id = ViewIds.primaryImage;
            // Searches the views below the root, skipping the root itself.
            View primaryImage = ViewBindings.findChildViewById(rootView, id);
            if (primaryImage == null)
            {
                break missingId;
            }

            id = ViewIds.secondaryImage;
            View secondaryImage = ViewBindings.findChildViewById(rootView, id);
            if (secondaryImage == null)
            {
                break missingId;
            }

            id = ViewIds.badgeLayout;
            View badgeLayout = ViewBindings.findChildViewById(rootView, id);
            if (badgeLayout == null)
            {
                break missingId;
            }

            // itemRoot and rootView are the same view, once as the holder's root and once as a
            // named field.
            return new ImageItemBinding((RelativeLayout) rootView, rootLayout,
                    (ImageView) primaryImage, (ImageView) secondaryImage,
                    (RelativeLayout) badgeLayout);
        }
        // Example: if secondaryImage is absent, id still holds ViewIds.secondaryImage, and its
        // resource name goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public final RelativeLayout itemRoot;
    @NonNull
    public final ImageView primaryImage;
    @NonNull
    public final ImageView secondaryImage;
    @NonNull
    public final RelativeLayout badgeLayout;
}
