/*
 * Holds the views of an intro slide screen, including a dot indicator, an image, the title texts
 * and the next, skip and done controls. It also declares two bindable variables, the owning
 * IntroSlidesFragment and its IntroSlidesViewModel. Subclasses must implement the setters for both
 * variables. The constructor only stores each view it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.custom_views.DotIndicator;
import com.talronor.ibard.fragments_v6.intro.IntroSlidesFragment;
import com.talronor.ibard.fragments_v6.intro.IntroSlidesViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class IntroSlidesFragmentBinding extends ViewDataBinding {

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView doneText;

    @NonNull
    public final DotIndicator dotIndicator;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView image;

    @NonNull
    public final MaterialButton nextButton;

    @NonNull
    public final TextView skipButton;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView titleText;

    /**
     * The fragment is bindable so that layout expressions can call back into it.
     */
    @Bindable
    protected IntroSlidesFragment fragment;

    @Bindable
    protected IntroSlidesViewModel viewModel;

    /**
     * Several parameters share the type TextView, and their order differs from the field order, so
     * callers must match each argument to its parameter name.
     */
    protected IntroSlidesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView description, Guideline guideline, DotIndicator dotIndicator, ImageView image,
            TextView doneText, TextView subtitle, MaterialButton nextButton, TextView skipButton,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.description = description;
        this.doneText = doneText;
        this.dotIndicator = dotIndicator;
        this.guideline = guideline;
        this.image = image;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.subtitle = subtitle;
        this.titleText = titleText;
    }

    /**
     * Implementations are expected to store the value and schedule a rebind.
     */
    public abstract void setFragment(@Nullable IntroSlidesFragment fragment);

    public abstract void setViewModel(@Nullable IntroSlidesViewModel viewModel);
}
