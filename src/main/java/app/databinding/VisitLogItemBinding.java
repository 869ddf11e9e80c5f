/*
 * Declares typed handles for the views of one visit-log row and inflates that layout through the
 * data-binding runtime. The views are a profile image, nickname, age, time and status text, a
 * container and a divider. The row's log item is the one bindable value, set through bindLogItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ids.LayoutIds;

import com.zaldebex.global.common_model.history.VisitLogItemData;

public abstract class VisitLogItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView ageText;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView timeText;

  /**
   * Last log item passed to bindLogItem, or null before any bind.
   */
  @Bindable
  protected VisitLogItemData.LogItem mLogItem;

  /**
   * Arguments are matched by position, and the four TextView parameters share a type, so their
   * order must match the order the subclass passes them in.
   */
  protected VisitLogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView statusText, ImageView profileImage, ConstraintLayout containerLayout, View divider,
      TextView ageText, TextView nickText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusText = statusText;
    this.profileImage = profileImage;
    this.containerLayout = containerLayout;
    this.divider = divider;
    this.ageText = ageText;
    this.nickText = nickText;
    this.timeText = timeText;
  }

  public abstract void bindLogItem(@Nullable VisitLogItemData.LogItem logItem);

  @NonNull
  public static VisitLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VisitLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies layout params only.
    return ViewDataBinding.<VisitLogItemBinding>inflateInternal(inflater, LayoutIds.visitLogItem, root, attachToRoot, component);
  }
}
