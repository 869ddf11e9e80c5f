/*
 * Abstract binding for the messageTextItem layout that exposes its single TextView; the static
 * inflate methods inflate that layout and return the binding the library creates for it, with the
 * shorter overload using the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.res2.LayoutIds;

public abstract class MessageTextBinding2 extends ViewDataBinding {
@NonNull
public final android.widget.TextView textView;
/**
 * The text view is supplied once by a subclass and never replaced.
 */
protected MessageTextBinding2(@NonNull final Object bindingComponent, @NonNull final View root, final int localFieldCount,
    @NonNull final TextView textView) {
    super(bindingComponent, root, localFieldCount);
    this.textView = textView;
  }
@NonNull
public static MessageTextBinding2 inflate(@NonNull final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
@NonNull
public static MessageTextBinding2 inflate(@NonNull final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot,
    @Nullable final Object component) {
    return ViewDataBinding.<MessageTextBinding2>inflateInternal(inflater, LayoutIds.messageTextItem, root, attachToRoot, component);
  }
}
