/*
 * Ties a ConfirmDialogFragment's three observable strings to the dialog's text views. setVm and
 * invalidateAll set dirty bits and request a rebind; executeBindings takes and clears the bits
 * under the lock, then bindText refreshes each view whose own field bit, the vm bit or the
 * invalidate bit is set, re-registering its observer in the same slot so later field changes
 * return through onFieldChange.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zaldebex.global.R;

import app.ui.dialog.ConfirmDialogFragment;

/**
 * Binding of confirm_dialog_simple: the description and the two buttons' texts follow the
 * fragment's observable fields (vm); the buttons are found by id.
 */
public class ConfirmDialogBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps the buttons' ids to their indexes in the bindings array that mapBindings fills.
        sViewsWithIds.put(R.id.okButton, 2);
        sViewsWithIds.put(R.id.cancelButton, 3);
    }

    public final Button okButton;
    public final Button cancelButton;
    private final TextView mDescription;
    private ConfirmDialogFragment mVm;
    /**
     * Bits 0 to 2: timeDescription, cancelDescription and okDescription changed; bit 3: a new vm;
     * bit 4: invalidate all.
     */
    private long mDirtyFlags = -1L;

    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, the description at 1 and the buttons at 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots, one for each text field of the vm.
        super(bindingComponent, root, 3);
        ((View) bindings[0]).setTag(null);
        this.mDescription = (TextView) bindings[1];
        this.mDescription.setTag(null);
        this.okButton = (Button) bindings[2];
        this.cancelButton = (Button) bindings[3];
        setRootTag(root);
        // Sets the invalidate bit, so the first executeBindings fills every view.
        invalidateAll();
    }

    public ConfirmDialogFragment getVm() {
        return mVm;
    }

    public void setVm(ConfirmDialogFragment vm) {
        this.mVm = vm;
        synchronized (this) {
            // Bit 3 makes all three texts rebind against the new vm.
            mDirtyFlags |= 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than adding to them: bit 4 alone already forces every view
            // to rebind.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Refuses every id, so the vm can be set only through setVm.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // A change in slot 1 sets 0b10, so only the cancel button's text rebinds.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared together, so a change during binding sets fresh bits for the next
            // pass.
            mDirtyFlags = 0;
        }
        ConfirmDialogFragment vm = mVm;
        // With no vm each field is null: the text is set to null and the slot's observer is
        // dropped.
        bindText(dirtyFlags, 0, vm != null ? vm.getTimeDescription() : null, mDescription);
        bindText(dirtyFlags, 1, vm != null ? vm.getCancelDescription() : null, cancelButton);
        bindText(dirtyFlags, 2, vm != null ? vm.getOkDescription() : null, okButton);
    }

    /** Observes the field in its slot and shows its value when it or the vm changed. */
    private void bindText(long dirtyFlags, int localFieldId, ObservableField<String> field, TextView view) {
        // 0x18 holds the vm and invalidate bits; for slot 2 the mask is 0x1C, so flags of 0x2 skip
        // the ok button.
        if ((dirtyFlags & (0x18 | 1L << localFieldId)) == 0) return;
        // Registers this field in the slot, replacing whatever the slot observed before.
        updateRegistration(localFieldId, field);
        TextViewBindingAdapter.setText(view, field != null ? field.get() : null);
    }
}
