/*
 * Shows profile media items in a RecyclerView, either as image thumbnails or, when video playback
 * is switched on, as muted, looping ExoPlayer views. getItemViewType picks the view type for each
 * item from its isVideo flag and _isPlayingVideos, and createViewHolder then builds an
 * ImageViewHolder or a VideoViewHolder that owns a new player. Every VideoViewHolder collects the
 * shared playing StateFlow in the lifecycle scope, so a single setPlaying call pauses or resumes
 * every player that is still live. Players are released when their holder is recycled or the
 * adapter is detached, and a released holder builds a fresh player on its next bind.
 */
package app.profile.media

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.GalleryImageBinding
import app.databinding3.PlayerViewBinding
import app.recycler.BaseAdapter
import app.recycler.BaseViewHolder
import com.bumptech.glide.RequestManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.zaldebex.global.common_model.MediaViewType
import com.zaldebex.global.common_model.profile.MediaData
import com.zaldebex.global.common_model.profile.ProfileMediaLayoutType
import com.zaldebex.global.common_util.extension.loadUrl
import com.zaldebex.global.common_util.extension.setVisible
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class GalleryAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val context: Context,
    val requestManager: RequestManager,
    private val onClick: (ProfileMediaLayoutType, Int, Boolean) -> Unit,
) : BaseAdapter(lifecycleScope) {

    private var _isPlayingVideos: Boolean = false

    /**
     * This starts as true, so newly bound players stay paused until setPlaying(false) is called.
     */
    private val _playing: MutableStateFlow<Boolean> = MutableStateFlow(true)
    val playing: StateFlow<Boolean> = _playing.asStateFlow()

    fun isPlayingVideos(): Boolean {
        return _isPlayingVideos
    }

    fun setPlaying(isPlaying: Boolean) {
        _playing.value = isPlaying
    }


    /**
     * This only stores the flag; it affects later getItemViewType calls and thumbnail choices in
     * later binds, not views that are already bound.
     */
    fun setPlayVideos(playVideos: Boolean) {
        _isPlayingVideos = playVideos
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // View types are MediaViewType ordinals, and any value other than IMAGE's ordinal gets a
        // video holder.
        return if (viewType == MediaViewType.IMAGE.ordinal) {
            val binding = GalleryImageBinding.inflate(
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                parent,
                false
            )
            ImageViewHolder(binding)
        } else {
            val binding = PlayerViewBinding.inflate(
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                parent,
                false
            )
            // Each video holder owns its own player, set to repeat forever with volume 0, so clips
            // loop silently.
            val player = ExoPlayer.Builder(context).build().apply {
                repeatMode = Player.REPEAT_MODE_ALL
                volume = 0f
            }
            VideoViewHolder(binding, player)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // getOrNull combined with the nullable cast means an out-of-range position gives null and
        // falls through to IMAGE.
        val item = getItems().getOrNull(position) as MediaData?
        return when {
            // For example, a video item while _isPlayingVideos is false becomes an IMAGE row,
            // which shows the play icon instead of a player.
            item?.isVideo == true && _isPlayingVideos -> MediaViewType.VIDEO.ordinal
            else -> MediaViewType.IMAGE.ordinal
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // findViewHolderForAdapterPosition returns null for positions without an attached holder,
        // so only video players on screen are released here; the rest go through onViewRecycled.
        getItems().forEachIndexed { index, data ->
            if ((data as MediaData).isVideo && _isPlayingVideos) {
                (recyclerView.findViewHolderForAdapterPosition(index) as? VideoViewHolder)
                    ?.releasePlayer()
            }
        }
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Releasing on recycle sets isReleased, so the recycled holder builds a new player on its next
     * bind.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        (holder as? VideoViewHolder)?.releasePlayer()
        super.onViewRecycled(holder)
    }

    inner class ImageViewHolder(
        private val binding: GalleryImageBinding,
    ) : BaseViewHolder(binding) {
        override fun bind(position: Int) {
            with(binding) {
                val item = getItems()[position] as MediaData

                ivThumbnail.loadUrl(
                    requestManager,
                    if (_isPlayingVideos) item.thumbnailUrl else item.blurUrl,
                )
                ivVideoPlay.setVisible(item.isVideo)
                ivThumbnail.setOnClickListener {
                    onClick(
                        ProfileMediaLayoutType.GALLERY_GRID,
                        position,
                        true
                    )
                }
            }
        }
    }

    inner class VideoViewHolder(
        private val binding: PlayerViewBinding,
        private var exoPlayer: ExoPlayer,
    ) : BaseViewHolder(binding) {

        /**
         * This flag makes releasePlayer idempotent and tells bind to rebuild the player.
         */
        private var isReleased = false
        private var playingJob: Job? = null

        /**
         * The collection runs in the adapter's lifecycle scope, so it lasts beyond any single bind
         * and stops with that scope or when the player is released.
         */
        init {
            playingJob = collectPlaying()
        }

        private fun collectPlaying(): Job {
            // A true value pauses the player, false resumes it.
            return playing.onEach {
                if (it) pausePlayback() else resumePlayback()
            }.launchIn(lifecycleScope)
        }

        override fun bind(position: Int) {
            with(binding) {
                val item = getItems()[position] as MediaData

                // The rebuilt player gets the same settings as the one created in
                // createViewHolder.
                if (isReleased) {
                    exoPlayer = ExoPlayer.Builder(context).build().apply {
                        repeatMode = Player.REPEAT_MODE_ALL
                        volume = 0f
                    }
                    isReleased = false
                }

                exoPlayer.apply {
                    // Each bind swaps in the current item's URL and prepares the player without
                    // starting it, so playback begins only through resumePlayback.
                    setMediaItem(MediaItem.fromUri(Uri.parse(item.videoUrl)))
                    playWhenReady = false
                    prepare()
                }

                // pausePlayback and resumePlayback act on this view's player, so they do nothing
                // while it is null after a release.
                player.player = exoPlayer

                // releasePlayer cancels the job, so a rebind restarts it. StateFlow replays its
                // current value, so the new collection applies the current pause or resume state
                // right away.
                if (playingJob?.isActive != true) {
                    playingJob = collectPlaying()
                }

                player.setOnClickListener {
                    onClick(
                        ProfileMediaLayoutType.GALLERY_GRID,
                        position,
                        true
                    )
                }
            }
        }

        private fun pausePlayback() {
            binding.player.player?.pause()
        }

        private fun resumePlayback() {
            binding.player.apply {
                // A player that is idle or ended, for example one that was just rebuilt, is
                // prepared first so that play() has media to run.
                if (player?.playbackState != Player.STATE_READY) {
                    player?.prepare()
                }
                player?.play()
            }
        }

        /**
         * A released player is replaced with a new one on the next bind.
         */
        fun releasePlayer() {
            if (isReleased) return
            // The job is cancelled before the player is released, so no further pause or resume
            // reaches it; the view is detached before release() runs.
            playingJob?.cancel()
            binding.player.player = null
            exoPlayer.release()
            isReleased = true
        }
    }
}
