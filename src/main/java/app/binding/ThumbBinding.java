/*
 * Abstract base that only holds a thumbnail layout's four views (a title, an image, a badge image
 * and a footer) for subclasses to fill through the protected constructor; it offers no inflate
 * method.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ThumbBinding extends ViewDataBinding
{
    protected ThumbBinding(Object component, View root, int localFieldCount,
        TextView title, ImageView image, ImageView badge, TextView footer)
    {
        super(component, root, localFieldCount);
        this.title = title;
        this.image = image;
        this.badge = badge;
        this.footer = footer;
    }

    public final TextView title;
    public final ImageView image;
    public final ImageView badge;
    public final TextView footer;
}
