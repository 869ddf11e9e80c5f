/*
 * Converts the two Boolean variables into text, a checked state and a text color on the settings
 * row. Each setter records its own dirty bit (0x1 for push, 0x2 for sound), invalidateAll sets
 * 0x4, and each of them requests a rebind. executeBindings takes a snapshot of the bits, clears
 * them under the lock, recomputes only the groups the snapshot touches, and then writes the
 * results to the views. A null Boolean is unboxed as false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import ids.BindingIds;
import ids.ViewIds;
import app.res.ColorIds;
import app.res.StringIds;

public class SettingsItemBindingImpl extends SettingsItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 4–11 are found by view id; slots 0–3 are the root footerLayout, statusText2,
        // statusText and pushSwitch, passed positionally below.
        sViewsWithIds.put(ViewIds.options_layout, 4);
        sViewsWithIds.put(ViewIds.push_row, 5);
        sViewsWithIds.put(ViewIds.description_row, 6);
        sViewsWithIds.put(ViewIds.notice_row, 7);
        sViewsWithIds.put(ViewIds.sound_row, 8);
        sViewsWithIds.put(ViewIds.separator, 9);
        sViewsWithIds.put(ViewIds.extra_row, 10);
        sViewsWithIds.put(ViewIds.detail_text, 11);
    }
    // views
    @NonNull
    private final TextView statusText2;

    public SettingsItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SettingsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[8]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[10]
                , (LinearLayout) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (SwitchCompat) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[11]
                , (View) bindings[9]
        );
        // Slot 1 is kept here only, not in the base class, and is the target of the push state
        // text.
        this.statusText2 = (TextView) bindings[1];
        this.statusText2.setTag(null);
        this.footerLayout.setTag(null);
        this.pushSwitch.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both masks used in executeBindings (0x5 and 0x6), so a full
                // invalidate recomputes every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * The dirty bit is set before requestRebind so the scheduled pass sees it;
     * notifyPropertyChanged tells observers of this binding that pushEnabled changed.
     */
    @Override
    public void setPushEnabled(Boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.pushEnabled);
        super.requestRebind();
    }
    @Override
    public void setSoundEnabled(Boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.soundEnabled);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false so the caller knows the variable was not accepted; a
        // non-Boolean value for a known id throws ClassCastException at the cast.
        if (BindingIds.pushEnabled == variableId) {
            setPushEnabled((Boolean) variable);
        }
        else if (BindingIds.soundEnabled == variableId) {
            setSoundEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing under the lock means a setter called during this pass sets a
        // fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean pushEnabled = this.pushEnabled;
        Boolean soundEnabled = this.soundEnabled;
        String pushStateText = null;
        String colorStateText = null;
        boolean soundEnabledValue = false;
        int textColor = 0;

        // Example: after only setPushEnabled the snapshot is 0x1. 0x1 & 0x5 is nonzero but 0x1 &
        // 0x6 is zero, so only statusText2 is recomputed and written.
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox maps null to false, so an unset value shows the push_off string.
            boolean pushEnabledValue = ViewDataBinding.safeUnbox(pushEnabled);
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= pushEnabledValue ? 0x10L : 0x8L;
            }
            if (pushEnabledValue) {
                pushStateText = statusText2.getResources().getString(StringIds.push_on);
            }
            else {
                pushStateText = statusText2.getResources().getString(StringIds.push_off);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            soundEnabledValue = ViewDataBinding.safeUnbox(soundEnabled);
            if ((dirtyFlags & 0x6L) != 0) {
                dirtyFlags |= soundEnabledValue ? 0x540L : 0x2a0L;
            }
            // The color is resolved through statusText's resources: text_selected when sound is
            // on, text_normal otherwise.
            textColor = ViewDataBinding.getColorFromResource(statusText, soundEnabledValue ? ColorIds.text_selected : ColorIds.text_normal);
            // These labels are literals, not string resources, unlike the push text above.
            colorStateText = soundEnabledValue ? "ON" : "OFF";
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.statusText2, pushStateText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The switch's checked state and statusText's label and color all follow soundEnabled.
            CompoundButtonBindingAdapter.setChecked(this.pushSwitch, soundEnabledValue);
            TextViewBindingAdapter.setText(this.statusText, colorStateText);
            this.statusText.setTextColor(textColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
