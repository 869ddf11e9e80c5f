package sharedbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** An included layout's binding; the bindings that include it hold it and hand on invalidate, pending and lifecycle. */
public abstract class IncludedAdBinding extends ViewDataBinding {
    protected IncludedAdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
