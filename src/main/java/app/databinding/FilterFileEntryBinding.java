/*
 * Describes one file row for a filter list: a card with an image, name, date, tag chips, marker
 * area and a coloured rectangle. It has two bindable values, an icon drawable and a file name. The
 * static inflate methods build the row from the filter_file_entry layout through
 * ViewDataBinding.inflateInternal and cast the result to this type. The abstract setters are
 * implemented by the concrete subclass, which pushes the icon into the image and the name into the
 * text.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.google.android.material.chip.ChipGroup;

public abstract class FilterFileEntryBinding extends ViewDataBinding {
  @NonNull
  public final View catRectangle;

  @NonNull
  public final TextView fileDateText;

  @NonNull
  public final LinearLayout fileMarkersContainer;

  @NonNull
  public final CardView itemCardView;

  @NonNull
  public final ImageView fileImage;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final TextView fileNameText;

  /**
   * Drawable shown in the row's image. Set only through setIcon.
   */
  @Bindable
  protected Drawable mIcon;

  /**
   * Text for the file name view. Set through setFileName, and null is allowed.
   */
  @Bindable
  protected String mFileName;

  protected FilterFileEntryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View catRectangle, TextView fileDateText, LinearLayout fileMarkersContainer,
      CardView itemCardView, ImageView fileImage, ChipGroup tagGroup, TextView fileNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.catRectangle = catRectangle;
    this.fileDateText = fileDateText;
    this.fileMarkersContainer = fileMarkersContainer;
    this.itemCardView = itemCardView;
    this.fileImage = fileImage;
    this.tagGroup = tagGroup;
    this.fileNameText = fileNameText;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  public abstract void setFileName(@Nullable String fileName);

  /**
   * Convenience form that uses the default binding component from DataBindingUtil and otherwise
   * behaves like the four-argument version.
   */
  @NonNull
  public static FilterFileEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the row layout. attachToRoot decides whether the new view is added to root
   * immediately. The cast is needed because inflateInternal returns the general binding type.
   */
  @NonNull
  public static FilterFileEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FilterFileEntryBinding)ViewDataBinding.<FilterFileEntryBinding>inflateInternal(inflater, R.layout.filter_file_entry, root, attachToRoot, component);
  }
}
