/*
 * Declares the public view fields of the filter sheet layout and the static inflate methods that
 * create its binding. The single constructor receives every view already resolved and cast by a
 * subclass such as DialogHomeFilterBinding, and stores each one unchanged in a final field. The
 * fields are set only in this constructor, so they stay fixed for the life of the binding.
 * Inflation goes through ViewDataBinding.inflateInternal with the filterSheet layout id, which
 * returns the concrete subclass.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.RangeSlider;
import com.zaldebex.global.common_ui.CheckBoxButton;
import com.zaldebex.global.common_ui.SimpleTabLayout;
import com.zaldebex.global.common_ui.StickyScrollView;

import resources.LayoutIds;

public abstract class FilterSheetBinding extends ViewDataBinding {
  /**
   * Final view references exposed directly; each one is whatever the subclass passed, and a field
   * can be null if the subclass passes null for it.
   */
  public final ImageView backIcon;

  public final Button applyButton;

  public final Button resetButton;

  /**
   * DialogHomeFilterBinding reads this from slot 37, right after the reset button.
   */
  public final ImageView closeIcon;

  public final CheckBoxButton checkBoxButton1;

  public final CheckBoxButton checkBoxButton2;

  public final CheckBoxButton checkBoxButton3;

  public final CheckBoxButton checkBoxButton4;

  public final CheckBoxButton checkBoxButton5;

  public final CheckBoxButton checkBoxButton6;

  public final CheckBoxButton checkBoxButton7;

  /**
   * RecyclerView fields and searchEditText are only handed over here; no adapter, listener or text
   * is set in this class.
   */
  public final RecyclerView recyclerView1;

  /**
   * In DialogHomeFilterBinding this receives the layout's root view, slot 0, and its tag is
   * cleared there.
   */
  public final ConstraintLayout container1;

  public final ConstraintLayout container2;

  public final ConstraintLayout container3;

  public final ConstraintLayout container4;

  public final ConstraintLayout container5;

  public final ConstraintLayout container6;

  public final ConstraintLayout container7;

  public final ConstraintLayout container8;

  public final EditText searchEditText;

  public final View divider1;

  public final View divider2;

  public final View divider3;

  public final RecyclerView recyclerView2;

  /**
   * The custom scroll container from slot 3 in DialogHomeFilterBinding; the ConstraintLayout
   * sections inside it are passed as container2 through container8.
   */
  public final StickyScrollView stickyScrollView;

  /**
   * Two independent range sliders; DialogHomeFilterBinding reads them from slots 19 and 26.
   */
  public final RangeSlider rangeSlider1;

  public final RangeSlider rangeSlider2;

  /**
   * switch1 comes from slot 31 and switch2 from slot 23, so the number in each name does not
   * follow the slot order.
   */
  public final SwitchCompat switch1;

  public final SwitchCompat switch2;

  public final SimpleTabLayout tabLayout;

  public final TextView textView1;

  public final TextView textView2;

  public final TextView textView3;

  public final TextView textView4;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  public final TextView textView8;

  public final TextView textView9;

  protected FilterSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, Button applyButton, Button resetButton, ImageView closeIcon,
      CheckBoxButton checkBoxButton1, CheckBoxButton checkBoxButton2,
      CheckBoxButton checkBoxButton3, CheckBoxButton checkBoxButton4,
      CheckBoxButton checkBoxButton5, CheckBoxButton checkBoxButton6,
      CheckBoxButton checkBoxButton7, RecyclerView recyclerView1, ConstraintLayout container1,
      ConstraintLayout container2, ConstraintLayout container3, ConstraintLayout container4,
      ConstraintLayout container5, ConstraintLayout container6, ConstraintLayout container7,
      ConstraintLayout container8, EditText searchEditText, View divider1, View divider2,
      View divider3, RecyclerView recyclerView2, StickyScrollView stickyScrollView,
      RangeSlider rangeSlider1, RangeSlider rangeSlider2, SwitchCompat switch1, SwitchCompat switch2,
      SimpleTabLayout tabLayout, TextView textView1, TextView textView2, TextView textView3,
      TextView textView4, TextView textView5, TextView textView6, TextView textView7,
      TextView textView8, TextView textView9) {
    // The local field count goes straight to ViewDataBinding; DialogHomeFilterBinding passes 0
    // because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments do not check for null or copy anything; each field holds the exact reference
    // given.
    this.backIcon = backIcon;
    this.applyButton = applyButton;
    this.resetButton = resetButton;
    this.closeIcon = closeIcon;
    this.checkBoxButton1 = checkBoxButton1;
    this.checkBoxButton2 = checkBoxButton2;
    this.checkBoxButton3 = checkBoxButton3;
    this.checkBoxButton4 = checkBoxButton4;
    this.checkBoxButton5 = checkBoxButton5;
    this.checkBoxButton6 = checkBoxButton6;
    this.checkBoxButton7 = checkBoxButton7;
    this.recyclerView1 = recyclerView1;
    this.container1 = container1;
    this.container2 = container2;
    this.container3 = container3;
    this.container4 = container4;
    this.container5 = container5;
    this.container6 = container6;
    this.container7 = container7;
    this.container8 = container8;
    this.searchEditText = searchEditText;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.recyclerView2 = recyclerView2;
    this.stickyScrollView = stickyScrollView;
    this.rangeSlider1 = rangeSlider1;
    this.rangeSlider2 = rangeSlider2;
    this.switch1 = switch1;
    this.switch2 = switch2;
    this.tabLayout = tabLayout;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  public static FilterSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the default component registered with DataBindingUtil, which can be null if none is
    // set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static FilterSheetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The parent supplies layout parameters for the root; the root is added to the parent only
    // when attachToParent is true.
    return ViewDataBinding.<FilterSheetBinding>inflateInternal(inflater, LayoutIds.filterSheet, parent, attachToParent, component);
  }
}
