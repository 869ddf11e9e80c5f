/*
 * Drives a horizontally paged profile media gallery that wraps around: when there is more than one
 * item the adapter reports an effectively endless item count and maps each raw position back into
 * the list with actualPosition. Image items load a square picture through Glide, while video
 * items, used only when autoPlay is on, own a muted, looping ExoPlayer. Players are created when a
 * video holder's view is attached and released on detach, recycling or adapter detach. Visibility
 * changes pushed through setVisibleState reach every live video holder through the shared
 * visibleFlow, pausing or resuming playback.
 */
package app.profile.media

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.ImagePairBinding
import app.databinding3.PlayerContainerBinding
import app.recycler.BaseAdapter
import app.recycler.BaseViewHolder
import com.bumptech.glide.RequestManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.zaldebex.global.common_model.MediaViewType
import com.zaldebex.global.common_model.profile.MediaData
import com.zaldebex.global.common_model.profile.ProfileMediaLayoutType
import com.zaldebex.global.common_util.extension.getScreenWidth
import com.zaldebex.global.common_util.extension.loadUrlWithCrossFade
import com.zaldebex.global.common_util.extension.setVisible
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MediaPagerAdapter(
    val lifecycleScope: LifecycleCoroutineScope,
    val context: Context,
    val requestManager: RequestManager,
    val onClick: (viewType: ProfileMediaLayoutType, index: Int, isVideo: Boolean) -> Unit
) : BaseAdapter<MediaData>(lifecycleScope) {

    /**
     * Passed to Glide on every image load, so changing it only affects items bound afterwards.
     */
    var selectedIndex = 0
    var autoPlay = false

    /**
     * Shared by all video holders; as a StateFlow it hands its current value to each new
     * collector, so a holder reacts to the existing state as soon as it is created.
     */
    private val _visibleFlow = MutableStateFlow(false)
    val visibleFlow: StateFlow<Boolean> = _visibleFlow.asStateFlow()

    // ===== wrapping helpers (infinite scroll) =====
    private fun actualPosition(position: Int): Int =
        if (currentList.isEmpty()) 0 else position % currentList.size

    /**
     * Wrapping needs many raw positions per item: with 3 items, raw position 7 maps to item 7 % 3
     * = 1. A single item keeps a count of 1 so it cannot be swiped.
     */
    override fun getItemCount(): Int =
        if (currentList.size == 1) currentList.size else Integer.MAX_VALUE

    // ===== view types / view holders =====
    override fun getItemViewType(position: Int): Int {
        val data = currentList.getOrNull(actualPosition(position)) ?: return MediaViewType.IMAGE.ordinal
        // A video item is shown as a plain image with a play overlay unless autoPlay is on, so
        // changing autoPlay needs a rebind to switch holder types.
        return if (data.isVideo && autoPlay) MediaViewType.VIDEO.ordinal else MediaViewType.IMAGE.ordinal
    }

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            MediaViewType.IMAGE.ordinal -> {
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                ImageViewHolder(ImagePairBinding.inflate(inflater, parent, false))
            }
            else -> {
                val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                VideoViewHolder(PlayerContainerBinding.inflate(inflater, parent, false))
            }
        }
    }

    override fun bindViewHolder(holder: BaseViewHolder, position: Int) {
        // Holders always receive the wrapped index, never the raw pager position.
        if (currentList.isNotEmpty()) holder.bind(actualPosition(position))
    }

    // ===== IMAGE item =====
    inner class ImageViewHolder(
        val binding: ImagePairBinding
    ) : BaseViewHolder(binding) {

        override fun bind(position: Int) {
            val item = currentList[position]
            val imageView = binding.ivProfile
            // Matching height to screen width makes the image square.
            imageView.updateLayoutParams { height = context.getScreenWidth() }

            // Every item but the first shows the blurred image unless auto-play is on
            val url = if (!autoPlay && position % currentList.size != 0) item.blurUrl else item.thumbnailUrl

            imageView.loadUrlWithCrossFade(
                requestManager,
                url,
                context.getScreenWidth(),
                selectedIndex
            )

            // show overlay if video…
            binding.ivVideoPlay.setVisible(item.isVideo)

            imageView.setOnClickListener {
                // The index reported is the wrapped list index, not the raw pager position.
                onClick.invoke(ProfileMediaLayoutType.VIEW_PAGER, position, false)
            }
        }
    }

    @SuppressLint("UnsafeOptInUsageError")
    inner class VideoViewHolder(
        val binding: PlayerContainerBinding
    ) : BaseViewHolder(binding) {

        /**
         * Set by bind; preparePlayer reads it, so bind must run before the view is attached, or
         * Kotlin throws UninitializedPropertyAccessException.
         */
        lateinit var item: MediaData

        override fun bind(position: Int) {
            item = currentList[position]
            val videoView = binding.player
            videoView.updateLayoutParams { height = videoView.context.getScreenWidth() }

            videoView.setOnClickListener {
                onClick.invoke(ProfileMediaLayoutType.VIEW_PAGER, position, false)
            }
        }

        // active(visible) -> not active 로
        fun pausePlayer() {
            binding.player.player?.pause()
        }

        // not active(hidden) -> active 로
        fun startPlayback() {
            val pv = binding.player
            // Preparing again is skipped when the player is already ready; every call goes through
            // a safe call, so nothing happens while no player is set.
            if (pv.player?.playbackState != Player.STATE_READY) {
                pv.player?.prepare()
            }
            pv.player?.play()
        }

        fun releasePlayer() {
            binding.player.player?.release()
        }

        init {
            // A true state pauses playback, a false state resumes it
            visibleFlow.onEach { isVisible ->
                if (isVisible) {
                    pausePlayer()
                } else {
                    startPlayback()
                }
            }.launchIn(lifecycleScope)
        }

        fun preparePlayer() {
            val playerView = binding.player

            // Each attach builds a fresh player, muted and repeating, that starts on its own once
            // prepared because playWhenReady is true.
            val player = ExoPlayer.Builder(context).build().apply {
                repeatMode = Player.REPEAT_MODE_ALL
                volume = 0f
                playWhenReady = true
                val mediaItem = MediaItem.fromUri(Uri.parse(item.videoUrl))
                setMediaItem(mediaItem)
                prepare()
            }
            playerView.player = player
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bindViewHolder(holder, position)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // The first visible raw position is wrapped before being used to look up the holder whose
        // player gets released.
        val currentItem = actualPosition(layoutManager.findFirstVisibleItemPosition())

        val currentViewHolder = recyclerView.findViewHolderForAdapterPosition(currentItem)
        if (currentViewHolder is VideoViewHolder) {
            currentViewHolder.releasePlayer()
        }
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is VideoViewHolder) {
            // Paired with the release in onViewDetachedFromWindow, so a player exists only while
            // the view is on screen.
            holder.preparePlayer()
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is VideoViewHolder) {
            holder.releasePlayer()
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        if (holder is VideoViewHolder) {
            holder.releasePlayer()
        }
    }

    fun setVisibleState(state: Boolean) {
        _visibleFlow.value = state
    }

    // ===== utils =====
    fun getMediaViewType(position: Int): MediaViewType {
        val item = currentList.getOrNull(actualPosition(position))
        // Unlike getItemViewType, this ignores autoPlay and reports the item's own media kind.
        return if (item?.isVideo == true) MediaViewType.VIDEO else MediaViewType.IMAGE
    }

}
