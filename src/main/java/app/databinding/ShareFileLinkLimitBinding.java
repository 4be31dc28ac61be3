/*
 * Holds the views of the download-limit section in a file link sharing screen: a limit switch, the
 * limit text, plus and minus labels, a close button, an info icon, three dividers and a barrier.
 * The LinkSharingViewModel and the owning ShareFileLinkDownloadLimitFragment are bindable
 * variables, and each needs a subclass setter. The constructor only stores the views it receives.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.sharing2.LinkSharingViewModel;

import com.talronor.ibard.fragments_v6.disc.files.share.share_file_link.ShareFileLinkDownloadLimitFragment;

public abstract class ShareFileLinkLimitBinding extends ViewDataBinding {

    /**
     * A ConstraintLayout barrier, a helper that positions other views by the edge of the views it
     * references; it draws nothing itself.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final TextView label;

    /**
     * The switch that controls the limit; the plus and minus labels and the limit text sit beside
     * it.
     */
    @NonNull
    public final SwitchCompat limitSwitch;

    @NonNull
    public final TextView limitText;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView minusLabel;

    @NonNull
    public final TextView plusLabel;

    @NonNull
    public final ImageView infoIcon;

    @Bindable
    protected LinkSharingViewModel viewModel;
    @Bindable
    protected ShareFileLinkDownloadLimitFragment fragment;

    /**
     * The argument order must match this parameter list; the three dividers share the type View
     * and could be swapped without a compile error.
     */
    protected ShareFileLinkLimitBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier barrier, ConstraintLayout container, View divider1, View divider2, View divider3,
            TextView label, SwitchCompat limitSwitch, TextView limitText,
            ImageButton closeButton, TextView minusLabel, TextView plusLabel, ImageView infoIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.container = container;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.label = label;
        this.limitSwitch = limitSwitch;
        this.limitText = limitText;
        this.closeButton = closeButton;
        this.minusLabel = minusLabel;
        this.plusLabel = plusLabel;
        this.infoIcon = infoIcon;
    }

    /**
     * Both setters are abstract, and the subclass must store the value and request a rebind before
     * the layout reflects it.
     */
    public abstract void setViewModel(@Nullable LinkSharingViewModel viewModel);

    public abstract void setFragment(@Nullable ShareFileLinkDownloadLimitFragment fragment);
}
