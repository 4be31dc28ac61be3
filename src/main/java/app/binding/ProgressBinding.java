/*
 * Base binding for the default toolbar layout. Eight views are stored as public fields: a circular
 * progress indicator, a container, a close button, an avatar, three images and a label. It also
 * declares two variables, the main activity and a user name. Subclasses implement the abstract
 * setters and keep the values in the protected fields for their bindings to read.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.talronor.v6.activities.AbstractMainActivity;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProgressBinding extends ViewDataBinding
{
    public static ProgressBinding inflate(LayoutInflater inflater)
    {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ProgressBinding inflate(LayoutInflater inflater, Object component)
    {
        // Inflates without a parent and unattached; the caller places getRoot() itself.
        return (ProgressBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.defaultToolbar, null, false, component);
    }

    protected ProgressBinding(Object component, View root, int localFieldCount,
        CircularProgressIndicator progress, LinearLayout container, ImageButton closeButton,
        CircleImageView avatar, ImageView imageLeft, ImageView imageCenter, ImageView imageRight,
        TextView label)
    {
        super(component, root, localFieldCount);
        this.progress = progress;
        this.container = container;
        this.closeButton = closeButton;
        this.avatar = avatar;
        this.imageLeft = imageLeft;
        this.imageCenter = imageCenter;
        this.imageRight = imageRight;
        this.label = label;
    }

    /**
     * Implementations store the value in the activity field below.
     */
    public abstract void setActivity(AbstractMainActivity activity);
    protected AbstractMainActivity activity;

    /**
     * Implementations store the value in the userName field; null handling is left to them.
     */
    public abstract void setUserName(String userName);
    protected String userName;

    public final CircularProgressIndicator progress;
    public final LinearLayout container;
    public final ImageButton closeButton;
    public final CircleImageView avatar;
    public final ImageView imageLeft;
    public final ImageView imageCenter;
    public final ImageView imageRight;
    public final TextView label;
}
