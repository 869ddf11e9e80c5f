// Stand-in for ExoPlayer (com.google.android.exoplayer2): a player that decodes and renders
// nothing; it keeps the media item, play/pause, repeat mode, volume and position, and reports its
// state changes to its listeners.
package com.google.android.exoplayer2

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.video.VideoSize

class MediaItem private constructor(val uri: Uri) {
    companion object {
        @JvmStatic fun fromUri(uri: String) = MediaItem(Uri.parse(uri))
        @JvmStatic fun fromUri(uri: Uri) = MediaItem(uri)
    }
}

interface Player {
    interface Listener {
        fun onPlaybackStateChanged(playbackState: Int) {}
        fun onIsPlayingChanged(isPlaying: Boolean) {}
        fun onRenderedFirstFrame() {}
    }

    var volume: Float
    var repeatMode: Int
    var playWhenReady: Boolean
    val currentPosition: Long
    val duration: Long
    val playbackState: Int
    val isPlaying: Boolean
    val videoSize: VideoSize
    fun setMediaItem(mediaItem: MediaItem)
    fun prepare()
    fun play()
    fun pause()
    fun stop()
    fun release()
    fun seekTo(positionMs: Long)
    fun addListener(listener: Listener)
    fun removeListener(listener: Listener)

    companion object {
        const val STATE_IDLE = 1
        const val STATE_READY = 3
        const val STATE_ENDED = 4
        const val REPEAT_MODE_OFF = 0
        const val REPEAT_MODE_ONE = 1
        const val REPEAT_MODE_ALL = 2
    }
}

interface ExoPlayer : Player {
    class Builder(private val context: Context) {
        fun build(): ExoPlayer = SimpleExoPlayer(context)
    }
}

class SimpleExoPlayer internal constructor(context: Context) : ExoPlayer {
    class Builder(private val context: Context) {
        fun build() = SimpleExoPlayer(context)
    }

    private val listeners = mutableListOf<Player.Listener>()
    private var item: MediaItem? = null
    private var position = 0L
    override var volume = 1f
    /**
     * Only stored here, since playback never reaches STATE_ENDED; ExoPlayer replays by this mode.
     */
    override var repeatMode = Player.REPEAT_MODE_OFF
    override var playWhenReady = false
        set(value) { val was = isPlaying; field = value; if (was != isPlaying) listeners.toList().forEach { it.onIsPlayingChanged(isPlaying) } }
    override val currentPosition get() = position
    /**
     * This is always 0 and the position never advances, while ExoPlayer gives the media's length
     * and moves the position during playback.
     */
    override val duration get() = 0L
    override var playbackState = Player.STATE_IDLE
        private set
    override val isPlaying get() = playWhenReady && playbackState == Player.STATE_READY
    override val videoSize get() = VideoSize.UNKNOWN

    private fun state(s: Int) { if (s != playbackState) { playbackState = s; listeners.toList().forEach { it.onPlaybackStateChanged(s) } } }

    override fun setMediaItem(mediaItem: MediaItem) { item = mediaItem; position = 0 }
    /**
     * This jumps straight to STATE_READY, while ExoPlayer loads the media through STATE_BUFFERING
     * first.
     */
    override fun prepare() { if (item != null) state(Player.STATE_READY) }
    override fun play() { playWhenReady = true }
    override fun pause() { playWhenReady = false }
    override fun stop() { playWhenReady = false; state(Player.STATE_IDLE) }
    override fun release() { stop(); listeners.clear(); item = null }
    override fun seekTo(positionMs: Long) { position = positionMs }
    override fun addListener(listener: Player.Listener) { listeners.add(listener) }
    override fun removeListener(listener: Player.Listener) { listeners.remove(listener) }
}
