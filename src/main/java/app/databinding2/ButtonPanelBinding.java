/*
 * Declares the twelve views of a button panel layout as public final fields and offers static
 * inflate entry points. A subclass fills the fields through the protected constructor; the inflate
 * methods instead inflate the activity_user_stop layout and return whatever binding the
 * data-binding library builds for it, typed as this class.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res.LayoutIds;

public abstract class ButtonPanelBinding extends ViewDataBinding {

  @NonNull
  public final Button actionButton;
  @NonNull
  public final ConstraintLayout layoutTop;
  @NonNull
  public final ConstraintLayout layoutMiddle;
  @NonNull
  public final ConstraintLayout layoutBottom;
  @NonNull
  public final ConstraintLayout layoutFooter;
  @NonNull
  public final ImageView image;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final TextView priceText;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final TextView countText;

  protected ButtonPanelBinding(Object bindingComponent, View root, int localFieldCount,
      Button actionButton,
      ConstraintLayout layoutTop,
      ConstraintLayout layoutMiddle,
      ConstraintLayout layoutBottom,
      ConstraintLayout layoutFooter,
      ImageView image,
      TextView titleText,
      TextView subtitleText,
      TextView descriptionText,
      TextView priceText,
      TextView dateText,
      TextView countText) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.layoutTop = layoutTop;
    this.layoutMiddle = layoutMiddle;
    this.layoutBottom = layoutBottom;
    this.layoutFooter = layoutFooter;
    this.image = image;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.countText = countText;
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil's process-wide default component, so this overload behaves like the
    // two-argument one called with that value.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToParent false returns the panel detached, so the caller must add
    // getRoot() to a view hierarchy itself; without a parent the layout params of the layout's
    // root are not applied.
    return ViewDataBinding.<ButtonPanelBinding>inflateInternal(
        inflater,
        LayoutIds.activity_user_stop,
        null,
        false,
        component
    );
  }
}
