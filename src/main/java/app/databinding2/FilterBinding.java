package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.slider.RangeSlider;
import com.zaldebex.global.common_ui.CheckBoxButton;

/**
 * Data-binding base of DialogMapFilterBinding, absent from the first commit: the views its Impl
 * hands on, in that order, named after their view ids.
 */
public abstract class FilterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final CheckBoxButton checkBoxButton1;

  @NonNull
  public final CheckBoxButton checkBoxButton2;

  @NonNull
  public final CheckBoxButton checkBoxButton3;

  @NonNull
  public final CheckBoxButton checkBoxButton4;

  @NonNull
  public final CheckBoxButton checkBoxButton5;

  @NonNull
  public final CheckBoxButton checkBoxButton6;

  @NonNull
  public final CheckBoxButton checkBoxButton7;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout container2;

  @NonNull
  public final View divider1;

  @NonNull
  public final RangeSlider rangeSlider1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  protected FilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon,
      Button applyButton,
      Button resetButton,
      CheckBoxButton checkBoxButton1,
      CheckBoxButton checkBoxButton2,
      CheckBoxButton checkBoxButton3,
      CheckBoxButton checkBoxButton4,
      CheckBoxButton checkBoxButton5,
      CheckBoxButton checkBoxButton6,
      CheckBoxButton checkBoxButton7,
      ConstraintLayout rootLayout,
      ConstraintLayout container2,
      View divider1,
      RangeSlider rangeSlider1,
      TextView textView2,
      TextView textView3,
      TextView textView4,
      TextView textView5,
      TextView textView6,
      TextView textView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.applyButton = applyButton;
    this.resetButton = resetButton;
    this.checkBoxButton1 = checkBoxButton1;
    this.checkBoxButton2 = checkBoxButton2;
    this.checkBoxButton3 = checkBoxButton3;
    this.checkBoxButton4 = checkBoxButton4;
    this.checkBoxButton5 = checkBoxButton5;
    this.checkBoxButton6 = checkBoxButton6;
    this.checkBoxButton7 = checkBoxButton7;
    this.rootLayout = rootLayout;
    this.container2 = container2;
    this.divider1 = divider1;
    this.rangeSlider1 = rangeSlider1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }
}
