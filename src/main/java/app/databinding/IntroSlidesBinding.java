/*
 * Drives an intro slideshow: the view model's position LiveData picks an entry from its slide
 * list. That slide's image, title and text fill the screen, and the dot indicator shows the same
 * index. Both the next and skip buttons call navigateToLogin on the fragment. Setters and the
 * LiveData observer OR bits into mDirtyFlags and request a rebind. executeBindings takes and
 * clears them under the lock, rereads the slide when bit 0x1, 0x4 or 0x8 is set, and attaches the
 * click listeners only on bit 0x8.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talronor.ibard.R;
import com.talronor.ibard.fragments_v6.intro.IntroSlide;
import com.talronor.ibard.fragments_v6.intro.IntroSlidesViewModel;

import app.listeners2.PositionClickListener;

public class IntroSlidesBinding extends IntroSlidesFragmentBinding implements PositionClickListener.ClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Slots 7 to 9 are views with IDs but no expressions; slots 1 to 6 are the bound views and
    // slot 0 is the root.
    sViewsWithIds.put(R.id.appTitleTV, 7);
    sViewsWithIds.put(R.id.tst_indicator_TV, 8);
    sViewsWithIds.put(R.id.centerGuideline, 9);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  // listeners
  private final android.view.View.OnClickListener mCallback2;
  private final android.view.View.OnClickListener mCallback1;

  public IntroSlidesBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 slots, indexes 0 to 9.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private IntroSlidesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field: slot 0, the position LiveData registered in executeBindings.
    super(bindingComponent, root, 1
      , (android.widget.TextView) bindings[7]
      , (androidx.constraintlayout.widget.Guideline) bindings[9]
      , (com.talronor.ibard.custom_views.DotIndicator) bindings[4]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.widget.TextView) bindings[2]
      , (com.google.android.material.button.MaterialButton) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[8]
      );
    this.dotIndicator.setTag(null);
    this.image.setTag(null);
    this.description.setTag(null);
    this.subtitle.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.nextButton.setTag(null);
    this.skipButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback2 = new PositionClickListener(this, 2);
    mCallback1 = new PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 0x8 falls in mask 0xd and is the only bit that attaches the listeners, so the first
        // pass does both.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags == 0)
          return false;
    }
    return true;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Unknown ids return false and change nothing.
      if (23 == variableId) {
          setFragment((com.talronor.ibard.fragments_v6.intro.IntroSlidesFragment) variable);
      }
      else if (42 == variableId) {
          setViewModel((com.talronor.ibard.fragments_v6.intro.IntroSlidesViewModel) variable);
      }
      else {
          variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable com.talronor.ibard.fragments_v6.intro.IntroSlidesFragment Fragment) {
    this.fragment = Fragment;
    synchronized(this) {
        // Bit 0x2 is in no mask, so a new fragment refreshes no view; clicks read the field when
        // they happen.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable com.talronor.ibard.fragments_v6.intro.IntroSlidesViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        // Bit 0x4 is in mask 0xd, so a new view model rereads position and slides and moves the
        // slot 0 observer.
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(42);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Only local field 0, the position LiveData, is observed; other ids return false.
            return onChangeViewModelIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelIndex, int fieldId) {
      // Only fieldId 0 marks the slide dirty.
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x1L;
          }
          return true;
      }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
        // Taking and clearing under the lock keeps bits set during this pass for the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    IntroSlidesViewModel viewModel = this.viewModel;
    int viewModelIndexInt1 = 0;
    android.graphics.drawable.Drawable viewModelSlidesGetIndexImage = null;
    java.lang.String viewModelSlidesGetIndexTitle = null;
    java.lang.String viewModelSlidesGetIndexText = null;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelIndex = null;
    java.util.List<IntroSlide> viewModelSlides = null;
    IntroSlide viewModelSlidesGetIndex = null;

    // Mask 0xd is 0x1 | 0x4 | 0x8. Example: the LiveData moves from 0 to 2, onChangeViewModelIndex
    // sets 0x1, 0x1 & 0xd is nonzero, and slide 2 is read while the listeners stay as they are.
    if ((dirtyFlags & 0xdL) != 0) {



                // read viewModel.index and viewModel.slides
                if (viewModel != null) {
                    // getPosition supplies what the flag map calls viewModel.index.
                    viewModelIndex = viewModel.getPosition();
                    viewModelSlides = viewModel.getSlides();
                }
            // Called even with null, so slot 0 always follows the current view model.
            updateLiveDataRegistration(0, viewModelIndex);


                // read viewModel.index.get()
                viewModelIndexInt1 = safeUnbox(viewModelIndex != null ? viewModelIndex.getValue() : null);


                // read viewModel.slides.get(viewModel.index.get())
                if (viewModelSlides != null) {
                    // The index must lie in 0 to size minus 1; List.get throws otherwise,
                    // including on an empty list.
                    viewModelSlidesGetIndex = viewModelSlides.get(viewModelIndexInt1);
                }
            // A null slide, or a null slide list, leaves image, title and text null and clears
            // them on screen.
            if (viewModelSlidesGetIndex != null) {


                    // read viewModel.slides.get(viewModel.index.get()).title
                    viewModelSlidesGetIndexTitle = viewModelSlidesGetIndex.getTitle();
                    // read viewModel.slides.get(viewModel.index.get()).text
                    viewModelSlidesGetIndexText = viewModelSlidesGetIndex.getText();
                    // read viewModel.slides.get(viewModel.index.get()).image
                    viewModelSlidesGetIndexImage = viewModelSlidesGetIndex.getIcon();
            }
        }
    if ((dirtyFlags & 0xdL) != 0) {

        // The indicator receives the index even when no slide was found.
        this.dotIndicator.setSelected(viewModelIndexInt1);
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image, viewModelSlidesGetIndexImage);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.description, viewModelSlidesGetIndexText);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelSlidesGetIndexTitle);
    }
    // Set only when 0x8 is present, which invalidateAll provides.
    if ((dirtyFlags & 0x8L) != 0) {

        this.nextButton.setOnClickListener(mCallback1);
        this.skipButton.setOnClickListener(mCallback2);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // Both ids run the same call, so next and skip behave alike.
    switch(sourceId) {
      case 2: {
        // fragment.navigateToLogin()
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.talronor.ibard.fragments_v6.intro.IntroSlidesFragment fragment = this.fragment;



        fragmentJavaLangObjectNull = (fragment) != (null);
        // With no fragment set, the click does nothing.
        if (fragmentJavaLangObjectNull) {


            fragment.navigateToLogin();
        }
        break;
      }
      case 1: {
        // fragment.navigateToLogin()
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.talronor.ibard.fragments_v6.intro.IntroSlidesFragment fragment = this.fragment;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


            fragment.navigateToLogin();
        }
        break;
      }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.index
      flag 1 (0x2L): fragment
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
