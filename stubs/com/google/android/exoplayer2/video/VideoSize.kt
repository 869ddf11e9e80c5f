// Stand-in for ExoPlayer's VideoSize: nothing is decoded here, so the size is unknown (0 x 0).
package com.google.android.exoplayer2.video

class VideoSize(@JvmField val width: Int, @JvmField val height: Int) {
    companion object {
        @JvmField val UNKNOWN = VideoSize(0, 0)
    }
}
