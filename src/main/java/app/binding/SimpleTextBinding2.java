/*
 * Wraps a layout holding a single TextView, exposed as a final field, and inflates
 * LayoutIds.resValueH through the data binding library, casting the result to this type.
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

public abstract class SimpleTextBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    protected SimpleTextBinding2(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    @NonNull
    public static SimpleTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach) {
        // Falls back to the default component from DataBindingUtil.
        return inflate(inflater, parent, attach, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SimpleTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach, @Nullable Object bindingComponent) {
        // attach decides whether the root joins parent; a mismatched binding class makes the cast
        // throw.
        return (SimpleTextBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.resValueH, parent, attach, bindingComponent);
    }

}
