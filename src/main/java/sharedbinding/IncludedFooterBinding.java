package sharedbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** An included layout's binding; the bindings that include it hold it and hand on invalidate, pending and lifecycle. */
public abstract class IncludedFooterBinding extends ViewDataBinding {
    protected IncludedFooterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /** include_msg_cnt's variables, set by the including binding (MainProfileBinding): the count's text and icon sizes. */
    protected float mTextSize;
    protected float mIconSize;

    public void setTextSize(float textSize) {
        mTextSize = textSize;
    }

    public void setIconSize(float iconSize) {
        mIconSize = iconSize;
    }
}
