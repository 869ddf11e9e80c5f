/*
 * Gives the map filter dialog typed, final handles on its close, confirm and reset buttons, its
 * gender and marriage check boxes, an age range slider and its labels. A subclass supplies all
 * twenty views through the protected constructor by position, so adding or reordering one means
 * changing the parameter list and its caller together. inflate builds the binding from the layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.slider.RangeSlider;
import com.zaldebex.global.common_ui.CheckBoxButton;
import resource.LayoutIds;

/**
 * Data-binding base of DialogMapFilterBinding: the views its Impl
 * hands on, in that order, named after their view ids.
 */
public abstract class FilterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final Button btnReset;

  /**
   * Each option is its own CheckBoxButton field with no grouping here, so code reading the filter
   * has to query every box separately.
   */
  @NonNull
  public final CheckBoxButton cbGenderFemale;

  @NonNull
  public final CheckBoxButton cbGenderMale;

  @NonNull
  public final CheckBoxButton cbMarriageC;

  @NonNull
  public final CheckBoxButton cbMarriageD;

  @NonNull
  public final CheckBoxButton cbMarriageE;

  @NonNull
  public final CheckBoxButton cbMarriageF;

  @NonNull
  public final CheckBoxButton cbMarriageJ;

  /**
   * rootLayout is stored like any other view; the root handed to super as _root arrives as a
   * separate argument.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final View divider1;

  /**
   * Nothing in this class links the slider to tvAgeMin and tvAgeMax, so keeping their text in step
   * with its values is up to the caller.
   */
  @NonNull
  public final RangeSlider sliderAge;

  @NonNull
  public final TextView tvAgeMax;

  @NonNull
  public final TextView tvAgeMin;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  protected FilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClose,
      Button btnConfirm,
      Button btnReset,
      CheckBoxButton cbGenderFemale,
      CheckBoxButton cbGenderMale,
      CheckBoxButton cbMarriageC,
      CheckBoxButton cbMarriageD,
      CheckBoxButton cbMarriageE,
      CheckBoxButton cbMarriageF,
      CheckBoxButton cbMarriageJ,
      ConstraintLayout rootLayout,
      ConstraintLayout layoutContainer,
      View divider1,
      RangeSlider sliderAge,
      TextView tvAgeMax,
      TextView tvAgeMin,
      TextView textView4,
      TextView textView5,
      TextView textView6,
      TextView textView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.cbGenderFemale = cbGenderFemale;
    this.cbGenderMale = cbGenderMale;
    this.cbMarriageC = cbMarriageC;
    this.cbMarriageD = cbMarriageD;
    this.cbMarriageE = cbMarriageE;
    this.cbMarriageF = cbMarriageF;
    this.cbMarriageJ = cbMarriageJ;
    this.rootLayout = rootLayout;
    this.layoutContainer = layoutContainer;
    this.divider1 = divider1;
    this.sliderAge = sliderAge;
    this.tvAgeMax = tvAgeMax;
    this.tvAgeMin = tvAgeMin;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  /** Inflates the map filter layout, the sheet FilterBottomSheet shows. */
  public static FilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The cast throws ClassCastException if the binding built for LayoutIds.DIALOG_MAP_FILTER is
    // not a FilterBinding. With attachToRoot true the view is added to root; with false, root only
    // supplies layout parameters.
    return (FilterBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.DIALOG_MAP_FILTER, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
