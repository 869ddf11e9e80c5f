/*
 * Declares the binding for a row with one title TextView and two int values, primary and
 * secondary, which subclasses keep in the protected fields and apply to the views.
 * DividedRowBinding in this package extends it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.history.LayoutIds;

public abstract class DateItemBinding extends ViewDataBinding {
    protected int mSecondaryValue;
    protected int mPrimaryValue;
    public final TextView titleView;

    protected DateItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }
    public abstract void setPrimaryValue(int primaryValue);
    public abstract void setSecondaryValue(int secondaryValue);
    public static DateItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static DateItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates LayoutIds.resourceId9 and returns the binding created for it,
        // so the cast requires that binding to extend DateItemBinding.
        return (DateItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.resourceId9, root, attachToRoot, bindingComponent);
    }
}
