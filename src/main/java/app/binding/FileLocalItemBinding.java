/*
 * Abstract binding for a local file list item, exposing its views as final fields and holding a
 * protected FileLocalModel set through setFile. Unlike the menu bindings, its inflate methods take
 * a parent and an attachToRoot flag. This lets the item be inflated against a container while the
 * caller chooses whether to add it right away.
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

import com.talronor.v6.fragment.disc.files.model.FileLocalModel;

public abstract class FileLocalItemBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout itemLayout;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final Barrier barrier;
    @NonNull
    public final ImageButton menuButton;
    @NonNull
    public final ImageView icon;
    /**
     * Null until setFile is called. The abstract setter leaves it to the subclass how the model
     * reaches the views.
     */
    protected FileLocalModel file;

    protected FileLocalItemBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBox, TextView nameText, LinearLayout itemLayout, TextView detailText, Barrier barrier, ImageButton menuButton, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.itemLayout = itemLayout;
        this.detailText = detailText;
        this.barrier = barrier;
        this.menuButton = menuButton;
        this.icon = icon;
    }

    public abstract void setFile(@Nullable FileLocalModel file);

    @NonNull
    public static FileLocalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FileLocalItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent, when given, supplies layout parameters. With attachToRoot true, the inflated
        // root is also added to that parent.
        return (FileLocalItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.fileLocalItem, root, attachToRoot, component);
    }

}
