/*
 * Binds the dialog layout to a ConfirmDialogFragment through three ObservableField text holders.
 * The description goes to titleView, the ok description to endText, and the cancel description to
 * initialText. A field change sets bit 0x1, 0x2 or 0x4 (slots 0 to 2), a new fragment sets 0x8,
 * and invalidateAll sets 0x10. executeBindings snapshots and clears the bits, then re-reads and
 * rewrites only the texts whose masks contain a set bit.
 */
package app.ui.trim;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.dialog3.ConfirmDialogFragment;

import res.BR;
import res.ViewIds;

public class TrimBindingImpl extends TrimBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The divider is located by id into slot 4 rather than by binding tag.
        sViewsWithIds.put(ViewIds.divider, 4);
    }

    // views
    private final ConstraintLayout rootLayout;

    /**
     * The initial -1 is replaced by 0x10 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public TrimBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root
                , ViewDataBinding.mapBindings(bindingComponent, root, 5
                , sIncludes, sViewsWithIds));
    }

    /**
     * 3 is the number of observable slots. The slot numbers cast here must match the layout's
     * numbering: the title is slot 1, the initial text slot 2 and the end text slot 3.
     */
    private TrimBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (View) bindings[4]);

        initialText.setTag(null);
        endText.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        titleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Slot 2, the cancel-description field, marks bit 0x4 and so feeds initialText; like the other
     * two handlers, it reacts only to BR._all.
     */
    private boolean onSubtitleChanged(ObservableField viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(ObservableField viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onEndTimeChanged(ObservableField viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is in all three masks, so the next pass re-fetches and re-registers every field from
     * the new fragment; null leaves each text null.
     */
    @Override
    public void setViewModel(@Nullable ConfirmDialogFragment viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Clearing under the lock lets a change that arrives during the view writes set a bit for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String initialTimeString = null;
        String endTimeString = null;
        String subtitleString = null;

        ConfirmDialogFragment viewModel = mViewModel;

        // 0x1F is the union of all bits. The masks 0x19, 0x1A and 0x1C each add one field bit to
        // 0x18 (new fragment or full invalidation).
        if ((dirtyFlags & 0x1FL) != 0) {
            ObservableField initialTimeHolder = null;
            ObservableField endTimeHolder = null;
            ObservableField subtitleHolder = null;
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    initialTimeHolder = viewModel.getDescription();
                }
                // Registering slot 0 with this holder routes its later changes to onTitleChanged,
                // which marks 0x1.
                updateRegistration(0, initialTimeHolder);

                if (initialTimeHolder != null) {
                    initialTimeString = (String) initialTimeHolder.get();
                }
            }
            if ((dirtyFlags & 0x1AL) != 0) {
                if (viewModel != null) {
                    endTimeHolder = viewModel.getOkDescription();
                }
                updateRegistration(1, endTimeHolder);

                if (endTimeHolder != null) {
                    endTimeString = (String) endTimeHolder.get();
                }
            }
            if ((dirtyFlags & 0x1CL) != 0) {
                if (viewModel != null) {
                    subtitleHolder = viewModel.getCancelDescription();
                }
                updateRegistration(2, subtitleHolder);

                if (subtitleHolder != null) {
                    subtitleString = (String) subtitleHolder.get();
                }
            }
        }
        // Each text is written only when its own mask matched; a missing fragment or holder sets
        // the text to null.
        if ((dirtyFlags & 0x1CL) != 0) {
            this.initialText.setText(subtitleString);
        }
        if ((dirtyFlags & 0x1AL) != 0) {
            this.endText.setText(endTimeString);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.titleView.setText(initialTimeString);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x10, which every mask includes, so all three texts are rebound.
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * The slot order must match the updateRegistration calls: 0 is the description, 1 the ok
     * description, 2 the cancel description.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTitleChanged((ObservableField) object, fieldId);
            case 1:
                return onEndTimeChanged((ObservableField) object, fieldId);
            case 2:
                return onSubtitleChanged((ObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Only BR.dialog is accepted; any other id returns false without changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.dialog == variableId) {
            setViewModel((ConfirmDialogFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
