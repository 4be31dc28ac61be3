/*
 * Fills a file-details screen from a FileLocalModel and routes its share and download buttons to
 * the hosting fragment. executeBindings reads the model's texts, type, folder flag and
 * modification time, turning the folder flag and a positive time into visibility values for
 * several views. Each button gets a PositionClickListener built with this binding and a fixed id,
 * and onItemClick dispatches by that id to the fragment held at click time. Dirty bits for the
 * model, the fragment and a full refresh decide which of these steps a pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.listeners2.PositionClickListener;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.disc.files_details.info.FileInfoFragment;
import com.talronor.v6.fragment.disc.files.model.FileLocalModel;
import com.talronor.v6.tools.FileType2;
import com.talronor.v6.tools.FileViewBindings;
import com.google.android.material.chip.ChipGroup;

public class FragmentFileInfoBinding extends FileInfoBinding implements PositionClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    // Only these three views need id entries; the other slots up to 8 are found by their layout
    // binding tags.
    viewIdMap.put(R.id.tagsLabel, 9);
    viewIdMap.put(R.id.tagsContainer, 10);
    viewIdMap.put(R.id.fileAccessContainer, 11);
  }

  @NonNull
  private final ScrollView rootScroll;

  @NonNull
  private final TextView tagsTitle;

  @NonNull
  private final TextView tagsHint;

  @NonNull
  private final TextView shareButton;

  @NonNull
  private final TextView downloadButton;

  /**
   * Both are created once in the constructor and attached only in the full-refresh pass.
   */
  private final View.OnClickListener shareClickListener;
  private final View.OnClickListener downloadClickListener;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentFileInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots, index 0 through 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
  }
  private FragmentFileInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Seven views go to the parent as typed fields; the share, download, tag title and tag hint
    // views stay private to this class.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[11]
        , (TextView) bindings[4]
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        , (TextView) bindings[3]
        , (ChipGroup) bindings[10]
        , (TextView) bindings[9]
        );
    this.dateText.setTag(null);
    this.downloadButton = (TextView) bindings[8];
    this.downloadButton.setTag(null);
    this.nameText.setTag(null);
    this.ownerText.setTag(null);
    this.rootScroll = (ScrollView) bindings[0];
    this.rootScroll.setTag(null);
    this.shareButton = (TextView) bindings[7];
    this.shareButton.setTag(null);
    this.sizeText.setTag(null);
    this.tagsHint = (TextView) bindings[5];
    this.tagsHint.setTag(null);
    this.tagsTitle = (TextView) bindings[2];
    this.tagsTitle.setTag(null);
    setRootTag(root);
    // Ids 2 and 1 here are the cases onItemClick switches on, so changing one means changing the
    // other.
    this.downloadClickListener = new PositionClickListener(this, 2);
    this.shareClickListener = new PositionClickListener(this, 1);
    // Must come after the listeners exist, since the full pass it queues attaches them.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-refresh bit. It is tested alone for the click listeners and within the
        // 0x5 mask for the model views.
        mDirtyFlags = 0x4L;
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

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      // 25 selects the model and 23 the fragment; unmatched ids return false.
      if (25 == variableId) {
          setFileModel((FileLocalModel) variable);
      }
      else if (23 == variableId) {
          setFragment((FileInfoFragment) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

    @Override
    public void setFileModel(@Nullable FileLocalModel FileModel) {
        this.mFileModel = FileModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable FileInfoFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // The fragment bit 0x2 falls outside both masks in executeBindings, so this rebind
            // updates no views; clicks read mFragment when they happen.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String fileModelAddDateText = null;
    FileType2 fileModelToItem = null;
    boolean fileModelIsFolder = false;
    long fileModelModTime = 0;
    String fileModelModDateText = null;
    String fileModelFormattedSize = null;
    boolean javaLangBooleanFalseJavaLangObjectNullBooleanTrueJavaLangObjectNull = false;
    int fileModelIsFolderViewGONEViewVISIBLE = 0;
    int fileModelModTimeLongZeroViewVISIBLEViewGONE = 0;
    // With a null model every value keeps its default: null texts, not a folder, and time 0.
    FileLocalModel fileModel = mFileModel;

    // 0x5 is the model bit plus the full-refresh bit.
    if ((dirtyFlags & 0x5L) != 0) {

            if (fileModel != null) {
                // read fileModel.addDateText
                fileModelAddDateText = fileModel.getAddDateText();
                // read fileModel.toItem
                fileModelToItem = fileModel.toItem();
                // read fileModel.isFolder
                fileModelIsFolder = fileModel.isFolder();
                // read fileModel.modTime
                fileModelModTime = fileModel.getModTime();
                // read fileModel.modDateText
                fileModelModDateText = fileModel.getModDateText();
                // read fileModel.formattedSize
                fileModelFormattedSize = fileModel.getFormattedSize();
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(fileModelIsFolder) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read fileModel.isFolder ? true : false
            javaLangBooleanFalseJavaLangObjectNullBooleanTrueJavaLangObjectNull = (fileModelIsFolder) ? (true) : (false);
            // read fileModel.isFolder ? View.GONE : View.VISIBLE
            fileModelIsFolderViewGONEViewVISIBLE = ((javaLangBooleanFalseJavaLangObjectNullBooleanTrueJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
            // read fileModel.modTime > 0L
            boolean fileModelModTimeLongZero = (fileModelModTime) > (0L);
            if((dirtyFlags & 0x5L) != 0) {
                if(fileModelModTimeLongZero) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // read fileModel.modTime > 0L ? View.VISIBLE : View.GONE
            fileModelModTimeLongZeroViewVISIBLEViewGONE = ((fileModelModTimeLongZero) ? (View.VISIBLE) : (View.GONE));
    }
    // Worked case: a folder with modTime 0 gets GONE for the owner, tag title, size and tag hint
    // views; a non-folder with modTime 1 gets VISIBLE for all four.
    if ((dirtyFlags & 0x5L) != 0) {
        // Following the getters called above, the name view shows the add-date text, the date view
        // shows the file type label, and the size view shows the modification date text.
        TextViewBindingAdapter.setText(this.nameText, fileModelAddDateText);
        FileViewBindings.setFileTypeLabel(this.dateText, fileModelToItem);
        TextViewBindingAdapter.setText(this.sizeText, fileModelModDateText);
        // sizeText and tagsHint share the modTime > 0 visibility; ownerText and tagsTitle share
        // the not-a-folder visibility.
        this.sizeText.setVisibility(fileModelModTimeLongZeroViewVISIBLEViewGONE);
        TextViewBindingAdapter.setText(this.ownerText, fileModelFormattedSize);
        this.ownerText.setVisibility(fileModelIsFolderViewGONEViewVISIBLE);
        this.tagsTitle.setVisibility(fileModelIsFolderViewGONEViewVISIBLE);
        this.tagsHint.setVisibility(fileModelModTimeLongZeroViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // Attached only in the full pass, since the listener objects never change.
        this.shareButton.setOnClickListener(shareClickListener);
        this.downloadButton.setOnClickListener(downloadClickListener);
    }
  }

    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        FileInfoFragment fragment = mFragment;
        View clickedView = callbackArg_1;

        // The ids match the constructor: 1 for share, 2 for download. With no fragment set, the
        // click is ignored.
        switch(callbackArg_0) {
            case 1: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onShareClick(clickedView);
                }
                break;
            }
            case 2: {
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onDownloadClick(clickedView);
                }
                break;
            }
        }
    }


  /* flag mapping
      0x1L: fileModel
      0x2L: fragment
      0x4L: everything (invalidateAll)
      0x8L / 0x10L: fileModel.isFolder false / true
      0x20L / 0x40L: fileModel.modTime > 0L false / true
    flag mapping end*/
}
