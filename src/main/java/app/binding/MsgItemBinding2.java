/*
 * Binds a message list row: a count badge, the avatar and icons, pin and delete icons, an
 * animation view, title and body texts, a nested IncludedAdBinding and several layout groups.
 * Unlike the view-only bindings beside it, it also carries one data variable, a MsgPtrData, held
 * in a protected field. Callers supply that value through the abstract setMsgPtrData and read it
 * back with getMsgPtrData. Instances come from the inflate overloads using LayoutIds.msgItem.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

import sharedbinding.IncludedAdBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldebex.global.common_model.message.MsgPtrData;
import com.zaldebex.global.common_ui.NumberBadge;

public abstract class MsgItemBinding2 extends ViewDataBinding {

  // Widgets
  public final NumberBadge countBadge;

  public final ImageView avatarImage;

  public final ImageView iconImage;

  public final ImageView statusIcon;

  public final ImageView pinIcon;

  public final ImageView deleteIcon;

  public final LottieAnimationView animationView;

  public final TextView titleText;

  public final TextView bodyText;

  /**
   * Nested binding for an included layout; its views are reached through this object, not through
   * fields of this class.
   */
  public final IncludedAdBinding timeInclude;

  // Data
  protected MsgPtrData msgPtrData;

  // Views
  public final ConstraintLayout itemLayout;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout actionLayout;

  public final ConstraintLayout footerLayout;

  public final ConstraintLayout bannerLayout;

  public final View divider;

  /**
   * Fifteen views and one nested binding arrive positionally, in an order that differs from the
   * field declarations; a subclass must match it exactly.
   */
  protected MsgItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      NumberBadge countBadge, ImageView avatarImage, ImageView iconImage, ImageView statusIcon,
      IncludedAdBinding timeInclude, ImageView pinIcon, ImageView deleteIcon,
      ConstraintLayout itemLayout, ConstraintLayout contentLayout, ConstraintLayout actionLayout,
      ConstraintLayout footerLayout, ConstraintLayout bannerLayout, View divider,
      LottieAnimationView animationView, TextView titleText, TextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countBadge = countBadge;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.statusIcon = statusIcon;
    this.timeInclude = timeInclude;
    this.pinIcon = pinIcon;
    this.deleteIcon = deleteIcon;
    this.itemLayout = itemLayout;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.footerLayout = footerLayout;
    this.bannerLayout = bannerLayout;
    this.divider = divider;
    this.animationView = animationView;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

  /**
   * Callers pass the row's data here; the base class leaves storing it and updating the views to
   * the concrete binding.
   */
  public abstract void setMsgPtrData(MsgPtrData msgPtrData);

  /**
   * Returns whatever is currently in the protected field. That is null until a subclass stores a
   * value.
   */
  public MsgPtrData getMsgPtrData() {
    return msgPtrData;
  }

  public static MsgItemBinding2 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MsgItemBinding2 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<MsgItemBinding2>inflateInternal(inflater, LayoutIds.msgItem, root, attachToRoot, component);
  }
}
