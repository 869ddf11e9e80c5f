/*
 * A FrameLayout that tracks at most one video child, sized to fill it. Adding a view replaces the
 * tracked one, and surfaceView exposes that child only when it is a SurfaceView.
 */
package com.zaldebex.global.feature_videocall.util

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout

/**
 * The frame a call's video surface is rendered into: VideoCallEngine adds the surface, shows it
 * and removes it again when the call ends.
 */
class VideoContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var videoView: View? = null

    /** The surface the engine rendered into this frame, if any. */
    val surfaceView: SurfaceView? get() = videoView as? SurfaceView

    fun addVideoView(view: View) {
        // Removing first keeps a single tracked child: without it, a second add would leave the
        // old view attached but no longer reachable through videoView.
        removeVideoView()
        videoView = view
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun showVideo() {
        // Both the child and the frame are made visible, because a GONE frame would hide a visible
        // child.
        videoView?.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    fun removeVideoView() {
        // Only the tracked view is removed; any other children added to the frame stay.
        videoView?.let { removeView(it) }
        videoView = null
    }
}
