/*
 * Holds one String in the base field mTime and writes it to timeText on the next binding pass.
 * Callers set it through setTime or through setVariable with BindingIds.text. Either path marks
 * bit 0x1, notifies observers of the text property and requests a rebind. executeBindings then
 * snapshots the flags and the string. A full invalidation uses bit 0x2, so the current string,
 * null if never set, reaches the view on the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cc.BindingIds;

/**
 * Binds a single String variable, text, onto timeText (the time include base's view, set through setTime).
 */
public class MessageTextBinding extends IncludedMsgTimeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no id-only views; both views are reached by slot, with the root in 0 and
        // timeText in 1.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    public MessageTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MessageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero tracked fields: the string is a plain value, not an observable, so onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingIds.text == variableId) {
            // A value that is not a String makes this cast throw ClassCastException; null passes
            // and is later bound as null text.
            setTime((java.lang.String) variable);
        } else {
            // An unrecognised id returns false, telling the caller the variable was not applied.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setTime(String text) {
        this.mTime = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.text);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.mTime;

        // 0x3 covers both bits: after setTime("9:41") only 0x1 is set, 0x1 & 0x3 is nonzero, and
        // timeText receives "9:41"; after invalidateAll alone, 0x2 & 0x3 is nonzero too.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(timeText, text);
        }
    }

    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): invalidateAll
        flag mapping end*/
}
