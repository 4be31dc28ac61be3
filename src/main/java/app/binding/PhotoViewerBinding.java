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
 * View binding for the photo viewer layout. It holds every required child view, each looked up
 * once by id in bind, so callers use these fields instead of repeated findViewById calls.
 */
public final class PhotoViewerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout bottomButtonsLayout;

    @NonNull
    public final ImageButton buttonNext;

    @NonNull
    public final RelativeLayout buttonNextLayout;

    @NonNull
    public final ImageButton buttonPrevious;

    @NonNull
    public final RelativeLayout toolbarLayout;

    @NonNull
    public final ImageButton buttonRotate;

    @NonNull
    public final RelativeLayout buttonRotateLayout;

    @NonNull
    public final ImageButton buttonShare;

    @NonNull
    public final RelativeLayout buttonShareSettingsLayout;

    @NonNull
    public final ImageButton buttonToggleCrop;

    @NonNull
    public final RelativeLayout buttonToggleLayout;

    @NonNull
    public final ImageButton buttonToggleMirror;

    @NonNull
    public final RelativeLayout buttonToggleMirrorLayout;

    @NonNull
    public final LinearLayout floatingLayout;

    @NonNull
    public final SeekBar lightnessSeekBar;

    @NonNull
    public final PhotoView photoview;

    @NonNull
    public final LinearLayout seekbarLayout;

    @NonNull
    public final TextView txtFileName;

    @NonNull
    public final TextView txtPages;

    @NonNull
    public final SeekBar zoomSeekBar;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * was found.
     */
    private PhotoViewerBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout bottomButtonsLayout, @NonNull TextView txtFileName,
            @NonNull LinearLayout floatingLayout, @NonNull SeekBar zoomSeekBar,
            @NonNull TextView txtPages, @NonNull LinearLayout seekbarLayout,
            @NonNull SeekBar lightnessSeekBar, @NonNull PhotoView photoview,
            @NonNull ImageButton buttonNext, @NonNull ImageButton buttonPrevious,
            @NonNull RelativeLayout buttonNextLayout, @NonNull ImageButton buttonRotate,
            @NonNull RelativeLayout buttonRotateLayout, @NonNull ImageButton buttonToggleMirror,
            @NonNull RelativeLayout buttonToggleMirrorLayout,
            @NonNull ImageButton buttonToggleCrop, @NonNull RelativeLayout buttonToggleLayout,
            @NonNull ImageButton buttonShare,
            @NonNull RelativeLayout buttonShareSettingsLayout,
            @NonNull RelativeLayout toolbarLayout) {
        this.rootView = rootView;
        this.bottomButtonsLayout = bottomButtonsLayout;
        this.txtFileName = txtFileName;
        this.floatingLayout = floatingLayout;
        this.zoomSeekBar = zoomSeekBar;
        this.txtPages = txtPages;
        this.seekbarLayout = seekbarLayout;
        this.lightnessSeekBar = lightnessSeekBar;
        this.photoview = photoview;
        this.buttonNext = buttonNext;
        this.buttonPrevious = buttonPrevious;
        this.buttonNextLayout = buttonNextLayout;
        this.buttonRotate = buttonRotate;
        this.buttonRotateLayout = buttonRotateLayout;
        this.buttonToggleMirror = buttonToggleMirror;
        this.buttonToggleMirrorLayout = buttonToggleMirrorLayout;
        this.buttonToggleCrop = buttonToggleCrop;
        this.buttonToggleLayout = buttonToggleLayout;
        this.buttonShare = buttonShare;
        this.buttonShareSettingsLayout = buttonShareSettingsLayout;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout the binding was created from; bind casts the given root to this
        // type.
        return rootView;
    }

    /**
     * Inflates the photo viewer layout and binds it. If attachToParent is true, a parent is
     * required, because the new root is added to it.
     */
    @NonNull
    public static PhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached makes the call return the layout's own root rather than parent,
        // which is the view bind expects. Parent still supplies the root's layout parameters.
        View root = inflater.inflate(ResourceIdsH.resHC, parent, false);
        if (attachToParent) {
            // Adding the view after inflation has the same effect as inflating with attachToRoot,
            // but the returned view stays the layout root.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child under rootView in a fixed order. The first id not found aborts
     * binding with a NullPointerException naming that id's resource, so no partly filled binding
     * is ever returned.
     */
    @NonNull
    public static PhotoViewerBinding bind(@NonNull View rootView) {
        // The first view that cannot be found aborts binding with its resource name.
        int id;
        // Each lookup breaks out of this block on a miss. Falling through to the return means
        // every view was found, and id always holds the last id tried.
        missingId: {
            id = ResourceIdsG.resGg1;
            LinearLayout bottomButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomButtonsLayout == null) {
                break missingId;
            }

            id = ResourceIdsG.resGG1;
            TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
            if (txtFileName == null) {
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
            TextView txtPages = ViewBindings.findChildViewById(rootView, id);
            if (txtPages == null) {
                break missingId;
            }

            id = ResourceIdsG.resGK1;
            LinearLayout seekbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (seekbarLayout == null) {
                break missingId;
            }

            id = ResourceIdsG.resGL1;
            SeekBar lightnessSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (lightnessSeekBar == null) {
                break missingId;
            }

            id = ResourceIdsG.resGM1;
            PhotoView photoview = ViewBindings.findChildViewById(rootView, id);
            if (photoview == null) {
                break missingId;
            }

            id = ResourceIdsG.resGp4;
            ImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            id = ResourceIdsG.resGq4;
            ImageButton buttonPrevious = ViewBindings.findChildViewById(rootView, id);
            if (buttonPrevious == null) {
                break missingId;
            }

            id = ResourceIdsG.resGr4;
            RelativeLayout buttonNextLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonNextLayout == null) {
                break missingId;
            }

            id = ResourceIdsG.resGs4;
            ImageButton buttonRotate = ViewBindings.findChildViewById(rootView, id);
            if (buttonRotate == null) {
                break missingId;
            }

            id = ResourceIdsG.resGt4;
            RelativeLayout buttonRotateLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonRotateLayout == null) {
                break missingId;
            }

            id = ResourceIdsG.resGu4;
            ImageButton buttonToggleMirror = ViewBindings.findChildViewById(rootView, id);
            if (buttonToggleMirror == null) {
                break missingId;
            }

            id = ResourceIdsG.resGv4;
            RelativeLayout buttonToggleMirrorLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonToggleMirrorLayout == null) {
                break missingId;
            }

            id = ResourceIdsG.resGw4;
            ImageButton buttonToggleCrop = ViewBindings.findChildViewById(rootView, id);
            if (buttonToggleCrop == null) {
                break missingId;
            }

            id = ResourceIdsG.resGx4;
            RelativeLayout buttonToggleLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonToggleLayout == null) {
                break missingId;
            }

            id = ResourceIdsG.resGy4;
            ImageButton buttonShare = ViewBindings.findChildViewById(rootView, id);
            if (buttonShare == null) {
                break missingId;
            }

            id = ResourceIdsG.resGz4;
            RelativeLayout buttonShareSettingsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonShareSettingsLayout == null) {
                break missingId;
            }

            id = ResourceIdsG.resGz5;
            RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            // rootView must be a FrameLayout, or this cast throws ClassCastException even after
            // all lookups have succeeded.
            return new PhotoViewerBinding((FrameLayout) rootView, bottomButtonsLayout,
                    txtFileName, floatingLayout, zoomSeekBar, txtPages, seekbarLayout,
                    lightnessSeekBar, photoview, buttonNext, buttonPrevious, buttonNextLayout,
                    buttonRotate, buttonRotateLayout, buttonToggleMirror,
                    buttonToggleMirrorLayout, buttonToggleCrop, buttonToggleLayout, buttonShare,
                    buttonShareSettingsLayout, toolbarLayout);
        }
        // Reached only through a break, so id is the view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
