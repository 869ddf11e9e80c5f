/*
 * Wraps a single balloon anchor overlay view as a view binding whose root and only exposed view
 * are the same object. Callers either bind an existing view or inflate the layout through this
 * class, and both paths end in bind.
 */
package ui.balloon2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

import ui.balloon.LayoutIds;

public final class BalloonAnchorOverlayBinding implements ViewBinding {
    private final BalloonAnchorOverlayView rootView;
    public final BalloonAnchorOverlayView overlayView;

    private BalloonAnchorOverlayBinding(BalloonAnchorOverlayView rootView, BalloonAnchorOverlayView view) {
        this.rootView = rootView;
        this.overlayView = view;
    }

    @Override
    public BalloonAnchorOverlayView getRoot() {
        return rootView;
    }

    /**
     * Null input throws a NullPointerException naming rootView, and a view that is not a
     * BalloonAnchorOverlayView fails the cast with a ClassCastException.
     */
    public static BalloonAnchorOverlayBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        BalloonAnchorOverlayView overlay = (BalloonAnchorOverlayView) view;
        return new BalloonAnchorOverlayBinding(overlay, overlay);
    }

    public static BalloonAnchorOverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        int layoutId = LayoutIds.balloonAnchorOverlay;
        View view = inflater.inflate(layoutId, parent, false);
        if (attachToRoot) {
            parent.addView(view);
        }
        return bind(view);
    }
}
