/*
 * Gives typed access to a members input layout under a root ConstraintLayout: an error text, a
 * FlexboxLayout, a label, an inner ConstraintLayout, an EditText and a spacer text. bind looks up
 * the six children by id in order and returns the binding only when all are found. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.ibard.R;
import com.google.android.flexbox.FlexboxLayout;

public final class MembersInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final FlexboxLayout flexBox;

    @NonNull
    public final TextView labelText;

    /**
     * A child found by id, separate from rootView even though both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final EditText membersInput;

    @NonNull
    public final TextView spaceHolder;

    private MembersInputBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorText,
            @NonNull FlexboxLayout flexBox, @NonNull TextView labelText,
            @NonNull ConstraintLayout mainLayout, @NonNull EditText membersInput,
            @NonNull TextView spaceHolder) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.flexBox = flexBox;
        this.labelText = labelText;
        this.mainLayout = mainLayout;
        this.membersInput = membersInput;
        this.spaceHolder = spaceHolder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MembersInputBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id left at the id just tried, which is
        // what the throw reports.
        missingId: {
            id = R.id.error_TV;
            TextView errorText = ViewBindings.findChildViewById(rootView, id);
            if (errorText == null) {
                break missingId;
            }

            id = R.id.flexBox;
            FlexboxLayout flexBox = ViewBindings.findChildViewById(rootView, id);
            if (flexBox == null) {
                break missingId;
            }

            id = R.id.labelTV;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.mainCL;
            ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            // Example: with the EditText missing, the first four lookups succeed and id is
            // R.id.membersET at the break. spaceHolder is then never looked up.
            id = R.id.membersET;
            EditText membersInput = ViewBindings.findChildViewById(rootView, id);
            if (membersInput == null) {
                break missingId;
            }

            id = R.id.spaceHolder;
            TextView spaceHolder = ViewBindings.findChildViewById(rootView, id);
            if (spaceHolder == null) {
                break missingId;
            }

            // rootView is cast to ConstraintLayout, so a root of another type fails here with
            // ClassCastException.
            return new MembersInputBinding((ConstraintLayout) rootView, errorText, flexBox,
                    labelText, mainLayout, membersInput, spaceHolder);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view always ends in this exception, so callers never receive a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
