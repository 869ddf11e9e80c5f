/*
 * Binds the tooltip layout as a ProfileHeaderBinding and fills its title with HTML text from the
 * map_tooltip_message string resource. invalidateAll sets dirty bit 1 and schedules a pass;
 * executeBindings then reads and clears the flags and writes the text only when bit 1 was set.
 * With no variables or observed fields, the text is written on the first pass and again after each
 * invalidateAll.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.core.context.BindingAdapters;
import app.profile.ResourceIds;
import app.res.StringIds;

public class SimpleTextBinding extends ProfileHeaderBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    public SimpleTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: slot 2 is the icon found by its ID, while slots 0 and 1 are the container
        // and title found by their binding tags, which the constructor then clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SimpleTextBinding(DataBindingComponent component, View root, Object[] paramBindings) {
        super(component, root, 0, (ConstraintLayout) paramBindings[0], (ImageView) paramBindings[2], (TextView) paramBindings[1]);
        this.container.setTag(null);
        this.title.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Flags are copied and reset under the lock, so an invalidateAll that arrives during
            // the pass is not lost and triggers another pass.
            this.mDirtyFlags = 0L;
        }

        long color = dirtyFlags & 1L;
        if (color != 0L) {
            // The string is resolved from the title view's own resources on every full refresh
            // rather than cached.
            BindingAdapters.setHtmlText(this.title, this.title.getResources().getString(StringIds.map_tooltip_message));
        }

    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.tooltip_icon, 2);
    }
}
