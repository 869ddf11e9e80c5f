/*
 * Holds the profile image, an inner ConstraintLayout and two nested bindings for included layouts
 * of a message profile header. The nested bindings are typed as MsgTimeBinding and
 * IncludedMsgTimeBinding and are reached through profileInclude and timeInclude.
 * MsgProfileHeaderBindingImpl fills all four fields and rebinds the nested bindings along with the
 * outer one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

public abstract class MsgProfileHeaderBinding extends ViewDataBinding {

  // Widgets
  public final ImageView profileImage;

  public final MsgTimeBinding profileInclude;

  public final IncludedMsgTimeBinding timeInclude;

  public final ConstraintLayout rootLayout;

  /**
   * Parameter order must match what the concrete subclass passes: the image, then both nested
   * bindings, then the layout.
   */
  protected MsgProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView profileImage, MsgTimeBinding profileInclude, IncludedMsgTimeBinding timeInclude,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.profileInclude = profileInclude;
    this.timeInclude = timeInclude;
    this.rootLayout = rootLayout;
  }

  public static MsgProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MsgProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<MsgProfileHeaderBinding>inflateInternal(inflater, LayoutIds.msgProfileHeader, root, attachToRoot, component);
  }
}
