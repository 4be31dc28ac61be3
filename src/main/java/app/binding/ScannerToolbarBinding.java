/*
 * Binds the scanner toolbar layout with plain view binding, which involves no data, flags or
 * rebinds. inflate loads the layout and hands the root to bind. bind looks up six required child
 * views by ID and stops at the first missing one. The resulting object holds the root FrameLayout
 * and those six views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIdsG;
import app.resources.ResourceIdsH;

import com.talronor.v6.ibardcore.documentscanner.scanner.customviews.VImageView;

public final class ScannerToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to FrameLayout, so a layout with another root type
   * throws ClassCastException.
   */
  private final FrameLayout rootView;

  public final RelativeLayout headerLayout;

  public final LinearLayout contentLayout;

  public final VImageView previewImage;

  public final ImageButton backButton;

  public final ImageButton doneButton;

  public final RelativeLayout footerLayout;

  private ScannerToolbarBinding(FrameLayout rootView,
      RelativeLayout headerLayout, LinearLayout contentLayout,
      VImageView previewImage, ImageButton backButton,
      ImageButton doneButton, RelativeLayout footerLayout) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.previewImage = previewImage;
    this.backButton = backButton;
    this.doneButton = doneButton;
    this.footerLayout = footerLayout;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ScannerToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false and then added by hand, so root stays the inflated view
    // rather than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(ResourceIdsH.scanner_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScannerToolbarBinding bind(View rootView) {
    // 依次查找必需的子视图，缺少任何一个时跳出并抛出异常
    int id;
    // A labelled block serves as a shared failure exit. Each lookup sets id first, so after a
    // break id names the view that was missing.
    missingId: {
      id = ResourceIdsG.header_layout;
      // findChildViewById searches the root's child views and their subtrees, not the root itself.
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIdsG.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIdsG.preview_image;
      VImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = ResourceIdsG.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = ResourceIdsG.done_button;
      ImageButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = ResourceIdsG.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Reached only when all six lookups returned a view.
      return new ScannerToolbarBinding((FrameLayout) rootView, headerLayout, contentLayout,
          previewImage, backButton, doneButton, footerLayout);
    }
    // getResourceName turns the id into its full resource name for the message. An id with no
    // resource name would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
