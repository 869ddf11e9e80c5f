/*
 * Shows a swipeable pager of profile pages built from the shared AppState.completedItems list, or
 * a single fixed page, depending on intent extras. Once window insets are applied, the intent
 * extras are copied into the view model, its result state is observed, and the pager is set up;
 * setupViewPager reads the values loadIntentData stores, so that order must hold. In swipe mode a
 * page-change callback asks the view model for more items near either end and shows a limit
 * message past the start page. Back presses go to the current ProfileFragment, or else finish with
 * the previous item's memNo as the result. A socket listener is attached only while resumed, and
 * event-bus swipe events can finish this or the oldest tracked profile activity.
 */
package com.zaldebex.global.feature_profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.zaldebex.global.common_model.profile.ProfilePageData
import com.zaldebex.global.common_model.state.onUiState
import com.zaldebex.global.common_util.extension.fadeOut
import com.zaldebex.global.common_util.extension.getBooleanExtraOrDefault
import com.zaldebex.global.common_util.extension.getStringExtraOrDefault
import com.zaldebex.global.common_util.extension.launchAfterDelay
import com.zaldebex.global.common_util.extension.optJsonArray
import com.zaldebex.global.common_util.extension.optString
import com.zaldebex.global.common_util.extension.setVisible
import com.zaldebex.global.common_util.extension.setupWindowInsets
import com.zaldebex.global.common_util.extension.smoothScrollToPage
import app.core.context.AppConfig
import app.core.context.AppLogger
import app.core.context.AppState
import app.core.context.ProfileApi
import app.core.events.EventBus
import app.core.events.ScreenAction
import app.preferences.AppPreferences
import app.profile.ProfileFragment
import app.profile.media.ProfilePagerAdapter
import app.databinding3.PagerScreenBinding
import app.res.StringIds
import app.ui3.DepthPageTransformer
import app.ui3.showSnackbarRes
import socket.SocketClient
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.json.JSONObject

class ProfileActivity : ProfileActivityBase() {
    /**
     * Assigned outside this class; reading it before assignment throws. Its profileActivities list
     * decides which activity a swipe event finishes.
     */
    lateinit var applicationLifecycleCallback: ProfileApi

    lateinit var preferenceUtil: AppPreferences

    private val tag = ProfileActivity::class.java.simpleName
    private val viewModel: ProfileActivityViewModel by viewModels()
    private val adapter: ProfilePagerAdapter by lazy {
        ProfilePagerAdapter(supportFragmentManager, lifecycle)
    }

    /**
     * Set to false while a smooth scroll runs and back to true 30 ms after it ends, so arrow taps
     * during an animation are ignored.
     */
    private var canAnimate: Boolean = true

    private val pageTransformer = DepthPageTransformer()

    /**
     * Lazy, so binding and adapter are touched only once the callback is registered and fires.
     */
    private val pageChangeCallback by lazy {
        object : ViewPager2.OnPageChangeCallback() {
            private var lastOffset: Float = 0f
            private var lastScrollState: Int = 0
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Combines page and fraction to tell direction, e.g. position 3 with offset 0.4
                // gives 3.4. A value equal to or above the last one counts as moving forward.
                val fixedPosition = position + positionOffset
                val isNext = lastOffset <= fixedPosition
                lastOffset = fixedPosition
                // Fires only on a forward move whose scroll state differs from the previous
                // callback, at or past AppState.startPage - 1. For example, with startPage 10 it
                // fires from position 9 on.
                val showGuid = lastScrollState != binding.pager.scrollState && isNext && (AppState.startPage - 1) <= position
                if (showGuid) {
                    this@ProfileActivity.showSnackbarRes(StringIds.swipeLimitMessage)
                }
                lastScrollState = binding.pager.scrollState

                // After the limit message no loading is started, and a running view-model job
                // blocks a second load.
                if (showGuid) return
                if (viewModel.job?.isActive == true) return
                // Loads only while the user drags. With 20 items, a forward drag at position 17 or
                // later loads the next batch, and a backward drag at position 0 or 1 loads the
                // previous one.
                val loadAfter = isNext && adapter.itemCount - 3 <= position && binding.pager.scrollState == ViewPager2.SCROLL_STATE_DRAGGING
                val loadBefore = !isNext && position <= 1 && binding.pager.scrollState == ViewPager2.SCROLL_STATE_DRAGGING
                if (loadAfter) {
                    viewModel.job = viewModel.loadNext()
                } else if (loadBefore) {
                    viewModel.job = viewModel.loadPrevious()
                }
            }

            override fun onPageSelected(position: Int) {
                // Swiping is blocked for 500 ms after each selection. The arrows are then updated:
                // the cover image is hidden on the first page and the share icon on the last,
                // using the item count at that later moment.
                binding.pager.isUserInputEnabled = false
                launchAfterDelay(500) {
                    binding.pager.isUserInputEnabled = true
                    binding.coverImage.setVisible(position != 0)
                    binding.shareIcon.setVisible(position < adapter.itemCount - 1)
                }
            }
        }
    }

    override fun startLifecycleJobs() {
        super.startLifecycleJobs()
        lifecycleScope.launch {
            // launchIn(this) ties the collector to the repeatOnLifecycle block, so collection
            // stops when the lifecycle falls below CREATED.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                EventBus.eventStateFlow
                    .filter { it is ScreenAction.ProfileSwipe }
                    .map { it as ScreenAction.ProfileSwipe }
                    .onEach { event ->
                        if (event.needsRefresh) {
                            // A refresh event clears shared state and closes this screen.
                            // Otherwise, when more than one profile activity is tracked, the one
                            // at index 0 is finished, which may be this one.
                            AppState.reset()
                            finish()
                        } else if (applicationLifecycleCallback.profileActivities.size > 1) {
                            applicationLifecycleCallback.profileActivities[0].finish()
                        }
                    }.launchIn(this)
            }
        }
    }

    override val binding: PagerScreenBinding get() = super.binding as PagerScreenBinding

    override fun createBinding(): PagerScreenBinding =
        PagerScreenBinding.inflate(layoutInflater)

    override fun initViews(savedInstanceState: Bundle?) {
        // All three steps wait for the insets callback. loadIntentData must come first because
        // setupViewPager reads isRefreshing, filterValue and profilePage.
        setupWindowInsets(binding.root, onInsetsApplied = { _, _ ->
            loadIntentData()
            observeUiState()
            setupViewPager()
        })

        onBackPressedDispatcher.addCallback {
            // With no memNo for the current page, the press is consumed and nothing happens.
            val memNo = adapter.getMemNoAt(binding.pager.currentItem) ?: return@addCallback
            // Depends on the page fragment being tagged "f" followed by its memNo. A
            // ProfileFragment handles its own back navigation and the activity stays open.
            val fragment = supportFragmentManager.findFragmentByTag("f${memNo}")
            if (fragment is ProfileFragment) {
                fragment.tryPopBackStack()
                return@addCallback
            }

            // post memNo
            val nextMemNo: String = run {
                // The previous index is looked up in AppState.completedItems, not in the adapter.
                // On the first page it is -1, so the press is consumed without finishing, which
                // covers single-page mode too.
                var nextIndex = binding.pager.currentItem - 1
                if (nextIndex < 0) return@addCallback

                val ptrMemNo = AppState.completedItems[nextIndex].memNo
                return@run ptrMemNo
            }

            // The caller receives the previous item's memNo as an Int under "ptrMemNo", inside a
            // bundle stored under "RESULT".
            val bundle = bundleOf(
                "ptrMemNo" to nextMemNo.toInt()
            )
            val intent = Intent().apply { putExtra("RESULT", bundle) }
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so socket messages reach this screen only while it is resumed.
        mainSocket.removeListener(messageListener)
    }

    override fun onResume() {
        super.onResume()
        mainSocket.addListener(messageListener)
    }

    private fun observeUiState() {
        // Success replaces the adapter's items with the new list. Errors only show a message and
        // leave the pages unchanged.
        viewModel.resultState.observe(lifecycleOwner) { state ->
            state.onUiState(
                onSuccess = { list ->
                    adapter.submitItems(list)
                },
                onError = {
                    this@ProfileActivity.showSnackbarRes(StringIds.loadErrorMessage)
                }
            )
        }


    }

    private fun loadIntentData() {
        var headIndex = 0
        viewModel.swipeCondition = Pair(
            intent.getStringExtraOrDefault("ptrNo"),
            intent.getBooleanExtraOrDefault("isTranslated")
        )
        // The "isSwipeAble" extra chooses swipe mode (true) or single-page mode (false) throughout
        // this class.
        viewModel.isRefreshing = intent.getBooleanExtraOrDefault("isSwipeAble")
        viewModel.filterValue = intent.getStringExtraOrDefault("ptrNo")

        viewModel.swipeType = intent.getStringExtraOrDefault("profileSwipeDataType")
        // Falls back to 0 when the requested member is not in the list.
        headIndex = AppState.completedItems.indexOfFirst { item ->
            item.memNo == viewModel.filterValue
        }.takeIf { it >= 0 } ?: 0
        // The load window spans from 4 before to 5 after the found item. Found at 7, it gives 3
        // and 12; found at 2, it gives -2 and 7, and nothing here clamps it.
        viewModel.headIndex = headIndex - 4
        viewModel.tailIndex = headIndex + 5
        viewModel.lastItemDate = intent.getStringExtraOrDefault("profileVisitPath")
        if (viewModel.isRefreshing) {
            viewModel.applyCondition(intent.getStringExtraOrDefault("swipeProfileCondition"))
        } else {
            viewModel.profilePage = ProfilePageData(intent.getStringExtraOrDefault("ptrNo"))
        }
    }

    private fun setupViewPager() {
        with(binding) {
            pager.adapter = adapter
            // Keeps up to five pages on each side of the visible one alive.
            pager.offscreenPageLimit = 5
            if (viewModel.isRefreshing) {
                setupGuide()
                pager.setPageTransformer(pageTransformer)
                pager.registerOnPageChangeCallback(pageChangeCallback)
                if (viewModel.shouldShowNativeAd()) {
                    // Two placeholders are added, one called with true and one with false.
                    viewModel.addPlaceholder(true)
                    viewModel.addPlaceholder(false)
                }
            } else {
                // Single-page mode turns off swiping and overscroll. The arrow icons are hidden
                // below.
                pager.isUserInputEnabled = false
                pager.setOverScrollMode(View.OVER_SCROLL_NEVER)
            }

            if (!viewModel.isRefreshing) {
                coverImage.setVisible(isVisible = false)
                shareIcon.setVisible(isVisible = false)
            }

            // Repeats the lookup from loadIntentData, with the same fallback to 0.
            val initialPosition = AppState.completedItems.indexOfFirst { item ->
                item.memNo == viewModel.filterValue
            }.takeIf { it >= 0 } ?: 0

            val items: List<ProfilePageData> = if (viewModel.isRefreshing) {
                AppState.completedItems
            } else {
                listOf(viewModel.profilePage)
            }
            adapter.submitItems(items)
            // false jumps straight to the page without a scroll animation.
            pager.setCurrentItem(initialPosition, false)
        }

        // The cover image steps back one page and the share icon steps forward one.
        binding.coverImage.setFirstClickEvent {
            scrollToPage(binding.pager.currentItem - 1)
        }
        binding.shareIcon.setFirstClickEvent {
            scrollToPage(binding.pager.currentItem + 1)
        }
    }

    private fun setupGuide() = with(binding) {
        // The guide is shown at most once per user memNo. It is marked shown as soon as it is
        // displayed, not when it is closed.
        if (preferenceUtil.shouldShowProfileSwipeGuide(AppConfig.userInfo.memNo)) {
            closeButton.setOnClickListener {
                topPanel.setVisible(false)
                // In both branches the view model's loading flag is set to true, either on close
                // or right away when no guide is shown.
                viewModel.setLoading(true)
            }
            topPanel.setOnClickListener {
                if (controlPanel.alpha == 0f) {
                    controlPanel.fadeOut(500)
                }
            }
            topPanel.setVisible(true)

            launchAfterDelay(500) {
                // fadeOut is called only while controlPanel's alpha is exactly 0.
                if (controlPanel.alpha == 0f) {
                    controlPanel.fadeOut(500)
                }
            }
            preferenceUtil.markProfileSwipeGuideShown(AppConfig.userInfo.memNo)
        } else {
            viewModel.setLoading(true)


        }
    }

    private fun scrollToPage(position: Int) {
        if (canAnimate) {
            binding.pager.smoothScrollToPage(
                position = position,
                duration = 500,
                onStart = {
                    canAnimate = false
                },
                onEnd = {
                    launchAfterDelay(30) {
                        canAnimate = true
                    }
                }
            )
        }
    }

    private val messageListener = object : SocketClient.SocketListener {
        override fun onReceive(message: JSONObject) {
            AppLogger.debug(tag, "ProfileActivity.onReceiveMessage()::: message: " + message)
            // Each message is handled in a coroutine on lifecycleOwner's scope. Only
            // "eventTracking" messages forward their data array, but the four handlers below run
            // for every message whatever its command.
            lifecycleOwner.lifecycleScope.launch {
                val command = message.optString("command")

                if (command == "eventTracking") {
                    val array = message.optJsonArray("data")
                    forwardEventsToFirebase(array)
                }
                handleBadgeCount(message)
                onIgnoredMessage(message)
                handleUserWarnMessage(message)
                handleVideoChatResponse(message)
            }
        }
    }
}
