/*
 * Builds a view binding for a photo viewer screen whose root is a FrameLayout. inflate creates the
 * layout, and bind looks up twenty child views by id, one after another, before building the
 * immutable holder. No data is bound and no state is shared; callers read the public view fields
 * and getRoot. A lookup that returns null stops the sequence and throws, so a returned binding has
 * every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;

import app.resources.ResourceIdsG;
import app.resources.ResourceIdsH;

/**
 * Final, with a private constructor, so bind is the only way to obtain an instance.
 */
public final class PhotoViewerBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, typed as the FrameLayout that the layout's
     * root must be.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final ImageButton nextButton;

    @NonNull
    public final RelativeLayout buttonNextLayout;

    @NonNull
    public final ImageButton previousButton;

    @NonNull
    public final RelativeLayout toolbarLayout;

    @NonNull
    public final ImageButton rotateButton;

    @NonNull
    public final RelativeLayout rotateLayout;

    @NonNull
    public final ImageButton shareButton;

    @NonNull
    public final RelativeLayout shareLayout;

    @NonNull
    public final ImageButton cropButton;

    @NonNull
    public final RelativeLayout buttonToggleLayout;

    @NonNull
    public final ImageButton flipButton;

    @NonNull
    public final RelativeLayout flipLayout;

    @NonNull
    public final LinearLayout floatingLayout;

    @NonNull
    public final SeekBar brightnessSeekBar;

    @NonNull
    public final PhotoView photoView;

    @NonNull
    public final LinearLayout seekbarLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView pageCountText;

    @NonNull
    public final SeekBar zoomSeekBar;

    /**
     * Parameter order differs from field declaration order. The single call in bind passes
     * arguments positionally, so both lists must change together when a view is added or removed.
     */
    private PhotoViewerBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout footerLayout, @NonNull TextView titleText,
            @NonNull LinearLayout floatingLayout, @NonNull SeekBar zoomSeekBar,
            @NonNull TextView pageCountText, @NonNull LinearLayout seekbarLayout,
            @NonNull SeekBar brightnessSeekBar, @NonNull PhotoView photoView,
            @NonNull ImageButton nextButton, @NonNull ImageButton previousButton,
            @NonNull RelativeLayout buttonNextLayout, @NonNull ImageButton rotateButton,
            @NonNull RelativeLayout rotateLayout, @NonNull ImageButton flipButton,
            @NonNull RelativeLayout flipLayout,
            @NonNull ImageButton cropButton, @NonNull RelativeLayout buttonToggleLayout,
            @NonNull ImageButton shareButton,
            @NonNull RelativeLayout shareLayout,
            @NonNull RelativeLayout toolbarLayout) {
        this.rootView = rootView;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.floatingLayout = floatingLayout;
        this.zoomSeekBar = zoomSeekBar;
        this.pageCountText = pageCountText;
        this.seekbarLayout = seekbarLayout;
        this.brightnessSeekBar = brightnessSeekBar;
        this.photoView = photoView;
        this.nextButton = nextButton;
        this.previousButton = previousButton;
        this.buttonNextLayout = buttonNextLayout;
        this.rotateButton = rotateButton;
        this.rotateLayout = rotateLayout;
        this.flipButton = flipButton;
        this.flipLayout = flipLayout;
        this.cropButton = cropButton;
        this.buttonToggleLayout = buttonToggleLayout;
        this.shareButton = shareButton;
        this.shareLayout = shareLayout;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same root view the binding was built from in bind.
        return rootView;
    }

    @NonNull
    public static PhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes the parent so the root gets layout params from it, but inflates unattached and
        // adds the view afterwards. With attachToParent true, a null parent makes parent.addView
        // throw a NullPointerException.
        View root = inflater.inflate(ResourceIdsH.resHC, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Lookup and validation live in bind, so inflate and bind reject a layout with a missing
        // view in the same way.
        return bind(root);
    }

    @NonNull
    public static PhotoViewerBinding bind(@NonNull View rootView) {
        // The first view that cannot be found aborts binding with its resource name.
        int id;
        // Each break leaves this labelled block and falls through to the error path below it. The
        // success path returns from inside, so the code after the block runs only after a failed
        // lookup.
        missingId: {
            id = ResourceIdsG.resGg1;
            // findChildViewById searches the descendants of rootView, and the result type is
            // inferred from the variable. A view of another class under this id fails with
            // ClassCastException rather than reaching the null check.
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // Checks run in the order written here. With footerLayout and titleText both missing,
            // only footerLayout is reported.
            id = ResourceIdsG.resGG1;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = ResourceIdsG.resGH1;
            LinearLayout floatingLayout = ViewBindings.findChildViewById(rootView, id);
            if (floatingLayout == null) {
                break missingId;
            }

            id = ResourceIdsG.resGI1;
            SeekBar zoomSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (zoomSeekBar == null) {
                break missingId;
            }

            id = ResourceIdsG.resGJ1;
            TextView pageCountText = ViewBindings.findChildViewById(rootView, id);
            if (pageCountText == null) {
                break missingId;
            }

            id = ResourceIdsG.resGK1;
            LinearLayout seekbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (seekbarLayout == null) {
                break missingId;
            }

            id = ResourceIdsG.resGL1;
            SeekBar brightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (brightnessSeekBar == null) {
                break missingId;
            }

            // The layout must declare the PhotoView class under this id, or the assignment cast
            // fails.
            id = ResourceIdsG.resGM1;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break missingId;
            }

            // nextButton and previousButton are both looked up before buttonNextLayout. The
            // rotate, flip, crop and share buttons are each followed by their own RelativeLayout.
            id = ResourceIdsG.resGp4;
            ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = ResourceIdsG.resGq4;
            ImageButton previousButton = ViewBindings.findChildViewById(rootView, id);
            if (previousButton == null) {
                break missingId;
            }

            id = ResourceIdsG.resGr4;
            RelativeLayout buttonNextLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonNextLayout == null) {
                break missingId;
            }

            id = ResourceIdsG.resGs4;
            ImageButton rotateButton = ViewBindings.findChildViewById(rootView, id);
            if (rotateButton == null) {
                break missingId;
            }

            id = ResourceIdsG.resGt4;
            RelativeLayout rotateLayout = ViewBindings.findChildViewById(rootView, id);
            if (rotateLayout == null) {
                break missingId;
            }

            id = ResourceIdsG.resGu4;
            ImageButton flipButton = ViewBindings.findChildViewById(rootView, id);
            if (flipButton == null) {
                break missingId;
            }

            id = ResourceIdsG.resGv4;
            RelativeLayout flipLayout = ViewBindings.findChildViewById(rootView, id);
            if (flipLayout == null) {
                break missingId;
            }

            id = ResourceIdsG.resGw4;
            ImageButton cropButton = ViewBindings.findChildViewById(rootView, id);
            if (cropButton == null) {
                break missingId;
            }

            id = ResourceIdsG.resGx4;
            RelativeLayout buttonToggleLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonToggleLayout == null) {
                break missingId;
            }

            id = ResourceIdsG.resGy4;
            ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = ResourceIdsG.resGz4;
            RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
            if (shareLayout == null) {
                break missingId;
            }

            // toolbarLayout is the last lookup; reaching the return below means all twenty views
            // were found.
            id = ResourceIdsG.resGz5;
            RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            // The cast assumes the inflated root is a FrameLayout. Any other root class throws
            // ClassCastException here, after all the children were found.
            return new PhotoViewerBinding((FrameLayout) rootView, footerLayout,
                    titleText, floatingLayout, zoomSeekBar, pageCountText, seekbarLayout,
                    brightnessSeekBar, photoView, nextButton, previousButton, buttonNextLayout,
                    rotateButton, rotateLayout, flipButton,
                    flipLayout, cropButton, buttonToggleLayout, shareButton,
                    shareLayout, toolbarLayout);
        }
        // Reached only through a break, so id belongs to the failing lookup, and getResourceName
        // turns it into the full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException, so callers of inflate or bind are not forced to
        // declare or catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
