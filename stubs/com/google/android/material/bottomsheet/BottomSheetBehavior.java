// Stand-in for Material's BottomSheetBehavior: no sliding; the sheet's state shows it (expanded, collapsed) or hides it.
package com.google.android.material.bottomsheet;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;

    private V view;
    private int state = STATE_COLLAPSED;
    private int peekHeight;
    private int expandedOffset;
    private boolean draggable = true;

    private static final Map<View, BottomSheetBehavior<?>> BEHAVIORS = new WeakHashMap<>();

    /** The behaviour of the sheet view, one for each view. */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        // Works for any view, unlike Material, which throws unless its CoordinatorLayout params
        // hold this behaviour.
        BottomSheetBehavior<V> behavior = (BottomSheetBehavior<V>) BEHAVIORS.get(view);
        if (behavior == null) {
            behavior = new BottomSheetBehavior<>();
            behavior.view = view;
            BEHAVIORS.put(view, behavior);
        }
        return behavior;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // Expanded and collapsed both just show the view; peek height is never used.
        if (view != null) view.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
    }

    public int getPeekHeight() {
        return peekHeight;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
    }

    public int getExpandedOffset() {
        return expandedOffset;
    }

    public void setExpandedOffset(int offset) {
        this.expandedOffset = offset;
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }
}
