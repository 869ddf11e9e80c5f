/*
 * Abstract binding for the nation card layout, holding public final references to its ten
 * addressable views so callers reach them without findViewById. The protected constructor only
 * stores the views a subclass hands it, in parameter order. inflate uses the default binding
 * component. inflateWithComponent asks ViewDataBinding.inflateInternal for the card layout and
 * casts the result to this type.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.common_ui.NationBadge;

import res.LayoutIds;

public abstract class NationCardBinding extends ViewDataBinding {

    public final Button actionButton;

    public final ConstraintLayout layoutTop;

    public final ConstraintLayout layoutBody;

    public final ImageView avatarImage;

    public final ConstraintLayout layoutFooter;

    public final NationBadge nationBadge;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView nameText;

    public final TextView countText;

  /**
   * Arguments are assigned by position, so a subclass must pass each view in exactly this order.
   * Swapping two of the three ConstraintLayouts, or two of the four TextViews, would still compile
   * but would silently bind the wrong views.
   */
  protected NationCardBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button actionButton
      , ConstraintLayout layoutTop
      , ConstraintLayout layoutBody
      , ImageView avatarImage
      , ConstraintLayout layoutFooter
      , NationBadge nationBadge
      , TextView titleText
      , TextView subtitleText
      , TextView nameText
      , TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.layoutTop = layoutTop;
    this.layoutBody = layoutBody;
    this.avatarImage = avatarImage;
    this.layoutFooter = layoutFooter;
    this.nationBadge = nationBadge;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.nameText = nameText;
    this.countText = countText;
  }

  public static NationCardBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static NationCardBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // Passing root with attachToRoot false lets the parent supply layout parameters while the view
    // stays unattached. With true, the inflated view is added to root.
    return (NationCardBinding) ViewDataBinding.inflateInternal(
        inflater,
        LayoutIds.NATION_CARD,
        root,
        attachToRoot,
        bindingComponent
    );
  }

}
