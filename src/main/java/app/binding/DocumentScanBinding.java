/*
 * Declares typed references to the document scan screen's views and inflates that layout through
 * inflateInternal. The views include constraint-layout panels, a custom scan image view, toolbar
 * buttons, a progress bar and an overlay. Unlike the other abstract bindings here, it declares no
 * bound variable or setter, so it only exposes views and leaves any binding to the concrete
 * subclass. Both inflate overloads pass container and attachToParent straight through.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.talronor.v6.documentscanner.VImageView2;

public abstract class DocumentScanBinding extends ViewDataBinding {

    public final Barrier barrier;
    public final ConstraintLayout topPanel;
    public final ConstraintLayout middlePanel;
    public final ConstraintLayout bottomPanel;
    public final ConstraintLayout contentPanel;
    public final VImageView2 scanImageView;
    public final RelativeLayout toolbarLayout;
    public final ProgressBar progressBar;
    public final ImageButton backButton;
    public final ImageButton nextButton;
    public final FrameLayout overlayLayout;
    public final ImageView overlayIcon;
    public final CardView cardView;
    public final TextView pageCountText;
    public final ImageView thumbnailImage;
    public final ImageView statusIcon;

    /**
     * Arguments come in this constructor's order, not the field order. Several share a type (four
     * ConstraintLayouts, two ImageButtons, several ImageViews), so swapping backButton and
     * nextButton, for example, compiles yet wires the wrong view.
     */
    protected DocumentScanBinding(Object bindingComponent, View root, int localFieldCount, Barrier barrier,
                             ConstraintLayout topPanel, ConstraintLayout middlePanel, ConstraintLayout bottomPanel,
                             ImageView thumbnailImage, TextView pageCountText, ConstraintLayout contentPanel,
                             ImageView statusIcon, VImageView2 scanImageView, RelativeLayout toolbarLayout,
                             ProgressBar progressBar, ImageButton backButton, ImageButton nextButton,
                             FrameLayout overlayLayout, ImageView overlayIcon, CardView cardView) {

        super(bindingComponent, root, localFieldCount);

        this.barrier = barrier;
        this.topPanel = topPanel;
        this.middlePanel = middlePanel;
        this.bottomPanel = bottomPanel;
        this.thumbnailImage = thumbnailImage;
        this.pageCountText = pageCountText;
        this.contentPanel = contentPanel;
        this.statusIcon = statusIcon;
        this.scanImageView = scanImageView;
        this.toolbarLayout = toolbarLayout;
        this.progressBar = progressBar;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.overlayLayout = overlayLayout;
        this.overlayIcon = overlayIcon;
        this.cardView = cardView;
    }

    /**
     * Uses the default binding component; the four-argument overload lets a caller supply its own
     * component for custom binding adapters.
     */
    public static DocumentScanBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static DocumentScanBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent, Object bindingComponent) {
        // When attachToParent is false, container only supplies layout parameters and the root is
        // returned unattached.
        return (DocumentScanBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.documentScan, container, attachToParent, bindingComponent);
    }
}
