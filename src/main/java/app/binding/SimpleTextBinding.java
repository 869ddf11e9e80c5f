/*
 * Wraps a layout that has one text view, exposed as textView. Instances are created through the
 * inflate overloads from LayoutIds.simpleText, with SimpleTextBindingImpl supplying the view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

public abstract class SimpleTextBinding extends ViewDataBinding {

  // Widgets
  public final TextView textView;

  protected SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SimpleTextBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<SimpleTextBinding>inflateInternal(inflater, LayoutIds.simpleText, root, attachToRoot, component);
  }
}
