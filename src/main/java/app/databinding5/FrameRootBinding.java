/*
 * Abstract binding for the frame-root layout that exposes one ConstraintLayout field and inflates
 * the layout without a parent. inflate passes the default binding component to
 * inflateWithComponent. That method obtains the binding from ViewDataBinding.inflateInternal and
 * casts it to this type.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class FrameRootBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

  protected FrameRootBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public static FrameRootBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FrameRootBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
    // A null parent with attachToRoot false returns the view detached, for the caller to add to a
    // container.
    return (FrameRootBinding) ViewDataBinding.inflateInternal(
        inflater,
        LayoutIds.FRAME_ROOT,
        null,
        false,
        bindingComponent
    );
  }

}
