/*
 * Shows member badge cards in a diffed list. Each card shows a blurred or clear photo, an icon, a
 * count on the total-view card, and an icon shake replayed on ticks of a shared flow.
 * submitWithTick stores the subscribing state and the tick flow before the list is submitted, and
 * bind reads both. Tapping a member card passes a Bundle with memNo, the subscribing flag and
 * memNick to goToMsgFromUpList. Diffing matches items by memNo and compares their contents with
 * equals.
 */
package chat.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.LifecycleCoroutineScope
import app.binding.CardBadgeBinding
import app.recycler.BaseViewHolder
import app.recycler.DiffAdapter
import app.res.DrawableIds
import com.bumptech.glide.RequestManager
import com.zaldebex.global.common_model.message.UpListMemData
import com.zaldebex.global.common_util.extension.getDrawableCompat
import com.zaldebex.global.common_util.extension.setGone
import com.zaldebex.global.common_util.extension.loadResourceWithPlaceholder
import com.zaldebex.global.common_util.extension.loadUrlWithManagerPlaceholder
import com.zaldebex.global.common_util.extension.setThrottledClick
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.Flow

class UpListAdapter(
    private val context: Context,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val requestManager: RequestManager,
    private val goToMsgFromUpList: (Bundle) -> Unit
) : DiffAdapter(lifecycleScope) {
    var isSubscribing = false
        private set
    /**
     * Kept from the first submitWithTick call. Each bound card collects it in lifecycleScope to
     * replay its shake.
     */
    var blinkFlow: Flow<Unit>? = null
        private set

    inner class UpListViewHolder(val binding: CardBadgeBinding) : BaseViewHolder(binding) {
        private var blinkJob: Job? = null
        private var animatorSet: AnimatorSet? = null

        override fun bind(position: Int) {
            val data = getItems()[position] as UpListMemData
            val isProcM = data.procSlct == "m"
            binding.overlay.background = if(data.isTotalView) {
                context.getDrawableCompat(DrawableIds.borderTotalView)
            } else {
                context.getDrawableCompat(DrawableIds.borderMember)
            }

            // For example, when not subscribing and procSlct is "x", the blurred URL is used. When
            // subscribing, or when procSlct is "m", photoUrl is used.
            val url = if (!isSubscribing && !isProcM) data.photoBlurUrl else data.photoUrl
            if (data.isTotalView) {
                binding.avatarImage.loadResourceWithPlaceholder(DrawableIds.thumbTotalView)
            } else {
                binding.avatarImage.loadUrlWithManagerPlaceholder(requestManager, url)
            }

            // The icon is visible only on a member card whose procSlct is "m".
            val hideMatch = data.isTotalView || !isProcM
            binding.iconImage.setGone(hideMatch)

            // Only the total-view card carries a count; member cards always get 0.
            val cnt = if(data.isTotalView) data.totalCount else 0
            binding.badge.setBadgeCount(cnt)

            // Starting the shake first cancels any shake and tick collector left from the holder's
            // previous item. isAnimation then either cancels it or starts it again.
            startBlink(binding.iconImage)
            if (!data.isAnimation) {
                cancelBlink(binding.iconImage)
            } else {
                startBlink(binding.iconImage)
            }

            // The lambda captures this bind's data, so each rebind replaces it. Taps on the
            // total-view card do nothing.
            binding.cardView.setThrottledClick(lifecycleScope) {
                if(!data.isTotalView) {
                    val bundle = Bundle()
                    bundle.putInt("memNo", data.memNo)
                    bundle.putBoolean("isSubscribing", isSubscribing || isProcM)
                    bundle.putString("memNick", data.memNick)
                    goToMsgFromUpList(bundle)
                }
            }
        }

        /**
         * Resets the rotation to 0 so a reused view does not keep a tilted angle from a cancelled
         * shake.
         */
        private fun cancelBlink(view: View) {
            animatorSet?.cancel()
            blinkJob?.cancel()
            animatorSet = null
            blinkJob = null
            view.rotation = 0F
        }

        // Shakes the view once, then replays the shake on every tick of blinkFlow
        private fun startBlink(view: View) {
            if (animatorSet != null) {
                cancelBlink(view)
            }
            // Timing: right turns 0 to 7 over 0–90 ms. Shake runs 5 times at 180 ms each from 90
            // ms, reversing each run, so it ends at -7 at 990 ms. Origin then returns -7 to 0 by
            // 1080 ms.
            val right = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 7f).apply {
                duration = 90
                interpolator = LinearInterpolator()
            }
            val shake = ObjectAnimator.ofFloat(view, View.ROTATION, 7f, -7f).apply {
                startDelay = 90
                duration = 180
                repeatCount = 4
                repeatMode = ObjectAnimator.REVERSE
                interpolator = LinearInterpolator()
            }
            val origin = ObjectAnimator.ofFloat(view, View.ROTATION, -7f, 0f).apply {
                startDelay = 990
                duration = 90
                interpolator = LinearInterpolator()
            }

            // playTogether starts all three at once, and their start delays make them run in
            // sequence.
            animatorSet = AnimatorSet().apply {
                playTogether(right, shake, origin)
            }
            animatorSet?.start()

            // Each tick restarts the same set. With no flow there is no job, so the card shakes
            // only once per bind.
            blinkJob = blinkFlow?.onEach {
                animatorSet?.start()
            }?.launchIn(lifecycleScope)
        }
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = CardBadgeBinding.inflate(layoutInflater, parent, false)
        return UpListViewHolder(binding)
    }

    override fun itemsSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        // Items are the same member when memNo matches, even if other fields changed.
        return (oldItem as UpListMemData).memNo == (newItem as UpListMemData).memNo
    }

    override fun contentsSame(
        oldItem: Any,
        newItem: Any
    ): Boolean {
        return oldItem == newItem
    }

    fun submitWithTick(
        list: List<UpListMemData>,
        subscribing: Boolean,
        aniTick: Flow<Unit>,
        complete: () -> Unit
    ) {
        isSubscribing = subscribing
        // Later calls keep the first flow, so their aniTick is ignored.
        if (blinkFlow == null) {
            blinkFlow = aniTick
        }
        submit(list, complete)
    }

    companion object {
        const val CORNER_SIZE_INDEX = 8
    }
}
