/*
 * Declares the data binding for a profile editing layout: a photo, a nickname input, a
 * notification checkbox, labels, and save and cancel text views, all reached through public
 * fields. There is no bound variable at this level. inflate passes a null parent and no
 * attachment, so the caller places the returned root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.ResourceIdsH;

public abstract class ProfileEditBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkboxNotification;

    @NonNull
    public final TextView cropCombinedOverlayCancel;

    @NonNull
    public final TextInputEditText editNickname;

    @NonNull
    public final CircleImageView imgPhoto;

    @NonNull
    public final TextView labelName;

    @NonNull
    public final TextView labelTagName;

    @NonNull
    public final TextInputLayout nicknameLayout;

    @NonNull
    public final TextView nicknameText;

    @NonNull
    public final TextView nicknameText1;

    @NonNull
    public final TextView nicknameText2;

    /**
     * A field of this class holding a ConstraintLayout from the layout, separate from the getRoot
     * method inherited from ViewDataBinding.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView txtSave;

    @NonNull
    public final TextView txtName;

    /**
     * Parameters follow the field declaration order. Eight of them are TextView, so a subclass
     * that swaps two compiles but wires the wrong view.
     */
    protected ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull CheckBox checkboxNotification,
            @NonNull TextView cropCombinedOverlayCancel,
            @NonNull TextInputEditText editNickname,
            @NonNull CircleImageView imgPhoto,
            @NonNull TextView labelName, @NonNull TextView labelTagName,
            @NonNull TextInputLayout nicknameLayout, @NonNull TextView nicknameText,
            @NonNull TextView nicknameText1, @NonNull TextView nicknameText2,
            @NonNull ConstraintLayout root, @NonNull TextView txtSave, @NonNull TextView txtName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkboxNotification = checkboxNotification;
        this.cropCombinedOverlayCancel = cropCombinedOverlayCancel;
        this.editNickname = editNickname;
        this.imgPhoto = imgPhoto;
        this.labelName = labelName;
        this.labelTagName = labelTagName;
        this.nicknameLayout = nicknameLayout;
        this.nicknameText = nicknameText;
        this.nicknameText1 = nicknameText1;
        this.nicknameText2 = nicknameText2;
        this.root = root;
        this.txtSave = txtSave;
        this.txtName = txtName;
    }

    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProfileEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object bindingComponent) {
        // Null parent and attachToRoot false: the root is returned unattached, without container
        // layout params.
        return ((ProfileEditBinding)inflateInternal(inflater, ResourceIdsH.resHn, null, false, bindingComponent));
    }
}
