/*
 * Concrete binding for the video-call layout with no data variables. Twenty-one view ids map to
 * slots 1 to 21 of a twenty-two-entry array that mapBindings fills, and slot 0 holds the inflated
 * root. The private constructor casts every slot and hands them to the superclass in its parameter
 * order. After that only a pending-rebind flag is tracked, and executeBindings clears it without
 * updating any view.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class VideoCallBindingImpl extends VideoCallBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's slot number must match the index that the private constructor reads for the
        // matching field. The size 22 passed to mapBindings covers slots 0 to 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.VIDEO_CONTAINER, 1);
        sViewsWithIds.put(ViewIds.ROOT_LAYOUT, 2);
        sViewsWithIds.put(ViewIds.SPEAKER_ICON, 3);
        sViewsWithIds.put(ViewIds.FLIP_ICON, 4);
        sViewsWithIds.put(ViewIds.CHAT_LAYOUT, 5);
        sViewsWithIds.put(ViewIds.MARRIAGE_BADGE, 6);
        sViewsWithIds.put(ViewIds.TIMER_TEXT, 7);
        sViewsWithIds.put(ViewIds.INFO_LAYOUT, 8);
        sViewsWithIds.put(ViewIds.SUBTITLE_TEXT, 9);
        sViewsWithIds.put(ViewIds.BOTTOM_LAYOUT, 10);
        sViewsWithIds.put(ViewIds.END_CALL_ICON, 11);
        sViewsWithIds.put(ViewIds.PROFILE_IMAGE, 12);
        sViewsWithIds.put(ViewIds.CAMERA_ICON, 13);
        sViewsWithIds.put(ViewIds.SWITCH_CAMERA_ICON, 14);
        sViewsWithIds.put(ViewIds.MIC_ICON, 15);
        sViewsWithIds.put(ViewIds.CONTROLS_LAYOUT, 16);
        sViewsWithIds.put(ViewIds.NAME_TEXT, 17);
        sViewsWithIds.put(ViewIds.STATUS_TEXT, 18);
        sViewsWithIds.put(ViewIds.REMOTE_VIDEO, 19);
        sViewsWithIds.put(ViewIds.OVERLAY_LAYOUT, 20);
        sViewsWithIds.put(ViewIds.MUTE_ICON, 21);
    }

    public VideoCallBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private VideoCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ. The badge from slot 6 comes first, slot 2
        // (ROOT_LAYOUT) becomes rootLayout, and slot 0, the inflated root, becomes topLayout.
        super(bindingComponent, root, 0
                , (com.zaldebex.global.common_ui.MarriageTypeBadge) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (com.zaldebex.global.feature_videocall.util.VideoContainerView) bindings[1]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (com.zaldebex.global.feature_videocall.util.VideoContainerView) bindings[19]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[9]
        );
        // topLayout holds slot 0, so this clears the tag on the inflated root. setRootTag then
        // links the binding to that root.
        this.topLayout.setTag(null);
        setRootTag(root);
        // Lowers the dirty flag from all ones to 1 and requests a rebind, so hasPendingBindings
        // stays true until executeBindings runs.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Reports every variable as set while storing nothing.
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable fields are registered and no
        // change is ever reported.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initializers run after the superclass constructor, so this all-ones value is in place
     * before invalidateAll replaces it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
