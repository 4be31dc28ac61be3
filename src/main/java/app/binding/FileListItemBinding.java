/*
 * Declares the views of a file list row and the two inflate entry points that build a concrete
 * binding from the row layout. Views are fixed at construction, while the file is kept in mFile
 * and set through the abstract setFile, which a subclass implements. The shorter inflate delegates
 * to the longer one, passing the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.v6.repo.db.enitities.OfflineFile;
import com.google.android.material.card.MaterialCardView;

import app.resources.LayoutIds;

public abstract class FileListItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView date;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageButton moreButton;

  @NonNull
  public final TextView size;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView thumbnail;

  /**
   * The row's bound file. It is protected so a subclass can read it when binding, and Bindable so
   * observers can be told when it changes.
   */
  @Bindable
  protected OfflineFile mFile;

  /**
   * Stores the eleven views passed in by a subclass. The parameter order differs from the field
   * order, so a subclass must pass the views in the order listed here.
   */
  protected FileListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView date, CheckBox checkBox, TextView name, LinearLayout container,
      TextView size, MaterialCardView card, Barrier barrier, ImageButton moreButton,
      ImageView lockIcon, ImageView shareIcon, ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.checkBox = checkBox;
    this.card = card;
    this.date = date;
    this.container = container;
    this.lockIcon = lockIcon;
    this.name = name;
    this.moreButton = moreButton;
    this.size = size;
    this.shareIcon = shareIcon;
    this.thumbnail = thumbnail;
  }

  public abstract void setFile(@Nullable OfflineFile file);

  @NonNull
  public static FileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which can be null if none was ever set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout by its id and returns the binding that the data binding library
    // creates for it. When attachToRoot is true, the row is also added to root.
    return ViewDataBinding.<FileListItemBinding>inflateInternal(inflater, LayoutIds.fileListItem, root, attachToRoot, component);
  }
}
