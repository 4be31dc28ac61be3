/*
 * View holder for one backup job card: title, name, size and date texts, a thumbnail, a menu
 * button, a barrier and the card itself. It has no bindable variables, so callers write to the
 * exposed views directly. Two static inflate methods build it from the item_backup_job layout via
 * ViewDataBinding.inflateInternal, and the shorter one supplies the default component from
 * DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.google.android.material.card.MaterialCardView;

public abstract class ItemBackupJobBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final TextView dateText;

  /**
   * Passes the component, root and field count to ViewDataBinding, then stores the eight views in
   * final fields in parameter order.
   */
  protected ItemBackupJobBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView titleText, ImageView thumbnail, ImageButton menuButton,
      MaterialCardView card, TextView nameText, TextView sizeText, TextView dateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.titleText = titleText;
    this.thumbnail = thumbnail;
    this.menuButton = menuButton;
    this.card = card;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.dateText = dateText;
  }

  /**
   * Uses DataBindingUtil's default component and otherwise matches the four-argument inflate.
   */
  @NonNull
  public static ItemBackupJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Whether the card is added to root straight away depends on attachToRoot, which a list adapter
   * would normally pass as false. The cast narrows the general binding returned by
   * inflateInternal.
   */
  @NonNull
  public static ItemBackupJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemBackupJobBinding)ViewDataBinding.<ItemBackupJobBinding>inflateInternal(inflater, R.layout.item_backup_job, root, attachToRoot, component);
  }
}
