/*
 * Holds typed references to the views of the card-with-badge layout, so callers can reach them
 * without looking each one up. Callers get an instance through either inflate overload, which
 * inflates the layout named by LayoutIds.cardBadge. A concrete subclass passes every view to the
 * protected constructor, and the public fields never change after that.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

import com.zaldebex.global.common_ui.NumberBadge;

public abstract class CardBadgeBinding extends ViewDataBinding {

  // Widgets
  public final View overlay;

  public final ImageView avatarImage;

  public final ImageView iconImage;

  public final NumberBadge badge;

  // Views
  public final CardView cardView;

  public final ConstraintLayout contentLayout;

  protected CardBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View overlay, CardView cardView, ConstraintLayout contentLayout, ImageView avatarImage,
      ImageView iconImage, NumberBadge badge) {
    // The base constructor must run first; it records the binding component, the root view and how
    // many observable local fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.overlay = overlay;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.badge = badge;
  }

  public static CardBadgeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the component registered through DataBindingUtil.setDefaultComponent, if one
    // was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CardBadgeBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the returned root view
    // is not added to it.
    return ViewDataBinding.<CardBadgeBinding>inflateInternal(inflater, LayoutIds.cardBadge, root, attachToRoot, component);
  }
}
