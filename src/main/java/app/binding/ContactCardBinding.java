/*
 * Binds a contact card layout to UserItemBaseBinding. The card holds an icon, a badge, a type
 * icon, an action icon, a check box, a title, a subtitle, a single avatar and a group of three
 * avatars. The constructor maps thirteen slots: the CardView root at 0 and twelve id-mapped views
 * at 1 to 12. It casts each slot into the base constructor in the base's parameter order, then
 * tags the root and requests a first rebind. No variables are bound, so the dirty flag only tracks
 * pending rebinds.
 */
package app.binding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.ViewIds;

import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("all")
@SuppressLint("all")
public class ContactCardBinding extends UserItemBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Each id gets a distinct slot from 1 to 12; adding a view also means raising the count of 13
   * passed to mapBindings, or its slot falls outside the array.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ViewIds.cardIcon, 1);
    sViewsWithIds.put(ViewIds.cardBadge, 2);
    sViewsWithIds.put(ViewIds.cardTypeIcon, 3);
    sViewsWithIds.put(ViewIds.cardCheckBox, 4);
    sViewsWithIds.put(ViewIds.cardActionIcon, 5);
    sViewsWithIds.put(ViewIds.cardAvatar, 6);
    sViewsWithIds.put(ViewIds.cardAvatarGroup, 7);
    sViewsWithIds.put(ViewIds.groupAvatarFirst, 8);
    sViewsWithIds.put(ViewIds.groupAvatarSecond, 9);
    sViewsWithIds.put(ViewIds.groupAvatarThird, 10);
    sViewsWithIds.put(ViewIds.cardTitle, 11);
    sViewsWithIds.put(ViewIds.cardSubtitle, 12);
  }
  // views
  @NonNull
  private final CardView cardView;

  private long mDirtyFlags = -1L;

  public ContactCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ContactCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings
  ) {
    // The casts follow the base constructor's parameter order, not slot order, so the slot numbers
    // here jump around; keep each cast matched to the view id that owns its slot.
    super(bindingComponent, root, 0
      , (CircleImageView) bindings[8]
      , (CircleImageView) bindings[9]
      , (CircleImageView) bindings[10]
      , (CheckBox) bindings[4]
      , (TextView) bindings[12]
      , (ImageView) bindings[1]
      , (ImageView) bindings[3]
      , (TextView) bindings[11]
      , (ImageView) bindings[5]
      , (LinearLayout) bindings[7]
      , (CircleImageView) bindings[6]
      , (ImageView) bindings[2]
      );
    // Slot 0 is the root, as no id in the table maps to 0.
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Any id is accepted as set, with nothing stored.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
      return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
