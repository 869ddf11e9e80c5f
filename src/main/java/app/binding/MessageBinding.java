/*
 * Declares the typed handles of the message layout: ten views plus the binding of an included time
 * layout, each public and final and filled once by the constructor a concrete subclass calls after
 * mapping views. The two inflate methods build an instance from LayoutIds.message. The shorter one
 * supplies DataBindingUtil's default component and delegates to the longer one, which passes
 * everything to ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ids.LayoutIds;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldebex.global.common_ui.MessageBackgroundClearLayout;

public abstract class MessageBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public final ImageView profileImage;

  public final ConstraintLayout messageContainer;

  public final MessageBackgroundClearLayout clearLayout;

  /**
   * This is a nested binding for the included time layout rather than a view; its invalidation and
   * rebinding are driven by the owning binding.
   */
  public final IncludedMsgTimeBinding includeMsgTime;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout headerLayout;

  public final TextView nameText;

  public final TextView timeText;

  public final View divider;

  public final LottieAnimationView animationView;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve for this binding.
   */
  protected MessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ImageView profileImage, ConstraintLayout messageContainer,
      MessageBackgroundClearLayout clearLayout, IncludedMsgTimeBinding includeMsgTime,
      ConstraintLayout contentLayout, ConstraintLayout headerLayout, TextView nameText,
      TextView timeText, View divider, LottieAnimationView animationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.profileImage = profileImage;
    this.messageContainer = messageContainer;
    this.clearLayout = clearLayout;
    this.includeMsgTime = includeMsgTime;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.nameText = nameText;
    this.timeText = timeText;
    this.divider = divider;
    this.animationView = animationView;
  }

  public static MessageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MessageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The generic type argument fixes the return type; with attachToRoot true the inflated view is
    // added to root.
    return ViewDataBinding.<MessageBinding>inflateInternal(inflater, LayoutIds.message, root, attachToRoot, component);
  }
}
