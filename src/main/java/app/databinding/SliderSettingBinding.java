/*
 * Holds typed references to the views of a filter screen and inflates that layout through the
 * data-binding runtime. The screen has a back image, a title, reset text, a range slider and a
 * single slider, min and max text pairs for age, height and income, and an apply button. No
 * variables are bound, so callers drive these views directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;

import ids.LayoutIds;

public abstract class SliderSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final RangeSlider rangeSlider;

  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView ageMinText;

  @NonNull
  public final TextView ageMaxText;

  @NonNull
  public final TextView heightMinText;

  @NonNull
  public final TextView heightMaxText;

  @NonNull
  public final TextView incomeMinText;

  @NonNull
  public final TextView incomeMaxText;

  @NonNull
  public final TextView resetText;

  /**
   * Arguments are matched by position, and the eight TextView parameters share one type. Passing
   * them out of order still compiles but would wire ageMaxText to the age minimum view, for
   * example.
   */
  protected SliderSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, Button applyButton, ConstraintLayout filterLayout,
      RangeSlider rangeSlider, Slider slider, TextView titleText, TextView ageMinText,
      TextView ageMaxText, TextView heightMinText, TextView heightMaxText, TextView incomeMinText,
      TextView incomeMaxText, TextView resetText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.applyButton = applyButton;
    this.filterLayout = filterLayout;
    this.rangeSlider = rangeSlider;
    this.slider = slider;
    this.titleText = titleText;
    this.ageMinText = ageMinText;
    this.ageMaxText = ageMaxText;
    this.heightMinText = heightMinText;
    this.heightMaxText = heightMaxText;
    this.incomeMinText = incomeMinText;
    this.incomeMaxText = incomeMaxText;
    this.resetText = resetText;
  }

  @NonNull
  public static SliderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SliderSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the caller must add the
    // returned root view itself.
    return ViewDataBinding.<SliderSettingBinding>inflateInternal(inflater, LayoutIds.sliderSetting, root, attachToRoot, component);
  }
}
