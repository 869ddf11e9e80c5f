/*
 * Binds the history item layout with no data variables; its only dynamic work is turning on
 * outline clipping for the profile image on each full invalidation. The public constructor maps
 * views into a 16-slot array, hands them to the base class, clears their binding tags and calls
 * invalidateAll. invalidateAll sets dirty bit 0x1 and schedules executeBindings. executeBindings
 * takes and clears the flags under the lock, then applies the clip only when bit 0x1 was set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldebex.global.common_ui.MarriageTypeBadge;
import com.zaldebex.global.common_ui.NationBadge;
import com.zaldebex.global.common_ui.NumberBadge;

import app.core.context.BindingAdapters;
import history.ViewIds;

public class HistoryItemDetailBinding extends HistoryItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. Slots 0 and 1, the root
        // card and the profile image, are absent here because they are matched by their binding
        // tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.infoLayout, 2);
        sViewsWithIds.put(ViewIds.cardLayout, 3);
        sViewsWithIds.put(ViewIds.countBadge, 4);
        sViewsWithIds.put(ViewIds.marriageBadge, 5);
        sViewsWithIds.put(ViewIds.actionIcon, 6);
        sViewsWithIds.put(ViewIds.timeText, 7);
        sViewsWithIds.put(ViewIds.divider, 8);
        sViewsWithIds.put(ViewIds.nameText, 9);
        sViewsWithIds.put(ViewIds.nationBadge, 10);
        sViewsWithIds.put(ViewIds.ageText, 11);
        sViewsWithIds.put(ViewIds.detailText, 12);
        sViewsWithIds.put(ViewIds.statusText, 13);
        sViewsWithIds.put(ViewIds.labelText, 14);
        sViewsWithIds.put(ViewIds.contentText, 15);
    }
    @NonNull
    private final CardView mboundView0;

    public HistoryItemDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array length of 16 covers the highest slot used, 15 for contentText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private HistoryItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MarriageTypeBadge) bindings[5]
            , (NumberBadge) bindings[4]
            , (ConstraintLayout) bindings[2]
            , (NationBadge) bindings[10]
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[3]
            , (View) bindings[8]
            , (ImageView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            );
        // Clears the binding tags that mapBindings matched on, so these views carry no leftover
        // tag.
        this.profileImage.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value is replaced by the
                // single bit that executeBindings tests.
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            BindingAdapters.setClipToOutlineEnabled(this.profileImage, true);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll overwrites it before any binding
     * runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
