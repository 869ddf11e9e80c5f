/*
 * Maps the theme-header layout into ThemeHeaderBinding and manages the included time binding as a
 * child. The theme is stored by setTheme but not read in executeBindings, so a pass only clears
 * the flags and runs the child's pending bindings. Child changes reported to onFieldChange set bit
 * 1 and keep hasPendingBindings true until the next pass. invalidateAll sets bit 4 and invalidates
 * the child too.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.res2.BindingIds;
import app.res2.LayoutIds;
import app.res2.ViewIds;

import com.zaldebex.global.common_model.message.MessageThemeData;
import com.zaldebex.global.common_ui.MessageBackgroundClearLayout;

public class ThemeHeaderBindingImpl extends ThemeHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray indexById;

    static {
        // Six slots; slot 1 hosts include_msg_time, whose binding lands in slot 2.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(1, new String[]{"include_msg_time"}, new int[]{2}, new int[]{LayoutIds.resValueLowerO});
        // Slots 3 to 5 are filled by id: the clearing layout and the two text views.
        indexById = new SparseIntArray();
        indexById.put(ViewIds.viewIdLowerG0, 3);
        indexById.put(ViewIds.viewIdLowerG2, 4);
        indexById.put(ViewIds.viewIdLowerU2, 5);
    }

    /**
     * Bit 1 = time child changed, 4 = full invalidation; the initial all-ones value is replaced by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public ThemeHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, indexById));
    }

    private ThemeHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers the single child; slot 3 goes to clearLayout and slot 1, the
        // include host, to contentLayout.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (MessageBackgroundClearLayout) bindings[3], (IncludedMsgTimeBinding) bindings[2], (ConstraintLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[5]);
        // Tags are cleared on slots 0 and 1, which mapBindings found by tag; the id-mapped views
        // are left alone.
        container.setTag(null);
        // Makes the child defer its rebind requests to this binding.
        setContainedBinding(timeInclude);
        contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTheme(@Nullable MessageThemeData theme) {
        // Only stores the value: no bit is set, no property change is notified and no rebind is
        // requested.
        this.theme = theme;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        // The child runs every pass, whichever bit was set.
        ViewDataBinding.executeBindingsOn(this.timeInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending if either this binding's flags or the child report work.
        return this.timeInclude.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L;
        }
        // The child is fully invalidated as well, so the next pass rebinds both.
        this.timeInclude.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the time child, is observed, matching the count of 1.
        if (localFieldId != 0) {
            return false;
        }
        return onTimeChanged((IncludedMsgTimeBinding) object, fieldId);
    }

    private boolean onTimeChanged(IncludedMsgTimeBinding object, int fieldId) {
        // Only the child-binding property id sets bit 1; other ids are ignored.
        if (fieldId == BindingIds.childBindingId) {
            synchronized(this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child follows the same lifecycle owner.
        timeInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        // Accepts only the themeData id; others return false and change nothing, and a value of
        // another type throws ClassCastException.
        if (BindingIds.themeData == variableId) {
            setTheme((MessageThemeData) value);
        } else {
            handled = false;
        }
        return handled;
    }

}
