/*
 * Declares the view fields of the match dialog layout: its ConstraintLayout root and the binding
 * of the included button row. The static inflate methods inflate that layout without a parent and
 * return whichever binding the data binding runtime creates for it, such as DialogMatchBinding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import resources.LayoutIds;

public abstract class DialogMatchBaseBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  /**
   * Binding of the included button row; DialogMatchBinding sets it to null when the row's view is
   * not found.
   */
  public final DialogButtonsBinding dialogButtons;

  protected DialogMatchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, DialogButtonsBinding dialogButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.dialogButtons = dialogButtons;
  }

  public static DialogMatchBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogMatchBaseBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent and attach false the root is never added to any view group, so the caller
    // places it; the one-argument form passes the default component.
    return ViewDataBinding.<DialogMatchBaseBinding>inflateInternal(inflater, LayoutIds.dialogMatch, null, false, component);
  }
}
