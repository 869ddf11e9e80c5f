package com.zaldebex.global.common_ui.card_stack

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import resources.IncludeLayoutIds
import resources.ViewIds

class MainCardStackLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    var cardStackView: MainCardStackView? = null
        private set

    private var rightOverlay: ImageView? = null

    private var leftOverlay: ImageView? = null

    private var baseY: Float = 0f

    private var travelDistance: Float = 0f

    var cardLayoutManager: CardStackLayoutManager? = null
        private set

    private var adapter: RecyclerView.Adapter<*>? = null

    /**
     * Duration in milliseconds for overlay fade animation.
     */
    private val animationDuration = 500

    /**
     * Callback listener for card up/down events triggered by swipe gestures.
     */
    private var upDownListener: UpDownListener? = null

    init {
        bindViews()
    }

    /**
     * Callback to observe swipe actions and update overlays accordingly.
     */
    private val swipeCallback = object : CardStackListener {
        /** Last position passed to [onCardAppeared]. */
        private var lastPosition = 0

        override fun onCardDragging(direction: Direction?, percent: Float) {}

        override fun onCardSwiped(direction: Direction?) {
            // Any direction other than Left, including null, counts as up.
            val isUp: Boolean = if (direction == Direction.Left) {
                updateOverlay(leftOverlay, 0f)
                false
            } else {
                updateOverlay(rightOverlay, 0f)
                true
            }
            // Overlays are cleared right after the update, so the swiped overlay does not stay
            // visible.
            clearOverlays()
            upDownListener?.run {
                // isTouchable is null when the card view was not found in the inflated layout.
                this.onUpDown(isUp, cardStackView?.isTouchable())
            }
        }

        override fun onCardAppeared(view: View?, position: Int) {
            clearOverlays()
            // Kept for the next callback; nothing else reads it here.
            lastPosition = position
        }

        override fun onCardRewound() {
            clearOverlays()
        }

        override fun onCardDisappeared(view: View?, i: Int) {
        }

        override fun onCardCanceled() {
        }
    }

    /**
     * Returns 0 until setAdapter has created the layout manager.
     */
    fun getTopPosition(): Int = cardLayoutManager?.topPosition ?: 0

    /**
     * Inflates and binds views, configures drag overlays and RecyclerView behavior.
     */
    private fun bindViews() {
        // Inflate attaches to this layout and returns this layout, so lookups search the whole
        // subtree.
        View.inflate(context, IncludeLayoutIds.mainCardStack, this).also {
            cardStackView = it.findViewById(ViewIds.cardStackView)
            rightOverlay = it.findViewById(ViewIds.rightOverlay)
            leftOverlay = it.findViewById(ViewIds.leftOverlay)
            cardStackView?.setCardDragListener { direction, dragDistance ->
                val targetOverlay = if (direction == Direction.Left) leftOverlay else rightOverlay
                updateOverlay(targetOverlay, dragDistance)
            }
        }
    }

    /**
     * Resets overlays to invisible.
     */
    private fun clearOverlays() {
        updateOverlay(this.rightOverlay, 0f)
        updateOverlay(this.leftOverlay, 0f)
    }

    /**
     * Updates an overlay's visual state based on the current animation value.
     *
     * @param v Overlay view to be updated.
     * @param animation ValueAnimator whose animated value is used as the progress.
     */
    private fun animateOverlay(v: View?, animation: ValueAnimator) {
        val dragDistance = animation.animatedValue as Float
        updateOverlay(v, dragDistance)
    }

    /**
     * Updates an overlay's visual state based on the current progress.
     *
     * @param v Overlay view to be updated.
     * @param dragDistance Current drag progress between 0.0 and 1.0.
     */
    private fun updateOverlay(v: View?, dragDistance: Float) {
        when {
            // Alpha rises to 1.0 at 0.8 (0.8 + 0.2), ending the fade-in.
            dragDistance >= 0f && dragDistance <= 0.8f -> v?.alpha = dragDistance + dragDistance/4
            // Beyond 0.8 alpha falls to 0 at 1.0. Example: 0.9 gives 0.5.
            dragDistance >= 0.8f && dragDistance <= 1.0f -> v?.alpha = (1.0f - dragDistance) * 5
        }

        // baseY is never set above 0 here, so overlays change alpha but do not move.
        if (baseY > 0f) v?.run {
            y = baseY - travelDistance * dragDistance
        }
    }

    /**
     * Enables or disables card swipe interaction.
     *
     * @param enabled Whether touch input is allowed.
     */
    private fun setTouchable(enabled: Boolean) {
        cardStackView?.setTouchable(enabled)
        cardLayoutManager?.setCanScrollHorizontal(enabled)
    }

    /**
     * Animates the given [view] overlay in and out, blocking touch input while it runs.
     *
     * @param view Target overlay to be animated.
     */
    private fun setUpDownAnimation(view: View?) {
        setTouchable(false)

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            // The animation runs for 600 ms, 100 ms longer than the overlay fade duration.
            duration = animationDuration + 100L
            addUpdateListener { animateOverlay(view, it) }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // Touch comes back only on end. A cancel leaves the cards untouchable, since
                    // onAnimationCancel does nothing.
                    setTouchable(true)
                    view?.alpha = 0f
                }
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }

        animator.start()
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        this.adapter = adapter
        // Each call builds a new layout manager bound to the same swipe callback.
        this.cardLayoutManager = CardStackLayoutManager(
            context,
            swipeCallback
        ).apply {
            setMaxDegree(90.0f)
            setCanScrollVertical(false)
            setSwipeThreshold(0.4f)
            setOverlayInterpolator(
                DecelerateInterpolator()
            )
        }

        this.cardStackView?.run {
            // Refers to the outer fields; inside run, the bare names would mean the card view's
            // own members.
            setAdapter(this@MainCardStackLayout.adapter)
            setLayoutManager(this@MainCardStackLayout.cardLayoutManager)
        }
    }

    fun setItemAnimator(animator: RecyclerView.ItemAnimator?) {
        cardStackView?.setItemAnimator(animator)
    }

    fun setUpDownListener(action: (Boolean, Boolean) -> Unit) {
        // A null touch state reaches the lambda as false.
        upDownListener = UpDownListenerAdapter(action)
    }

    interface UpDownListener {
        fun onUpDown(isUp: Boolean, isTouchable: Boolean?)
    }

    companion object {
    }

}
