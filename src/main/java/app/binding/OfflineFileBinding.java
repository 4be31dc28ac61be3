/*
 * Declares the data binding for an offline file row. It has eleven view fields covering the file's
 * name, size, icons and actions, plus an OfflineFile variable that a subclass binds through
 * setOfflineFile. inflate runs through inflateInternal, which returns the concrete subclass that
 * fills the fields via the protected constructor.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.v6.repo.db.enitities.OfflineFile;

import app.resources.ResourceIdsH;

public abstract class OfflineFileBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final ImageView btnShareOffline;

    @NonNull
    public final ImageView document;

    @NonNull
    public final LinearLayout documentLayout;

    /**
     * Typed as a plain View, so widget-specific calls need a cast.
     */
    @NonNull
    public final View dot;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView offlineCancel;

    @NonNull
    public final TextView size;

    @NonNull
    public final ImageView syncFile;

    @NonNull
    public final ImageView waitingForStart;

    /**
     * Protected holder for the OfflineFile; nothing in this class writes it.
     */
    protected OfflineFile mOfflineFile;

    /**
     * Parameter order differs from field declaration order: btnShareOffline comes first and dot
     * last. Runs of ImageView parameters mean a swap compiles but binds the wrong view.
     */
    protected OfflineFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull ImageView btnShareOffline, @NonNull LinearLayout actionLayout,
            @NonNull LinearLayout documentLayout, @NonNull TextView fileName,
            @NonNull ImageView document, @NonNull ImageView leftIcon,
            @NonNull ImageView offlineCancel, @NonNull TextView size, @NonNull ImageView syncFile,
            @NonNull ImageView waitingForStart, @NonNull View dot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShareOffline = btnShareOffline;
        this.actionLayout = actionLayout;
        this.documentLayout = documentLayout;
        this.fileName = fileName;
        this.document = document;
        this.leftIcon = leftIcon;
        this.offlineCancel = offlineCancel;
        this.size = size;
        this.syncFile = syncFile;
        this.waitingForStart = waitingForStart;
        this.dot = dot;
    }

    /**
     * Abstract, so the subclass decides how the file is stored and when rebinding is requested.
     */
    public abstract void setOfflineFile(@Nullable OfflineFile offlineFile);

    @NonNull
    public static OfflineFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OfflineFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root and attachToRoot pass through unchanged to inflateInternal.
        return ((OfflineFileBinding)inflateInternal(inflater, ResourceIdsH.resHh0, root, attachToRoot, bindingComponent));
    }
}
