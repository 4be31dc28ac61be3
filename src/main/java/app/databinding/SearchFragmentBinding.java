/*
 * Declares the views of the search layout: three chips and their chip group, then title texts,
 * progress indicators, recycler lists and further texts, in the order the constructor lists them.
 * It also offers two inflate entry points. Both end in ViewDataBinding.inflateInternal with the
 * fragment_search layout, which inflates the layout and returns its binding as this type. The
 * constructor only forwards to ViewDataBinding and stores the references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.ibard.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class SearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Chip chipFirst;

  @NonNull
  public final Chip chipSecond;

  @NonNull
  public final Chip chipThird;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView titleOne;

  @NonNull
  public final TextView titleTwo;

  @NonNull
  public final TextView titleThree;

  @NonNull
  public final CircularProgressIndicator progressOne;

  @NonNull
  public final RecyclerView listOne;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final CircularProgressIndicator progressTwo;

  @NonNull
  public final RecyclerView listTwo;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final CircularProgressIndicator progressThree;

  @NonNull
  public final RecyclerView listThree;

  @NonNull
  public final TextView textSeven;

  /**
   * Twenty views are passed by position, many of them sharing a type, so the order must match the
   * subclass's call exactly.
   */
  protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chipFirst, Chip chipSecond, Chip chipThird, ChipGroup chipGroup, TextView titleOne,
      TextView titleTwo, TextView titleThree, CircularProgressIndicator progressOne,
      RecyclerView listOne, TextView textOne, TextView textTwo, TextView textThree,
      CircularProgressIndicator progressTwo, RecyclerView listTwo, TextView textFour,
      TextView textFive, TextView textSix, CircularProgressIndicator progressThree,
      RecyclerView listThree, TextView textSeven) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipFirst = chipFirst;
    this.chipSecond = chipSecond;
    this.chipThird = chipThird;
    this.chipGroup = chipGroup;
    this.titleOne = titleOne;
    this.titleTwo = titleTwo;
    this.titleThree = titleThree;
    this.progressOne = progressOne;
    this.listOne = listOne;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.progressTwo = progressTwo;
    this.listTwo = listTwo;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.progressThree = progressThree;
    this.listThree = listThree;
    this.textSeven = textSeven;
  }

  /**
   * Uses the default binding component; call the four-argument form to pass a different one.
   */
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set as the default, which may be null,
    // and the four-argument form accepts null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null, and attachToRoot decides whether the inflated layout is added to root or
   * returned detached.
   */
  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument sets what inflateInternal returns, and the layout id fixes which
    // layout is inflated.
    return ViewDataBinding.<SearchFragmentBinding>inflateInternal(inflater, R.layout.fragment_search, root, attachToRoot, component);
  }
}
