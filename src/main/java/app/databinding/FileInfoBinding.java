/*
 * Abstract data-binding holder for a file details info screen. It keeps final references to the
 * name, size, date, owner and path text views, and to a tag chip group and its container. It
 * declares two bindable variables, a FileInfoFragment and a FileLocalModel, which a concrete
 * subclass receives through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.fragments_v6.disc.files_details.info.FileInfoFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.google.android.material.chip.ChipGroup;

public abstract class FileInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView ownerText;

  @NonNull
  public final ChipGroup tagGroup;

  @NonNull
  public final TextView pathText;

  @Bindable
  protected FileInfoFragment mFragment;

  @Bindable
  protected FileLocalModel mFileModel;

  /**
   * Five TextView parameters sit side by side, so swapping two of them in a subclass call compiles
   * yet wires the wrong view; keep this order.
   */
  protected FileInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout tagsContainer, TextView nameText, TextView sizeText, TextView dateText,
      TextView ownerText, ChipGroup tagGroup, TextView pathText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagsContainer = tagsContainer;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.dateText = dateText;
    this.ownerText = ownerText;
    this.tagGroup = tagGroup;
    this.pathText = pathText;
  }

  public abstract void setFragment(@Nullable FileInfoFragment mFragment);

  public abstract void setFileModel(@Nullable FileLocalModel mFileModel);
}
