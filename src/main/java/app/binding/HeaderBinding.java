/*
 * Base binding for a header layout with three text views, which subclasses fill through the
 * protected constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

public abstract class HeaderBinding extends ViewDataBinding
{
    public static HeaderBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HeaderBinding inflate(LayoutInflater inflater, Object component)
    {
        // Always inflates without a parent and unattached, so the caller must add getRoot() to a
        // container itself and no container layout parameters apply at inflation.
        return (HeaderBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.header, null, false, component);
    }

    protected HeaderBinding(Object component, View root, int localFieldCount,
        TextView title, TextView subtitle, TextView caption)
    {
        super(component, root, localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.caption = caption;
    }

    public final TextView title;
    public final TextView subtitle;
    public final TextView caption;
}
