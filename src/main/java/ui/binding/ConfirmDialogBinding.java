/*
 * Fills a two-button panel from a DialogButton view model. setViewModel stores the model, sets
 * dirty bit 1 and requests a rebind. invalidateAll sets bit 2, and executeBindings acts when
 * either bit is set (mask 3). The bind resolves two string resources from the model and writes
 * them to the buttons, and shows or hides the secondary button from isDismissible. Views with ids
 * go through the id table; the two buttons are found by their layout tags.
 */
package ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import o7.BindingIds;
import o7.ViewIds;
import app.ui.permission.DialogButton;

public class ConfirmDialogBinding extends ButtonPanelBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only slots 3 to 5 come from ids. Slots 1 and 2, the buttons, are found through their binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Set to -1 so hasPendingBindings is true before the first bind. The constructor then
     * overwrites it with 2 through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRootLayout;

    static {
        sViewsWithIds.put(ViewIds.container, 3);
        sViewsWithIds.put(ViewIds.panel, 4);
        sViewsWithIds.put(ViewIds.avatarImage, 5);
    }

    public ConfirmDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ConfirmDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes primaryButton and slot 1 secondaryButton, matching the parent's argument
        // order of primary then secondary.
        super(bindingComponent, root, 0, (Button) bindings[2], (Button) bindings[1], (ConstraintLayout) bindings[3], (LinearLayout) bindings[4], (ImageView) bindings[5]);
        // Clears the binding tags on the buttons now that they are mapped.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(DialogButton viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 2, separate from setViewModel's bit 1. For example, after invalidateAll
            // then setViewModel the flags are 3, and 3 & 3 is nonzero, so one bind covers both.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other id, so callers learn the variable is not part of this
        // binding. A value of another type makes the cast throw.
        if (BindingIds.viewModel != variableId) {
            return false;
        }
        setViewModel((DialogButton) variable);
        return true;
    }

    @Override
    protected void executeBindings() {
        boolean viewModelIsDismissible;
        String ok;
        int viewModelIconRes;
        String cancel;
        int viewModelColorRes;
        int primaryButtonVisibility = 0;
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot and clears the flags under the lock. A setViewModel arriving during
            // the bind then sets a fresh bit and causes another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DialogButton viewModel = this.mViewModel;
        if ((dirtyFlags & 3) != 0) {
            // The root view's Resources are used to turn the model's integer ids into strings.
            Resources viewRoot = getRoot().getContext().getResources();
            if (viewModel != null) {
                int iconRes = viewModel.getIconRes();
                int colorRes = viewModel.getColorRes();
                viewModelIsDismissible = viewModel.isDismissible();
                viewModelIconRes = iconRes;
                viewModelColorRes = colorRes;
            } else {
                // With no view model, both resource ids are 0 and the cancel button ends up
                // hidden.
                viewModelIsDismissible = false;
                viewModelIconRes = 0;
                viewModelColorRes = 0;
            }
            // Bits 8 and 4 go only into the local snapshot, since mDirtyFlags was already cleared
            // above.
            if ((dirtyFlags & 3) != 0) {
                if (viewModelIsDismissible) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // Skipping the lookup without a model avoids getString(0), which the platform rejects
            // with Resources.NotFoundException.
            if (viewRoot != null && viewModel != null) {
                // ok is looked up from getIconRes and cancel from getColorRes.
                ok = viewRoot.getString(viewModelIconRes);
                cancel = viewRoot.getString(viewModelColorRes);
            } else {
                ok = null;
                cancel = null;
            }
            // the cancel button is hidden (GONE) unless the dialog is dismissible
            primaryButtonVisibility = viewModelIsDismissible ? 0 : 8;
        } else {
            ok = null;
            cancel = null;
        }
        // Views are written only when a bit in mask 3 was set. A bind with no dirty bits leaves
        // the buttons untouched.
        if ((3 & dirtyFlags) != 0) {
            // The dialogs send the primary button's click to their result and the secondary's to
            // cancel, so the primary shows ok and the secondary cancel, shown only when dismissible.
            TextViewBindingAdapter.setText(this.primaryButton, ok);
            this.secondaryButton.setVisibility(primaryButtonVisibility);
            TextViewBindingAdapter.setText(this.secondaryButton, cancel);
        }
    }
}
