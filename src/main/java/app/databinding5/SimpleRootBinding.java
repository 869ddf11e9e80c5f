/*
 * Abstract binding for the simple-root layout, whose only exposed view is the root
 * ConstraintLayout. inflate supplies the default binding component to inflateWithComponent, which
 * obtains the binding from ViewDataBinding.inflateInternal and casts it.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import res.LayoutIds;

public abstract class SimpleRootBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

  protected SimpleRootBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }

  public static SimpleRootBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SimpleRootBinding inflateWithComponent(LayoutInflater inflater, Object bindingComponent) {
    // A null parent with attachToRoot false returns the view unattached.
    return (SimpleRootBinding) ViewDataBinding.inflateInternal(
        inflater,
        LayoutIds.SIMPLE_ROOT,
        null,
        false,
        bindingComponent
    );
  }

}
