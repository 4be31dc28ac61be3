/*
 * Abstract binding that exposes 23 views of the share-in-service layout as public final fields.
 * Subclasses receive the view model and fragment through the two abstract setters. Besides the
 * views named below, it exposes layout helpers: an avatar barrier, a separator, top and bottom
 * dividers, a card container, a scroll view, a text input layout, an avatars layout, a permission
 * layout and a share settings label.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceFragment;
import com.talronor.ibard.fragments_v6.disc.files.share.share_in_service.ShareInServiceViewModel;
import com.talronor.v6.fragment.disc.files.share.share_in_service.views.PersonChipEditText;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base binding for the share-in-service screen. It has an owner avatar, six fixed avatar views, a
 * chip input for choosing people, a user list, an empty text and a share button. It holds the view
 * model and the mFragment.
 */
public abstract class ShareInServiceBinding extends ViewDataBinding {
    public final CircleImageView ownerAvatar;
    public final View separator;
    public final LinearLayout avatarsLayout;
    /**
     * The avatars are six separate fields rather than a collection, so code that fills them must
     * address each one by name.
     */
    public final CircleImageView firstAvatar;
    public final TextView shareSettingsTV;
    public final CircleImageView secondAvatar;
    public final CircleImageView thirdAvatar;
    public final CircleImageView fourthAvatar;
    public final CircleImageView fifthAvatar;
    public final CircleImageView sixthAvatar;
    /**
     * A ConstraintLayout Barrier shows nothing itself; it positions other views relative to the
     * views it references.
     */
    public final Barrier avatarsBarrier;
    public final MaterialButton shareButton;
    public final ConstraintLayout rootLayout;
    public final LinearLayout permissionLayout;
    public final CardView cardContainer;
    public final PersonChipEditText chipInput;
    public final TextView hintText;
    public final TextInputLayout inputLayout;
    public final RecyclerView userList;
    public final ScrollView scrollView;
    public final View topDivider;
    public final View bottomDivider;
    public final TextView emptyText;
    /**
     * Both fields are protected and unset in this class; only subclasses assign them.
     */
    protected ShareInServiceViewModel mViewModel;
    protected ShareInServiceFragment mFragment;
    /**
     * The views arrive in the same order as the fields above and are stored as given. Because
     * several arguments share a type, such as the seven CircleImageView values, swapping two of
     * them would still compile but bind the wrong view.
     */
    protected ShareInServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView ownerAvatar, View separator,
            LinearLayout avatarsLayout, CircleImageView firstAvatar, TextView shareSettingsTV, CircleImageView secondAvatar, CircleImageView thirdAvatar,
            CircleImageView fourthAvatar, CircleImageView fifthAvatar, CircleImageView sixthAvatar, Barrier avatarsBarrier,
            MaterialButton shareButton, ConstraintLayout rootLayout, LinearLayout permissionLayout, CardView cardContainer,
            PersonChipEditText chipInput, TextView hintText, TextInputLayout inputLayout, RecyclerView userList, ScrollView scrollView,
            View topDivider, View bottomDivider, TextView emptyText) {
        // The local field count goes to ViewDataBinding unchanged; this class registers no
        // observables itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.ownerAvatar = ownerAvatar;
        this.separator = separator;
        this.avatarsLayout = avatarsLayout;
        this.firstAvatar = firstAvatar;
        this.shareSettingsTV = shareSettingsTV;
        this.secondAvatar = secondAvatar;
        this.thirdAvatar = thirdAvatar;
        this.fourthAvatar = fourthAvatar;
        this.fifthAvatar = fifthAvatar;
        this.sixthAvatar = sixthAvatar;
        this.avatarsBarrier = avatarsBarrier;
        this.shareButton = shareButton;
        this.rootLayout = rootLayout;
        this.permissionLayout = permissionLayout;
        this.cardContainer = cardContainer;
        this.chipInput = chipInput;
        this.hintText = hintText;
        this.inputLayout = inputLayout;
        this.userList = userList;
        this.scrollView = scrollView;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.emptyText = emptyText;
    }

    public abstract void setViewModel(ShareInServiceViewModel mViewModel);

    public abstract void setFragment(ShareInServiceFragment mFragment);
}
