/*
 * Declares the view references and one bindable fragment variable for a file user details screen.
 * The screen has header and content layouts, title and subtitle texts, email and link texts, back
 * and share buttons, and two divider views. A concrete subclass supplies the views through the
 * protected constructor and implements setFragment, which takes a FileUserDetailsFragment or null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.fragments_v6.disc.files.share.details.FileUserDetailsFragment;

public abstract class FileUserDetailsBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final TextView linkText;
    @NonNull
    public final ImageButton shareButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * The constructor does not set this field, so it is null until subclass code assigns it.
     */
    @Bindable
    protected FileUserDetailsFragment fragment;

    /**
     * Parameters are not in field declaration order. The two layouts come first and the buttons
     * and texts follow. The plain view2 and view3 become dividerTop and dividerBottom, so callers
     * must pass the dividers last, top before bottom.
     */
    protected FileUserDetailsBinding(Object o, View view, int i, ConstraintLayout headerLayout, ConstraintLayout contentLayout, ImageButton backButton, TextView titleText, TextView subtitleText, ImageButton shareButton, TextView emailText, TextView linkText, View view2, View view3) {
        super(o, view, i);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.shareButton = shareButton;
        this.emailText = emailText;
        this.linkText = linkText;
        this.dividerTop = view2;
        this.dividerBottom = view3;
    }

    public abstract void setFragment(@Nullable FileUserDetailsFragment fileUserDetailsFragment);
}
