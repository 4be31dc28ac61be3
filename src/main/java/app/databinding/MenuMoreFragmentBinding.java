package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.fragments_v6.disc.DiscInfoObservable;
import com.talronor.ibard.fragments_v6.disc.DiscViewModel;
import com.talronor.ibard.fragments_v6.more.MenuMoreFragment;

public abstract class MenuMoreFragmentBinding extends ViewDataBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * progressBar is a Material CircularProgressIndicator, while storageProgress below is a plain
     * android ProgressBar; they are separate views.
     */
    public final com.google.android.material.progressindicator.CircularProgressIndicator progressBar;
    public final android.widget.TextView nameText;
    /**
     * avatarImage uses the CircleImageView type from the de.hdodenhof library rather than a
     * framework ImageView.
     */
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    public final android.widget.TextView usernameText;
    public final android.widget.LinearLayout errorLayout;
    public final android.widget.LinearLayout logoutLayout;
    public final android.widget.TextView buildDateText;
    public final android.widget.TextView copyrightText;
    public final android.widget.LinearLayout storageLayout;
    public final android.widget.LinearLayout loadingLayout;
    public final android.widget.TextView transferTextView;
    public final android.widget.ProgressBar storageProgress;
    public final android.widget.TextView storagePercentText;
    /**
     * Typed as TextView despite the Layout suffix, so only TextView methods are available on it.
     */
    public final android.widget.TextView settingsLayout;
    public final android.widget.ImageView arrowImage;
    public final android.widget.ImageView iconImage;
    public final androidx.constraintlayout.widget.ConstraintLayout notificationLayout;
    public final android.widget.LinearLayout refreshLayout;
    /**
     * Note the pairing: mActionHandler holds a DiscViewModel and mViewModel holds a
     * DiscInfoObservable, the same types that setActionHandler and setViewModel take.
     */
    protected DiscViewModel mActionHandler;
    protected DiscInfoObservable mViewModel;
    protected MenuMoreFragment mFragment;

    /**
     * Nineteen view arguments follow the three ViewDataBinding ones. Their order must match the
     * subclass's call, because several share a type and a swap would compile but bind the wrong
     * view.
     */
    protected MenuMoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , com.google.android.material.progressindicator.CircularProgressIndicator progressBar
            , android.widget.TextView nameText
            , de.hdodenhof.circleimageview.CircleImageView avatarImage
            , android.widget.TextView usernameText
            , android.widget.LinearLayout errorLayout
            , android.widget.LinearLayout logoutLayout
            , android.widget.TextView buildDateText
            , android.widget.TextView copyrightText
            , android.widget.LinearLayout storageLayout
            , android.widget.LinearLayout loadingLayout
            , android.widget.TextView transferTextView
            , android.widget.ProgressBar storageProgress
            , android.widget.TextView storagePercentText
            , android.widget.TextView settingsLayout
            , android.widget.ImageView arrowImage
            , android.widget.ImageView iconImage
            , androidx.constraintlayout.widget.ConstraintLayout notificationLayout
            , android.widget.LinearLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.usernameText = usernameText;
        this.errorLayout = errorLayout;
        this.logoutLayout = logoutLayout;
        this.buildDateText = buildDateText;
        this.copyrightText = copyrightText;
        this.storageLayout = storageLayout;
        this.loadingLayout = loadingLayout;
        this.transferTextView = transferTextView;
        this.storageProgress = storageProgress;
        this.storagePercentText = storagePercentText;
        this.settingsLayout = settingsLayout;
        this.arrowImage = arrowImage;
        this.iconImage = iconImage;
        this.notificationLayout = notificationLayout;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(DiscInfoObservable viewModel);

    public abstract void setFragment(MenuMoreFragment Fragment);

    public abstract void setActionHandler(DiscViewModel actionHandler);
}
