/*
 * Shows one member's profile and keeps it in step with ProfileViewModel. onViewCreated reads the
 * arguments, builds the layout, wires listeners and observers, then calls loadProfile. A
 * successful profileFlow emission feeds updateProfile and bindProfile, which fill the header,
 * weather, auth badges, introduction, info rows, the looping media pager and the grid gallery. On
 * a closed profile, media clicks, covered rows and the common-open bar all go through
 * checkProfileOpen and requestMemberAction. The loading overlay then stays until a lottie repeat
 * sees the profile open, rebinds it and replays resumeCallback. The scroll listener combines
 * pagerBottom, myInfoBottom, headerOffset and scrollContentHeight to toggle the sticky header, the
 * bottom bar and the paused state of the pager and gallery.
 */
package app.profile

import adapter.GalleryAdapter
import adapter.MediaPagerAdapter
import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zaldebex.global.common_model.BaseMarkerData
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.MediaViewType
import com.zaldebex.global.common_model.profile.MediaData
import com.zaldebex.global.common_model.profile.ProfileListData
import com.zaldebex.global.common_model.profile.ProfileMediaLayoutType
import com.zaldebex.global.common_model.profile.ProfileTotalData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_model.util.getUserResidenceTime
import com.zaldebex.global.common_model.util.setWtIcon
import com.zaldebex.global.common_ui.StickyScrollView
import com.zaldebex.global.common_util.extension.colorOf
import com.zaldebex.global.common_util.extension.dimension
import com.zaldebex.global.common_util.extension.doOnLaidOut
import com.zaldebex.global.common_util.extension.drawableOf
import com.zaldebex.global.common_util.extension.fadeVisibleOrGone
import com.zaldebex.global.common_util.extension.getBooleanValue
import com.zaldebex.global.common_util.extension.getStringValue
import com.zaldebex.global.common_util.extension.gone
import com.zaldebex.global.common_util.extension.hasText
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.common_util.extension.loadCircleImage
import com.zaldebex.global.common_util.extension.loadDrawable
import com.zaldebex.global.common_util.extension.loadResource
import com.zaldebex.global.common_util.extension.preloadImage
import com.zaldebex.global.common_util.extension.runDelayed
import com.zaldebex.global.common_util.extension.screenHeight
import com.zaldebex.global.common_util.extension.screenWidth
import com.zaldebex.global.common_util.extension.setInvisible
import com.zaldebex.global.common_util.extension.setMarginsDp
import com.zaldebex.global.common_util.extension.setStyledText
import com.zaldebex.global.common_util.extension.setStyledTitle
import com.zaldebex.global.common_util.extension.setTopMargin
import com.zaldebex.global.common_util.extension.setVisibilityDelayed
import com.zaldebex.global.common_util.extension.startFloatingAnimation
import com.zaldebex.global.common_util.extension.stringOf
import com.zaldebex.global.common_util.extension.visible
import com.zaldebex.global.common_util.extension.visibleOrGone
import com.zaldebex.global.feature_profile.ProfileActivityViewModel
import com.zaldebex.global.feature_profile.ProfileViewModel
import constants.LanguageGroups
import app.config.PermissionGroups
import app.core.context.AppConfig
import app.core.context.AppLogger
import core.DynamicLinkUtil
import app.core.context.ProfileApi
import databinding.ItemProfileInfoBinding
import databinding.LayoutLoadingBinding
import app.databinding3.ProfileDetailBinding
import dialog.DialogBuilder
import app.banner.MessageDialog
import dialog.RewardAdDialog
import dialog.appendAmberCount
import dialogext.showBottomSheet
import dialogext.showDialog
import kotlinx.coroutines.Job
import map.MapSheet
import navigation.BaseDialogFragment
import app.preferences.AppPreferences
import res.R
import app.core.events.EventBus
import screen.LogEvent
import screen.Popup
import app.core.events.ScreenAction
import uikit.DialogButton
import uikit.DialogFactory
import uikit.requestLocationPermission
import util.PagerTouchListener
import app.util2.showToast
import util.showToastMessage
import viewer.MediaViewerDialog
import viewstyle.setBackgroundImage
import viewstyle.setPaddingTop
import viewstyle.setSingleLineMode
import viewstyle.setTextColorValue
import javax.inject.Inject
import kotlin.math.ceil

/**
 * Most fields below are written by layout callbacks or by the host and read by the scroll
 * listener, so they stay at 0 or false until the first layout pass or the first external
 * assignment.
 */
class ProfileFragment {

    /**
     * Set from outside. The scroll listener compares headerOffset against this value minus
     * scrollY. While it stays 0 that comparison is false for any non-negative headerOffset and
     * scroll, so the gallery is not paused by scrolling.
     */
    var scrollContentHeight = 0
    /**
     * Bottom edge in pixels of layoutMyInfo, recorded after the last info row is laid out. It is 0
     * before that, so the "b" branch of the scroll listener never shows the bar until then.
     */
    var myInfoBottom = 0
    /**
     * Mirrors whether the common-open bottom bar was last shown. setBottomButtonsVisible and
     * bindProfile write it, and the scroll listener compares against it so the bar only animates
     * on a change.
     */
    var commonOpenVisible = false
        private set
    /**
     * Last state sent to animateHeader, so the header slide runs only when the show or hide
     * decision flips.
     */
    var isHeaderShown = false
    /**
     * Pager bottom in pixels, written only by the pager's layout change listener and readable from
     * outside.
     */
    var pagerBottom = 0
        private set
    /**
     * Count of ad slots placed by the most recent buildAdMediaList call, reset to 0 at the start
     * of each call.
     */
    private var adCount = 0

    @Inject
    lateinit var profileApi: ProfileApi

    /**
     * Holds per-member flags, such as whether the map tooltip has already been shown.
     */
    @Inject
    lateinit var preferenceUtil: AppPreferences

    /**
     * Passed to requestLocationPermission when the floating earth tooltip is tapped.
     */
    @Inject
    lateinit var permissionConstants: PermissionGroups

    /**
     * Private and only read by isFullScreen.
     */
    private var isOwnProfile = false
    /**
     * Set through setShowActionButtons. Together with isTopLevel it decides whether the header
     * button row and the message count badge can show.
     */
    private var showsActionButtons = false
    /**
     * Invoked by btnProfileClose and after btnProfile opens the full profile. When it is null,
     * both taps only do their other work.
     */
    var closeCallback: (() -> Unit)? = null
    /**
     * Pixel height that headerOffset uses when isTopLevel is false.
     */
    var containerHeight = 0
    /**
     * Last scrollY received by the scroll listener, overwritten on every scroll event.
     */
    var currentScrollY = 0
    /**
     * Gates the pause and bottom-bar logic in the scroll listener. updateProfile sets it false,
     * and it is public so it can be switched back on from outside.
     */
    var isScrollTrackingEnabled = false
    /**
     * Deferred action run by the loading animation once the profile is open. A media click on a
     * closed profile with needsOpen true sets it.
     */
    var resumeCallback: (() -> Unit)? = null
    /**
     * Log tag used in every error log below.
     */
    private val tag = ProfileFragment::class.java.simpleName
    /**
     * True when the profile is its own screen. False makes headerOffset use containerHeight, shows
     * the close button and btnProfile, and hides back, more and home.
     */
    var isTopLevel = true

    /**
     * Shared with the hosting activity. It carries translateState, historyType, shouldRecordVisit
     * and the map tooltip event.
     */
    private val activityViewModel by activityViewModels<ProfileActivityViewModel>()
    /**
     * Scoped to this fragment. It holds the loaded profile, the media list, the open, block and
     * translation state, and every network flow collected in observeViewModel.
     */
    private val viewModel by viewModels<ProfileViewModel>()

    /**
     * Inflated once on first use. setProfileLoadingVisible then adds the same view to rootLayout
     * or removes it, so its lottie listener survives every show and hide.
     */
    private val loadingBinding by lazy { LayoutLoadingBinding.inflate(layoutInflater) }

    /**
     * Feeds the looping pager, and its clicks go to mediaClickListener. Being lazy, requireContext
     * is only called once the adapter is first needed in setupRecyclerViews.
     */
    private val mediaAdapter by lazy {
        MediaPagerAdapter(
            lifecycleScope,
            requireContext(),
            glideManager(),
            mediaClickListener
        )
    }
    /**
     * Feeds the grid gallery from the same media list and click handler as the pager, so an index
     * means the same item in both.
     */
    private val galleryAdapter by lazy {
        GalleryAdapter(
            lifecycleScope,
            requireContext(),
            glideManager(),
            mediaClickListener
        )
    }

    /**
     * Cells are treated as 107dp wide after 20dp of side padding. For example, a 1080px screen at
     * density 3 gives (1080 - 60) / 321 = 3 columns. Integer division drops the remainder.
     */
    private val gridSpanCount by lazy {
        (requireContext().screenWidth() - dpToPx(20)) / dpToPx(107)
    }
    /**
     * Number of gallery rows, rounded up, so 10 items over 3 columns gives 4. Being lazy, the
     * value is fixed at first read and does not follow later changes to the media list.
     */
    private val pageTotalValue by lazy {
        viewModel.mediaList?.let { ceil(it.size.toDouble() / gridSpanCount).toInt() } ?: 0
    }
    /**
     * One-based row of the selected item, so index 7 over 3 columns gives row 3. An index of -1
     * also gives row 1, because -1 / 3 truncates to 0.
     */
    private val pageNumberValue by lazy { viewModel.selectedMediaIndex / gridSpanCount + 1 }

    /**
     * One-second exit for the bottom bar. The hide branch of setBottomButtonsVisible only runs
     * this animation, so fillAfter is what keeps the bar at its end position.
     */
    private val slideOutAnim by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.slide_out_bottom).apply {
            duration = 1000
            fillAfter = true
        }
    }

    /**
     * 300ms entry for the bottom bar. It is a single shared instance, restarted each time the bar
     * is shown.
     */
    private val slideInAnim by lazy {
        AnimationUtils.loadAnimation(requireContext(), R.anim.slide_in_bottom).apply {
            duration = 300
            fillAfter = true
        }
    }

    /**
     * Fixed at first read. When this fragment is not top level, containerHeight must be set before
     * the first scroll event reads this.
     */
    val headerOffset by lazy {
        // Example: a top-level view on a 2400px-tall screen fixes this at 2400, even if
        // containerHeight changes later.
        if (isTopLevel) requireContext().screenHeight() else containerHeight
    }

    /**
     * Registered in setupListeners and unregistered in onDestroyView. It keeps the dot indicator
     * in step with the looping pager and asks to open a closed profile.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Returns when the list is null or empty, which also keeps the modulo below from
            // dividing by zero.
            if (viewModel.mediaList?.isEmpty() != false) return

            val totalItems = viewModel.mediaList?.size ?: 0
            // The pager starts far from zero, so positions are wrapped back into list range. For
            // example, position 50003 over 5 items gives index 3.
            val currentIndex = position % totalItems

            // Reaching the first item again resets the indicator, showing at most 10 dots across
            // totalItems pages.
            if (currentIndex == 0) {
                binding.indicator.apply {
                    setVisibleDotCounts(10)
                    setNoOfPages(totalItems)
                }
            } else {
                // Pages 1 to n-1 only move the selected dot, without resetting the page count.
                binding.indicator.selectPage(currentIndex)
            }

            // Leaving the first item of a closed profile asks the member to open it. Only the
            // first item is viewable without opening.
            if (!viewModel.isProfileOpen && position % totalItems != 0) {
                checkProfileOpen()
            }
        }
    }

    /**
     * Receives the layout type, the item's index in the media list, and whether the click should
     * be replayed after opening. Open profiles get the full-screen viewer, and closed ones go
     * through checkProfileOpen.
     */
    private val mediaClickListener: (ProfileMediaLayoutType, Int, Boolean) -> Unit =
        { mediaLayoutType, index, needsOpen ->
            if (viewModel.isProfileOpen) {
                // While the viewer covers the screen, this pauses a video on the current pager
                // page and pauses the gallery. Both are undone in the viewer's onResult.
                setHeaderVisibility(true)
                onPageChanged(true)
                viewModel.mediaList?.let { mediaList ->
                    val viewer = MediaViewerDialog()
                    // The viewer gets a list with ad slots inserted, so the start index must be
                    // remapped to the item's new place in that list.
                    val (adjustedList, newIndex) = buildAdMediaList(mediaList, index)
                    viewer.mediaList = adjustedList
                    viewer.startPosition = newIndex
                    // The viewer is shown full screen, and closing it resumes pager video and
                    // gallery playback.
                    showDialog(viewer, fullScreen = true, onResult = {
                        setHeaderVisibility(false)
                        onPageChanged(false)
                    })
                }
            } else {
                // The click is replayed after the profile opens. It is replayed with needsOpen
                // false so the replay cannot queue itself again.
                if (needsOpen) {
                    resumeCallback = { mediaClickListener(mediaLayoutType, index, false) }
                }
                checkProfileOpen()
            }
        }

    /**
     * One-based count of media items walked by buildAdMediaList, reset to 1 at the start of every
     * call.
     */
    private var mediaPosition = 1
    /**
     * Number of the next repeated ad slot, starting at 1. It only increases after a repeated ad is
     * actually placed.
     */
    private var adRepeatCount = 1

    /**
     * Code -18 hides the loading overlay and shows a generic error toast. Any other code is
     * ignored.
     */
    private val onMapMarkerClick: (Int) -> Unit = { code ->
        if (code == -18) {
            setProfileLoadingVisible(false)
            showToast(R.string.common_error_message)
        }
    }

    /**
     * Rebuilds every info row inside layout from scratch. When isOpen is false, each row hides its
     * value and shows covers made of random painter images sized to the row, plus a tap target
     * that starts checkProfileOpen. Called from bindProfile and after a successful translation.
     */
    private fun populateMyInfo(isOpen: Boolean, infoList: ArrayList<ProfileListData>, layout: LinearLayout) {
        layout.removeAllViews()
        // One of these four images is picked at random for each row and for each extra line of a
        // row.
        val painterImages = listOf(
            R.drawable.bg_profile_painter_1,
            R.drawable.bg_profile_painter_2,
            R.drawable.bg_profile_painter_3,
            R.drawable.bg_profile_painter_4
        )
        val highlightPainterImages = listOf(
            R.drawable.bg_profile_painter_highlight_1,
            R.drawable.bg_profile_painter_highlight_2,
            R.drawable.bg_profile_painter_highlight_3,
            R.drawable.bg_profile_painter_highlight_4
        )
        // The return below leaves populateMyInfo itself, not just this item, once the view is
        // destroyed.
        infoList.forEachIndexed { index, info ->
            if (isViewDestroyed()) return
            // Inflated without a parent, then attached to layout at the end of each iteration.
            val itemBinding = ItemProfileInfoBinding.inflate(layoutInflater).apply {
                tvProfile.setInvisible(!isOpen)
                layoutHide.visibleOrGone(!isOpen)
                layoutOpenClick.visibleOrGone(!isOpen)
                // Pixel margin subtracted from the row width before the first cover image is
                // sized.
                var hideMargin = requireContext().dimension(R.dimen.profile_info_hide_margin)
                // Only the first row of the member's own info list swaps the single erase button
                // for erase-all and uses the wider first-row margin.
                if (layout == binding.linearMyInfo && index == 0) {
                    btnErase.gone()
                    btnEraseAll.visible()
                    hideMargin = requireContext().dimension(R.dimen.profile_info_hide_margin_first)
                }
                val listKey = info.listKey
                tvProfileTitle.text = listKey
                // Rows with more than one line are allowed to wrap. Single-line rows keep whatever
                // line mode the layout defines.
                if (info.line > 1) {
                    tvProfile.setSingleLineMode(false)
                }
                // The value is rendered as HTML with flag 0, which is legacy mode.
                tvProfile.text = Html.fromHtml(info.profileListValue, 0)
                // Each row gets one of four cover images at random, using the highlight set when
                // the item is highlighted.
                ivPainter.loadResource(
                    if (info.isHighlight) highlightPainterImages[(0..3).random()]
                    else painterImages[(0..3).random()]
                )
                tvProfileTitle.setStyledTitle(
                    requireContext().colorOf(R.color.pampas),
                    listKey,
                    requireContext().colorOf(R.color.polar),
                    withUnderline = true
                )
                // Widths depend on the measured row width, so they can only be set after layout.
                layoutHide.doOnLaidOut {
                    if (isViewDestroyed()) return@doOnLaidOut
                    // Example: a 600px row with a 40px margin and a random value of 65 gives (600
                    // - 40) * 0.65 = 364px. The factor ranges from 0.40 to 0.90 inclusive.
                    ivPainter.layoutParams.width =
                        ((layoutHide.width - hideMargin.toInt()) * ((40..90).random() / 100f)).toInt()
                    if (info.line > 1) {
                        // 여러 줄 항목은 줄 수만큼 가림 이미지를 추가
                        for (line in 2..info.line) {
                            val lineImage = ImageView(requireContext())
                            lineImage.loadResource(
                                if (info.isHighlight) highlightPainterImages[(0..3).random()]
                                else painterImages[(0..3).random()]
                            )
                            // Extra line covers take a random share of the full row width, without
                            // the hide margin, and are 20dp tall.
                            val params = LinearLayout.LayoutParams(
                                (layoutHide.width * ((40..90).random() / 100f)).toInt(),
                                dpToPx(20f)
                            )
                            lineImage.scaleType = ImageView.ScaleType.FIT_XY
                            lineImage.layoutParams = params
                            layoutPainterLines.addView(lineImage)
                        }
                    }
                    // myInfoBottom is recorded once the last row is laid out. Scroll handling
                    // compares against it to decide when to show the bottom buttons.
                    if (index == infoList.lastIndex) {
                        binding.layoutMyInfo.doOnLaidOut {
                            myInfoBottom = binding.layoutMyInfo.bottom
                        }
                    }
                }
                // Tapping a covered row starts the same open flow as the common-open button.
                layoutOpenClick.setOnSingleClick { checkProfileOpen() }
            }
            layout.addView(itemBinding.layoutRoot)
        }
    }

    /**
     * Builds a handler for a reward-ad result code. Code -18 shows RewardAdDialog and runs
     * onRewarded once that dialog returns a result. Every other code is dropped.
     */
    private fun rewardAdResultHandler(onRewarded: () -> Unit): (Int) -> Unit = { code ->
        if (code == -18) {
            showDialog(RewardAdDialog(), onResult = { onRewarded() })
        }
    }

    /**
     * Returns a pixel offset derived from the container height and the gallery rows. It reads the
     * lazy page values, so the first call fixes them for the rest of the view's life.
     */
    internal fun calculateGalleryOffset(collapsed: Boolean = true): Int {
        // Base offset from the container height, minus 4dp and 82dp, adjusted for the own-profile
        // case and for the non-top-level case with 60dp.
        val baseHeight = binding.clContainer.height - dpToPx(4) - dpToPx(82) +
                (if (viewModel.isMyProfile) 160 else 0) + (if (!isTopLevel) dpToPx(60) else 0)
        // Example for the base: a 2000px container at density 3 for another member's top-level
        // profile gives 2000 - 12 - 246 = 1742. The own-profile term adds 160 raw pixels, not dp.
        val offset: Int
        // Rows are 98dp high, with a third of a row as spacing. When the selected row is the last
        // one, only that single row is subtracted. Otherwise the remaining rows plus one are
        // subtracted. For example, with 4 pages on row 2, (4 - 2) * 98dp + 98dp = 294dp.
        if (collapsed) {
            val rowsHeight: Int
            val spacing: Int
            // Example at density 3 with 4 rows and row 4 selected: rowsHeight is 294 and spacing
            // is 98, so the offset is baseHeight - 392.
            if (pageTotalValue == pageNumberValue) {
                rowsHeight = dpToPx(98)
                spacing = dpToPx(98) / 3
            } else {
                rowsHeight = (pageTotalValue - pageNumberValue) * dpToPx(98) + dpToPx(98)
                spacing = dpToPx(98) / 3
            }
            // Example at density 3 with 4 rows and row 2 selected: rowsHeight is 882 and spacing
            // is 98, so the offset is baseHeight - 980.
            offset = baseHeight - (rowsHeight + spacing)
        } else {
            // The expanded offset subtracts every row but adds one row back.
            offset = baseHeight - pageTotalValue * dpToPx(98) + dpToPx(98)
        }
        // Expanded example at density 3 with 4 rows: baseHeight - 1176 + 294, which is baseHeight
        // - 882.
        return offset
    }

    /**
     * Shared by every open request: media clicks on a closed profile, covered info rows, the
     * common-open button, and leaving the first pager item. The status check runs asynchronously,
     * and the dialog appears in its callback.
     */
    private fun checkProfileOpen() {
        // The member's status decides which dialog appears. Only the confirmed dialogs go on to
        // call requestMemberAction with "p".
        viewModel.checkMemStatus("p") { checkMemStatus ->
            val header = getString(R.string.confirm_profile_open_header)
            // This same title is reused by every dialog in the branches below.
            val title = DialogFactory.title(header, 16f, R.color.polar, 0)

            when (checkMemStatus.status) {
                -17 -> navigator.openNoConnection()
                -16 -> {
                    // In the shortage case, only a male member without a nation-free pass is
                    // offered spending amber. Everyone else is only sent to the energy shop.
                    if (AppConfig.myUserInfo.gender == "m" && !checkMemStatus.isNationFree) {
                        // The OK label gets the member's amber count appended. Confirming calls
                        // requestMemberAction with useAmber true, and cancelling opens the energy
                        // shop.
                        val body = DialogFactory.body(getString(R.string.body_profile_open_energy_lack_men))
                        val okText = SpannableStringBuilder(getString(R.string.I0005))
                            .appendAmberCount(requireContext(), checkMemStatus.amberCnt)
                        val cancelText = SpannableStringBuilder(getString(R.string.CH0012))
                        showDialog(
                            DialogBuilder().apply {
                                titleSpannable = title
                                bodySpannable = body
                                okSpannable = okText
                                cancelSpannable = cancelText
                            },
                            onPositive = { requestMemberAction("p", true) },
                            onNegative = { navigator.openEnergyShop() }
                        )
                    } else {
                        // Here the positive button only opens the energy shop. This dialog offers
                        // no path that opens the profile.
                        val body = DialogFactory.body(getString(R.string.body_profile_open_energy_lack_women))
                        val okText = SpannableStringBuilder(getString(R.string.CH0012))
                        val cancelText = SpannableStringBuilder(getString(R.string.CL0003))
                        showDialog(
                            DialogBuilder().apply {
                                titleSpannable = title
                                bodySpannable = body
                                okSpannable = okText
                                cancelSpannable = cancelText
                            },
                            onPositive = { navigator.openEnergyShop() }
                        )
                    }
                }

                -9, 1 -> {
                    // Statuses -9 and 1 both get a plain confirm, and confirming requests the open
                    // without amber.
                    val okText = SpannableStringBuilder(getString(R.string.H0018))
                    val cancelText = SpannableStringBuilder(getString(R.string.CL0003))
                    showDialog(
                        DialogBuilder().apply {
                            titleSpannable = title
                            okSpannable = okText
                            cancelSpannable = cancelText
                        },
                        onPositive = { requestMemberAction("p") }
                    )
                }

                else -> viewModel.postMemberStatus(checkMemStatus.status)
            }
        }
    }

    /**
     * Sets the introduction title and body from displayedMemInfo, then restyles the title with an
     * underline. Called from bindProfile and after each successful translation.
     */
    private fun bindIntroduction() {
        viewModel.apply {
            binding.tvTitleAboutMe.text = displayedMemInfo.introductionKey
            // A translated introduction that is blank or whitespace only falls back to the
            // original text.
            val translatedText = displayedMemInfo.introductionStr.takeIf { it.trim().isNotEmpty() }

            // Example: a translated text of "  " trims to empty, so the original introduction from
            // profileTotalData is shown instead.
            binding.tvAboutMe.text = translatedText ?: profileTotalData.originalMemInfoData.introductionStr
            val info = requireContext().colorOf(R.color.pampas)
            // The title is read back from the view so the styling uses exactly the text just set.
            val text = binding.tvTitleAboutMe.text.toString()
            val subInfo = requireContext().colorOf(R.color.polar)
            binding.tvTitleAboutMe.setStyledTitle(info, text, subInfo, withUnderline = true)
        }
    }

    /**
     * Runs on every resume. Only the "like" and "visit" history types show a toast, and any other
     * value shows nothing.
     */
    private fun showHistoryToast() {
        val historyType = activityViewModel.historyType
        if (historyType == "like") {
            showToastView(getString(R.string.profile_history_toast_like), R.drawable.ic_toast_like)
        } else if (historyType == "visit") {
            showToastView(getString(R.string.profile_history_toast_visit), R.drawable.ic_toast_visit)
        }
    }

    private fun refreshTranslation() {
        viewModel.apply {
            if (!isTranslated) {
                // Visibility follows the displayed introduction only while untranslated. Once
                // translated, the views keep their current state.
                binding.tvAboutMe.visibleOrGone(displayedMemInfo.introductionStr.isNotEmpty())
                binding.tvTitleAboutMe.visibleOrGone(displayedMemInfo.introductionStr.isNotEmpty())
            }
        }
    }

    private fun observeViewModel(): Job {
        val model = viewModel
        // Each emission is a pair of the loaded data and a flag. When the flag is true, the model
        // is updated but the views are not rebound.
        model.profileFlow.collectWithState(
            onSuccess = { result ->
                val profile = result.first
                when (profile.status) {
                    1 -> {
                        // A previous translation choice is carried over only when it was made for
                        // this same member number.
                        val isSame = if (activityViewModel.translateState.first == profile.profileInfo.memNo.toString()) {
                            activityViewModel.translateState.second
                        } else {
                            false
                        }
                        // The data, the open flag, the translation flag and common-open
                        // availability are all stored in the model before any view is rebound
                        // below.
                        model.setProfileTotalData(profile)
                        model.setProfileOpen(profile.isOpen)
                        // Translation counts as on when the server sent translated data, or when
                        // the activity kept a translation for this same member.
                        model.setTranslated(profile.hasTranslatedData || isSame)
                        // Common open is offered only on a top-level view of someone else's closed
                        // profile that shares at least one profile item.
                        model.setCommonOpenAvailable(
                            isTopLevel && !model.isMyProfile && !profile.isOpen &&
                                    profile.originalMemInfoData.sameProfile.isNotEmpty()
                        )

                        // When the second flag is true, the views are not rebound. The model still
                        // takes the new data above.
                        if (!result.second) {
                            updateProfile(model.profileTotalData)
                            bindAuthInfo(model.profileTotalData)
                        }

                        val profileInfo = model.profileTotalData.profileInfo
                        // A location is set only when both latitude and longitude are present.
                        profileInfo.latitude?.let { latitude ->
                            profileInfo.longitude?.let { longitude ->
                                viewModel.setLocation(Pair(latitude.toDouble(), longitude.toDouble()))
                            }
                        }
                        // 온라인 아이콘
                        binding.clOnline.visibleOrGone(profileInfo.isLogin.isYes())
                    }

                    -18, -17, -16 -> {
                        // Codes -18, -17 and -16 hide the overlay and show a generic error. Any
                        // other status is ignored.
                        setProfileLoadingVisible(false)
                        showToast(R.string.common_error_message)
                    }
                }
            },
            onError = { error ->
                AppLogger.logError(tag, "profileVisit error: ${error?.stackTraceToString()}")
                setProfileLoadingVisible(false)
            }
        )

        // Feeds the received and sent message counts into the badge, and only logs on failure.
        model.chatCountFlow.collectWithState(
            onSuccess = { response ->
                updateMsgCount(response.result.sRcvCnt, response.result.sSendCnt)
            },
            onError = { error ->
                AppLogger.logError(tag, "profileChatCnt error: ${error?.stackTraceToString()}")
            }
        )

        // Observed with the view lifecycle owner, so results stop arriving once the view is
        // destroyed.
        model.translateResult.observe(viewLifecycleOwner) { state ->
            if (state is ResultState.Success) {
                bindIntroduction()
                updateTranslateButton()
                if (model.isProfileOpen) {
                    // Info rows are rebuilt after translation only when the profile is open, so
                    // closed rows keep their covers.
                    populateMyInfo(true, model.myInfoList, binding.linearMyInfo)
                }
            } else if (state is ResultState.Error) {
                showToastMessage(getString(R.string.common_error_message))
            }
        }

        // The block state stored here drives the more-menu label in observeUiState: -3 shows
        // block, and 1 shows unblock.
        model.blockFlow.collectWithState(
            onSuccess = { result ->
                val code = result.code.toInt()
                var blockState = -3
                if (code != -1) {
                    if (code != 1) {
                        showToastMessage(result.description)
                    } else {
                        // On success, the new state depends on the prior one. Null gives a toast
                        // and 1. A prior 1 shows the blocked dialog and falls back to -3. A prior
                        // -4 stays -4. Any other value gives a toast and 1.
                        val value = viewModel.blockState.value
                        if (value == null || value != 1) {
                            if (value != null) {
                                blockState = -4
                                if (value != -4) {
                                    showToast(R.string.toast_block_complete)
                                    blockState = 1
                                }
                            } else {
                                showToast(R.string.toast_block_complete)
                                blockState = 1
                            }
                        } else {
                            showBlockedDialog()
                        }
                        // Example: result code 1 with a prior state of -3 first sets -4, then,
                        // since -3 is not -4, shows the completion toast and stores 1.
                        model.setBlockState(blockState)
                    }
                } else {
                    // Code -1 shows the server's description and resets the state to -3.
                    showToastMessage(result.description)
                    model.setBlockState(-3)
                }
            },
            onError = { error ->
                AppLogger.logError(tag, "blockData error: ${error?.stackTraceToString()}")
            }
        )

        // Handles the result of the like request started from btnLike or btnHeaderLike.
        model.likeFlow.collectWithState(
            onSuccess = { result ->
                when (result.code.toInt()) {
                    -11 -> navigator.openNoConnection()
                    -10 -> {
                        // Code -10 shows a single-button dialog that has only a header.
                        val header = getString(R.string.confirm_like_limit_header)
                        val dialog = MessageDialog().apply {
                            title = DialogFactory.header(header)
                            buttonOption = DialogButton(false)
                        }
                        showDialog(dialog)
                    }

                    -4, -3 -> {
                        // Both the block state and the member status are updated, so the menu
                        // label and the status dialog follow the same code.
                        viewModel.setBlockState(result.code.toInt())
                        viewModel.postMemberStatus(result.code.toInt())
                    }

                    1, 3 -> {
                        // Codes 1 and 3 confirm the like with the member's nickname, which is
                        // empty when the target user info is null.
                        val memNick = viewModel.targetUserInfo?.memNick ?: ""
                        showToastMessage(getString(R.string.toast_like_sent, memNick))
                    }

                    // Code 2 leads into the photo preview and, on confirmation, the photo request
                    // flow.
                    2 -> showDirectMessageDialog()
                    -18, -17, -16 -> showToast(R.string.common_error_message)
                    else -> showToastMessage(result.description)
                }
            },
            onError = { error ->
                AppLogger.logError(tag, "likeData error: ${error?.stackTraceToString()}")
            }
        )

        // Each toggle of the more menu also refreshes the admin-manage row's visibility from the
        // current user's admin flag.
        collectFlow(model.moreMenuOpen) { isOpen ->
            binding.includeMore.clAdminManage.visibleOrGone(AppConfig.myUserInfo.isAdmin)
            binding.includeMore.layoutMoreDim.visibleOrGone(isOpen)
        }

        // Its Job is the one returned by this method. Code 1 opens a 300 by 540 web page for the
        // target member with forceStart=true, and any other code shows the returned message.
        return model.reportStateFlow.collectWithState(
            onSuccess = { result ->
                if (result.result.rtnCode == 1) {
                    // No page opens when the target user info is null.
                    viewModel.targetUserInfo?.let { data ->
                        val smallScreen = ScreenAction.WebPage(
                            AppConfig.smallScreenUrl + data.memNo + "?forceStart=true",
                            "SMALL_SCREEN_PAGE",
                            300f,
                            540f
                        )
                        navigator.navigate(smallScreen, false)
                    }
                } else {
                    showToastMessage(result.result.rtnMsg)
                }
            },
            onError = { error ->
                AppLogger.logError(tag, "reportState error: ${error?.stackTraceToString()}")
            }
        )
    }

    /**
     * Driven by the activity's mapToolTipEvent. A false value does nothing, so hiding is left to
     * the delayed visibility call.
     */
    private fun updateMapToolTip(show: Boolean) {
        if (show) {
            val appConfig = AppConfig
            // The tooltip is shown once per member number. It hides itself after 3 seconds and is
            // then marked as shown.
            if (preferenceUtil.shouldShowMapToolTip(appConfig.myUserInfo.memNo)) {
                binding.includeMapToolTip.mapToolTip.visibleOrGone(true)
                binding.includeMapToolTip.mapToolTip.setVisibilityDelayed(8, 3000L)
                preferenceUtil.setMapToolTipShown(appConfig.myUserInfo.memNo)
            }
        }
    }

    /**
     * Returns the media list with ad placeholders inserted, which are MediaData with isAd true,
     * plus the index the clicked item has in that new list. originalIndex must be a valid index
     * into list.
     */
    private fun buildAdMediaList(list: List<MediaData>, originalIndex: Int): Pair<List<MediaData>, Int> {
        val adUnit = AppConfig.adConfig.profilePhotoViewerNativeId
        // Counters are reset on every call, so each viewer opening lays out ads from scratch.
        mediaPosition = 1
        adCount = 0
        adRepeatCount = 1

        // 설정된 시작 위치와 반복 간격에 맞춰 광고 자리를 끼워 넣음
        val result = mutableListOf<MediaData>().apply {
            // Ads are inserted only when printYn is non-empty. Otherwise the list is copied as is.
            if (adUnit.printYn.isNotEmpty()) {
                list.forEach { item ->
                    add(item)
                    // positions are one-based. An ad goes right after item stNum, then after every
                    // afterNum further items. A repeatNum of -1 means no limit, and 0 means no
                    // repeats. For example, stNum=2, afterNum=3, repeatNum=2 puts ads after items
                    // 2, 5 and 8.
                    val position = mediaPosition
                    // The first check takes priority. At position stNum only one ad is added, even
                    // if the repeat rule would also match there.
                    if (position == adUnit.stNum) {
                        add(MediaData(isAd = true))
                        adCount++
                    } else if (position == adUnit.stNum + adUnit.afterNum * adRepeatCount &&
                        (adUnit.repeatNum != 0 && adUnit.repeatNum >= adRepeatCount || adUnit.repeatNum == -1)
                    ) {
                        // Reached only for a repeat slot. adRepeatCount then points to the next
                        // multiple of afterNum beyond stNum.
                        add(MediaData(isAd = true))
                        adCount++
                        adRepeatCount++
                    }
                    mediaPosition++
                }
            } else {
                // With no ads inserted, the order is unchanged, so newIndex is the first index
                // whose thumbnail matches.
                addAll(list)
            }
        }

        // 원본 index -> 변환된 index 찾기
        val thumbnailUrl = list[originalIndex].thumbnailUrl
        // The index is found by thumbnail URL, so the first item sharing that URL wins. The result
        // is -1 when nothing matches.
        val newIndex = result.indexOfFirst { it.thumbnailUrl == thumbnailUrl }

        return result to newIndex
    }

    /**
     * Used by both back buttons and by onBackPressed, and returns whatever navigateUp returns.
     */
    private fun finishWithResult(): Boolean {
        // A result is set only once the profile is loaded. Navigation up happens in every case.
        if (viewModel.isProfileLoaded) {
            requireActivity().apply {
                val resultIntent = Intent().apply {
                    // Carries the member number, the translation state, and both introduction
                    // texts under the "RESULT" extra.
                    val bundle = bundleOf(
                        "ptrMemNo" to viewModel.ptrMemNo.toInt(),
                        "maintainTranslate" to viewModel.isTranslated,
                        "originalIntroduction" to viewModel.profileTotalData.originalMemInfoData.introductionStr,
                        "translatedIntroduction" to viewModel.profileTotalData.run {
                            // A blank translated introduction is reported as the original text.
                            translatedMemInfoData.introductionStr.takeIf { it.trim().isNotEmpty() }
                                ?: originalMemInfoData.introductionStr
                        }
                    )
                    putExtra("RESULT", bundle)
                }
                setResult(Activity.RESULT_OK, resultIntent)
            }
        }

        return navigator.navigateUp()
    }

    private fun bindProfile(isOpen: Boolean, data: ProfileTotalData, isMyProfile: Boolean) {
        binding.apply {
            val profileInfo = data.profileInfo
            // Gender "m" gets the male name color. Any other value gets the female color.
            val nameColor = if (profileInfo.gender == "m") R.color.profile_name_male else R.color.profile_name_female
            tvName.setTextColorValue(requireContext().colorOf(nameColor))
            tvName.text = profileInfo.memNick
            includeLocation.tvPlace.text = getString(
                R.string.slash_uppercase,
                profileInfo.location,
                profileInfo.country
            )
            includeLocation.tvCountryTitle.setCountryCode(profileInfo.countryCode)
            tvAgeTitle.text = profileInfo.age.toString()
            tvMarriageTitle.setMarriageType(profileInfo.marriageType)

            //언어 표시
            var code = profileInfo.contLanguageCode
            // The contact language is used first, falling back to the member's language code.
            if (code.isEmpty()) {
                code = profileInfo.languageCode
            }
            // 현재 설정 언어와 다를 때만 보이기, 회원 언어 없으면 표시 안 함
            btnTranslate.visibleOrGone(
                !isMyProfile && code.isNotEmpty() && InitialConstants.mySubStringLanguage != code
            )

            // A second set of name, place, flag and age views gets the same values as the first
            // set above.
            tvProfileName.text = profileInfo.memNick
            tvProfilePlaceCountry.text = getString(
                R.string.slash_uppercase,
                profileInfo.location,
                profileInfo.country
            )
            tvProfileFlag.setCountryCode(profileInfo.countryCode)
            tvProfileAge.text = profileInfo.age.toString()
            // Passed as the fallback resource to loadCircleImage for the header photo.
            val photoRes = if (profileInfo.gender == "m") R.drawable.default_male_profile
            else R.drawable.default_female_profile
            ivHeaderProfile.loadCircleImage(profileInfo.photoThumbUrl, photoRes)
            tvMarriageTitle2.setMarriageType(profileInfo.marriageType)

            val hasTimezone = profileInfo.timezone.hasText()
            val hasTemp = profileInfo.wtTemp.hasText()
            val hasWeatherIcon = profileInfo.wtId.hasText() && profileInfo.wtIcon.hasText()
            // The weather row shows when any of time zone, temperature or a full icon pair is
            // present, and never on the own profile.
            val showWeather = hasTimezone || hasWeatherIcon || hasTemp
            // timezone 유효 여부에 따라 marginStart=7, 아니면 0
            val startMargin = if (hasTimezone) 7f else 0f
            // A temperature adds a 6dp end margin on the weather icon.
            val endMargin = if (hasTemp) 6f else 0f
            includeWeather.takeIf { !isMyProfile && showWeather }?.let { weather ->
                weather.clUserWtTime.visibleOrGone(true)
                weather.tvTime.text = getUserResidenceTime(profileInfo.timezone)
                // Example: a wtTemp of "21" shows as "21 ℃". A blank temperature shows an empty
                // string.
                weather.tvTemp.text = profileInfo.wtTemp.takeIf { it.hasText() }?.let { "$it ℃" } ?: ""
                val weatherIcon = weather.ivWeather
                // An icon resource of 0 means no icon, and nothing is loaded then.
                setWtIcon(profileInfo.wtId, profileInfo.wtIcon).takeIf { it != 0 }?.let { iconRes ->
                    weatherIcon.loadDrawable(weatherIcon.context?.drawableOf(iconRes))
                }
                // The icon view stays hidden unless both wtId and wtIcon have text, even when a
                // drawable was loaded.
                weatherIcon.visibleOrGone(hasWeatherIcon)
                weatherIcon.setMarginsDp(startMargin, 0f, endMargin, 0f)
            }

            // Translation visibility, the introduction and the button label are refreshed before
            // the info rows are rebuilt.
            refreshTranslation()
            bindIntroduction()
            updateTranslateButton()
            // The rows use the model's open flag. updateProfile passes that same flag as isOpen,
            // so both agree.
            populateMyInfo(viewModel.isProfileOpen, viewModel.myInfoList, binding.linearMyInfo)

            // A null media list skips both the pager and the gallery entirely.
            viewModel.mediaList?.let { mediaList ->
                val emptyImage = if (data.profileInfo.gender == "f") R.drawable.bg_gallery_empty_female
                else R.drawable.bg_gallery_empty_male
                rvGallery.visibleOrGone(mediaList.isNotEmpty())
                // With no media, the pager shows a gender-specific empty background below the
                // status bar instead of adapter items.
                if (mediaList.isEmpty()) {
                    viewPagerProfile.setTopMargin(AppConfig.statusBarHeight)
                    viewPagerProfile.setBackgroundImage(requireContext().drawableOf(emptyImage))
                } else {
                    mediaAdapter.setOpened(isOpen)
                    mediaAdapter.setEmptyImage(emptyImage)
                    mediaAdapter.setItems(mediaList)
                    // The pager starts at size * 10000, a multiple of the list size, so it opens
                    // on item 0 and can swipe backward. For example, 5 items start at 50000.
                    viewPagerProfile.setCurrentItem(mediaList.size * 10000, false)
                    // The gallery gets the same list and open state as the pager.
                    galleryAdapter.setOpened(isOpen)
                    galleryAdapter.setItems(mediaList)
                }
            }

            // Own-profile views and other-member views are mutually exclusive, switched by
            // isMyProfile.
            clProfile.visibleOrGone(!isMyProfile)
            tvMyProfile.visibleOrGone(isMyProfile)
            btnEditMyProfile.visibleOrGone(isMyProfile)
            btnEditSpouse.visibleOrGone(isMyProfile)
            btnEditGallery.visibleOrGone(isMyProfile)
            btnEdit.visibleOrGone(isMyProfile)
            // The bottom bar serves the own profile's edit actions and the common-open offer, so
            // it shows for either.
            layoutBtnBottom.visibleOrGone(isMyProfile || viewModel.isCommonOpenAvailable)
            // Top-level screens show more for other members and home for the own profile. Embedded
            // views show btnProfile only when the profile is open.
            btnMore.visibleOrGone(isTopLevel && !isMyProfile)
            btnHome.visibleOrGone(isTopLevel && isMyProfile)
            btnProfile.visibleOrGone(!isTopLevel && isOpen)
            btnLike.visibleOrGone(!isMyProfile)
            btnVideoChat.visibleOrGone(!isMyProfile)
            btnContact.visibleOrGone(!isMyProfile)

            // Common-open text shows how many profile items are shared. commonOpenVisible tracks
            // it, so scroll handling does not re-animate the bar.
            if (viewModel.isCommonOpenAvailable) {
                tvCommonOpen.text = getString(R.string.CH0007, viewModel.displayedMemInfo.sameProfile.size)
                val title = requireContext().colorOf(R.color.common_open_highlight)
                val description = getString(R.string.CH0011, viewModel.displayedMemInfo.sameProfile.size)
                val subTitle = requireContext().colorOf(R.color.polar)
                tvCommonOpen.setStyledText(title, description, subTitle, true, true)
                // Inside this branch the condition is always true, so the button becomes visible.
                btnCommonOpen.visibleOrGone(viewModel.isCommonOpenAvailable)
                commonOpenVisible = true
            }
        }
    }

    /**
     * Shows a custom toast at the top that slides in and back out on fixed delays. Text and icon
     * are set before measuring, so the height fits the content.
     */
    private fun showToastView(text: String, drawableRes: Int) {
        binding.tvTextToast.text = text
        binding.ivProfileToast.loadResource(drawableRes)
        // Measuring with 0/0 specs (unspecified) gives the toast's height before it is ever shown,
        // so it can start fully above the status bar.
        binding.clFrontToast.measure(0, 0)
        val viewHeight = binding.clFrontToast.measuredHeight

        // Timeline: the toast slides in at 0.5s and slides back out at 3s, with each move taking
        // 0.5s.
        runDelayed(500L) {
            // Example: a 48px status bar and a 120px toast slide from -168 down to 40 pixels.
            val translateAnimation = createTranslateAnimation(
                -(AppConfig.statusBarHeight + viewHeight).toFloat(),
                40f
            )
            binding.clFrontToast.apply {
                animation = translateAnimation
                visibleOrGone(true)
            }
        }

        runDelayed(3000L) {
            val translateAnimationOut = createTranslateAnimation(
                40f,
                -(AppConfig.statusBarHeight + viewHeight).toFloat()
            )
            binding.clFrontToast.apply {
                animation = translateAnimationOut
                visibleOrGone(false)
            }
        }
    }

    /**
     * Languages in customIconLanguages get the alternate icons for back, header back, gift and
     * profile. All others get the default set. Runs once during setup.
     */
    private fun updateBottomIcons() {
        binding.let {
            if (LanguageGroups.customIconLanguages.contains(InitialConstants.mySubStringLanguage)) {
                it.btnBack.setImageResource(R.drawable.ic_message_heart_on)
                it.btnHeaderBack.setImageResource(R.drawable.ic_message_orange_active)
                it.btnGift.setImageResource(R.drawable.ic_gift_off)
                it.btnProfile.setImageResource(R.drawable.ic_down_tt_y)
            } else {
                it.btnBack.setImageResource(R.drawable.ic_message_heart_off)
                it.btnHeaderBack.setImageResource(R.drawable.ic_message_orange_disabled)
                it.btnGift.setImageResource(R.drawable.ic_gift)
                it.btnProfile.setImageResource(R.drawable.ic_down_tt)
            }
        }
    }

    /**
     * count is forwarded to requestRewardAd, and its result code is passed unchanged to function.
     */
    private fun checkRewardAd(isRewarded: Boolean, adType: String, count: Int, function: (Int) -> Unit) {
        // Without the reward flag, the action runs at once as if it returned code 1.
        if (!isRewarded) {
            function(1)
            return
        }
        viewModel.requestRewardAd(count) { result ->
            function(result)
        }
    }

    /**
     * The header button row shows for top-level views or when action buttons were requested, and
     * the back button only for top-level views.
     */
    private fun setupHeaderButtons() {
        binding.layoutBtns.visibleOrGone(showsActionButtons || isTopLevel)
        binding.btnBack.visibleOrGone(isTopLevel)
        // The first child of ViewPager2 is its internal RecyclerView. The touch listener is
        // attached there.
        val childAt = binding.viewPagerProfile.getChildAt(0)
        (childAt as RecyclerView).addOnItemTouchListener(PagerTouchListener())
    }

    /**
     * Embedded views get a close button, and top-level views rely on back instead.
     */
    private fun updateCloseButton() {
        binding.btnProfileClose.visibleOrGone(!isTopLevel)
    }

    /**
     * Reading gridSpanCount here fixes the column count from the screen width when the view is
     * first set up.
     */
    private fun setupRecyclerViews() {
        with(binding) {
            // ViewPager 설정
            viewPagerProfile.adapter = mediaAdapter

            // Gallery 설정
            rvGallery.layoutManager = GridLayoutManager(requireContext(), gridSpanCount)
            rvGallery.adapter = galleryAdapter
        }
    }

    /**
     * Moves header controls below the status bar: 8dp for the round buttons and the header
     * padding, 18dp for the more menu. Example: a 72px status bar at density 3 gives a 96px top
     * margin.
     */
    private fun applyHeaderMargins() {
        // One lambda is shared, so back, more and home always get the same margin.
        val applyTopMargin: (ViewGroup.MarginLayoutParams) -> Unit = {
            it.topMargin = AppConfig.statusBarHeight + dpToPx(8)
        }

        binding.btnBack.updateLayoutParams(applyTopMargin)
        binding.btnMore.updateLayoutParams(applyTopMargin)
        binding.btnHome.updateLayoutParams(applyTopMargin)

        binding.includeMore.layoutMore.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = AppConfig.statusBarHeight + dpToPx(18)
        }

        binding.clHeader.setPaddingTop(AppConfig.statusBarHeight + dpToPx(8))
    }

    /**
     * Each badge appears in three places: body icons, header icons and labelled rows. Providers
     * use "y" flags, and photo auth uses hasPhotoAuth. With no social auth only the two containers
     * are hidden, and the inner views keep their earlier state.
     */
    private fun bindAuthInfo(data: ProfileTotalData) {
        binding.apply {
            val profileInfo = data.profileInfo
            clAuth.visibleOrGone(profileInfo.hasSocialAuth())
            layoutHeaderAuth.visibleOrGone(profileInfo.hasSocialAuth())
            if (profileInfo.hasSocialAuth()) {
                ivAuthFacebook.visibleOrGone(profileInfo.authFacebookYn == "y")
                ivAuthInstagram.visibleOrGone(profileInfo.authInstagramYn == "y")
                ivAuthTwitter.visibleOrGone(profileInfo.authTwitterYn == "y")
                ivAuthPhoto.visibleOrGone(profileInfo.hasPhotoAuth())
                ivAuthPhone.visibleOrGone(profileInfo.memHphoneCertYn == "y")
                ivAuthHeaderFacebook.visibleOrGone(profileInfo.authFacebookYn == "y")
                ivAuthHeaderInstagram.visibleOrGone(profileInfo.authInstagramYn == "y")
                ivAuthHeaderTwitter.visibleOrGone(profileInfo.authTwitterYn == "y")
                ivAuthHeaderPhoto.visibleOrGone(profileInfo.hasPhotoAuth())
                ivAuthHeaderPhone.visibleOrGone(profileInfo.memHphoneCertYn == "y")
                layoutFacebook.visibleOrGone(profileInfo.authFacebookYn == "y")
                layoutInstagram.visibleOrGone(profileInfo.authInstagramYn == "y")
                layoutTwitter.visibleOrGone(profileInfo.authTwitterYn == "y")
                layoutPhoto.visibleOrGone(profileInfo.hasPhotoAuth())
                layoutPhoneAuth.visibleOrGone(profileInfo.memHphoneCertYn == "y")
                // Each nickname is shown with an "@" prefix.
                tvFacebookNick.text = "@" + profileInfo.facebookNick
                tvInstagramNick.text = "@" + profileInfo.instagramNick
                tvTwitterNick.text = "@" + profileInfo.twitterNick
            }
        }
    }

    /**
     * Called from profileFlow when rebinding is allowed, and from the loading animation once the
     * profile has opened.
     */
    private fun updateProfile(data: ProfileTotalData) {
        val model = viewModel
        // Scroll tracking is switched off while the views are rebound.
        isScrollTrackingEnabled = false
        // data.status is stored as the block state, which observeUiState turns into the more-menu
        // label.
        model.setBlockState(data.status)
        model.updateProfile(data)
        // Preloading reads isProfileOpen after updateProfile, so a closed profile only fetches
        // blur images.
        preloadGalleryImages()
        // Own-profile status is set before binding, since bindProfile reads it.
        model.setMyProfile(AppConfig.myUserInfo.memNo == data.profileInfo.memNo)
        bindProfile(model.isProfileOpen, data, model.isMyProfile)
    }

    /**
     * Single-button message about a blocked member. Used for member status -3 and for a block
     * result that arrives while the state is already 1.
     */
    private fun showBlockedDialog() {
        val body = getString(R.string.confirm_block_ptr_body)
        val dialog = MessageDialog().apply {
            this.body = DialogFactory.body(body)
            buttonOption = DialogButton(false)
        }
        showDialog(dialog)
    }

    /**
     * The indexOfChild checks mean repeated calls with the same value change nothing.
     */
    private fun setProfileLoadingVisible(visible: Boolean) {
        if (visible) {
            // The loading view is added or removed only when needed. Adding a view that already
            // has a parent throws.
            if (binding.rootLayout.indexOfChild(loadingBinding.rootLoading) == -1) {
                binding.rootLayout.addView(loadingBinding.rootLoading)
            }
        } else {
            if (binding.rootLayout.indexOfChild(loadingBinding.rootLoading) != -1) {
                binding.rootLayout.removeView(loadingBinding.rootLoading)
            }
        }
    }

    /**
     * Opens a MapSheet marker for the loaded profile's location. A returned action string
     * navigates to that profile, and null does nothing.
     */
    private fun showMapMarker(location: Pair<Double, Double>) {
        // The map needs the loaded profile's fields for the marker.
        if (!viewModel.isProfileLoaded) return

        val initialHeight = dpToPx(60f)
        val mapSheet = MapSheet()
        // The sheet starts 60dp tall, and its full height is the screen minus that.
        mapSheet.screenHeight = requireContext().screenHeight() - initialHeight
        mapSheet.lastSheetHeight = initialHeight
        val profileInfo = viewModel.profileTotalData.profileInfo
        mapSheet.markerLatLng = BaseMarkerData.MapData(
            location,
            viewModel.markerType,
            profileInfo.memNo,
            profileInfo.memNick,
            profileInfo.gender,
            profileInfo.photoUrl,
            profileInfo.continent,
            profileInfo.continentDetail,
            profileInfo.countryCode,
            profileInfo.locationCode,
            profileInfo.age,
            profileInfo.marriageType,
            profileInfo.location,
            profileInfo.country
        )
        showBottomSheet(mapSheet, onResult = { action: String? ->
            if (action != null) {
                navigator.navigate(ScreenAction.Profile(action, isPopup = false))
            }
        })
    }

    /**
     * Vertical-only move lasting 500ms. fillAfter keeps the view at the final offset.
     */
    private fun createTranslateAnimation(from: Float, to: Float): TranslateAnimation {
        return TranslateAnimation(0f, 0f, from, to).apply {
            duration = 500
            fillAfter = true
        }
    }

    /**
     * Posts a PhotoPreview event with both members' gender and photo. The dialog handed back
     * through onShowDialog is shown full screen, and its positive button leads to
     * showPhotoRequestDialog.
     */
    private fun showDirectMessageDialog() {
        viewModel.targetUserInfo?.let { data ->
            val appConfig = AppConfig
            val photoPreview = Popup.PhotoPreview(
                appConfig.myUserInfo.gender,
                appConfig.myUserInfo.photoUrl,
                data.gender,
                data.photoUrl
            )
            photoPreview.onShowDialog { dialog ->
                showDialog(
                    dialog as BaseDialogFragment,
                    fullScreen = true,
                    onPositive = { showPhotoRequestDialog() }
                )
            }
            EventBus.post(photoPreview)
        }
    }

    /**
     * After the member check passes, opens the gender screen for this member and reloads the
     * profile when that screen returns.
     */
    private fun showPhotoRequestDialog() {
        viewModel.runWithMemberCheck(true) {
            navigator.navigateForResult(ScreenAction.Gender(viewModel.ptrMemNo.toInt())) {
                viewModel.loadProfile(true)
            }
        }
    }

    private fun openWebUrl(url: String) {
        navigator.navigate(ScreenAction.WebPage(url))
    }

    /**
     * Reads ptrNo and isTranslated into the model, then seeds it with profileData when present.
     * Returns null when there is no profileData.
     */
    private fun loadArguments(): Unit? {
        val arguments = arguments
        val model = viewModel
        model.setPtrMemNo(arguments.getStringValue("ptrNo"))
        viewModel.setInitialTranslated(arguments.getBooleanValue("isTranslated"))

        return profileData?.let {
            viewModel.setInitialProfileData(it)
        }
    }

    /**
     * The loading overlay is sized to fill its parent before it is ever added.
     */
    private fun setupInitialLayoutView() {
        loadingBinding.rootLoading.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // 안전 영역 마진 적용
        applyHeaderMargins()

        // 헤더 버튼 설정
        setupHeaderButtons()

        updateCloseButton()
        updateBottomIcons()
    }

    /**
     * Map tooltip events come from the activity-scoped view model.
     */
    private fun observeModelStates() {
        observeLiveData(activityViewModel.mapToolTipEvent) { show ->
            updateMapToolTip(show)
        }
    }

    private fun observeUiState() {
        val model = viewModel
        // Block state -3 sets the block label and 1 sets the unblock label. Any other value leaves
        // the label unchanged.
        observeLiveData(model.blockState) { state ->
            if (state != -3) {
                if (state == 1) {
                    binding.includeMore.tvBlock.text = getString(R.string.profile_unblock)
                }
            } else {
                binding.includeMore.tvBlock.text = getString(R.string.profile_block)
            }
        }
        observeLiveData(model.memberStatus) { status ->
            val memNick = viewModel.targetUserInfo?.memNick ?: ""
            // Only -9, -8, -6, -4 and -2 show a status message, with -4 using the default text. -3
            // shows the blocked dialog. Everything else is ignored.
            if (status != -9 && status != -8 && status != -6 && status != -4) {
                if (status == -3) {
                    showBlockedDialog()
                    return@observeLiveData
                }
                if (status != -2) {
                    return@observeLiveData
                }
            }
            val messageResId = when (status) {
                -9 -> R.string.alert_member_status_9
                -8 -> R.string.alert_member_status_8
                -6 -> R.string.alert_member_status_6
                -2 -> R.string.alert_member_status_2
                else -> R.string.alert_member_status_default
            }
            // The message text takes the member nickname, which is empty when the target is
            // unknown.
            val message = String.format(getString(messageResId), memNick)
            val dialog = MessageDialog().apply {
                title = DialogFactory.body(message)
                buttonOption = DialogButton(false)
            }
            showDialog(dialog)
        }
    }

    /**
     * paused comes from the scroll listener and from the media viewer opening and closing.
     */
    private fun onPageChanged(paused: Boolean) {
        // Gallery pausing applies only to an open profile.
        if (!viewModel.isProfileOpen) return

        galleryAdapter.setPaused(paused)
    }

    /**
     * paused is true while the scroll is past the pager's bottom line or the media viewer is open.
     */
    private fun setHeaderVisibility(paused: Boolean) {
        // Only a video on the current page is paused or resumed.
        if (mediaAdapter.mediaTypeAt(binding.viewPagerProfile.currentItem) != MediaViewType.VIDEO) return

        mediaAdapter.setVideoPaused(paused)
    }

    private fun showBannerAd() {
        val appConfig = AppConfig
        // The banner loads only when printYn is set and is not "n".
        if (appConfig.adConfig.profileViewCenterBanner.printYn.isNotEmpty() &&
            appConfig.adConfig.profileViewCenterBanner.printYn != "n"
        ) {
            binding.clBannerAdArea.visibleOrGone(true)
            // The printYn value itself is passed to loadBanner.
            binding.adBanner.loadBanner(appConfig.adConfig.profileViewCenterBanner.printYn)
        }
    }

    /**
     * Open profiles warm the image cache with full photos and thumbnails. Closed ones only with
     * blur images.
     */
    private fun preloadGalleryImages() {
        viewModel.mediaList?.forEach { media ->
            if (viewModel.isProfileOpen) {
                requireContext().preloadImage(glideManager(), media.photoUrl)
                requireContext().preloadImage(glideManager(), media.thumbnailUrl)
            } else {
                requireContext().preloadImage(glideManager(), media.blurUrl)
            }
        }
    }

    /**
     * callback defaults to doing nothing, and is handed straight to the view model.
     */
    internal fun requestMemberAction(type: String, useAmber: Boolean = false, callback: (Int) -> Unit = {}) {
        viewModel.requestMemberAction(type, useAmber, callback)
        // The overlay stays until the lottie loop sees the profile open, or until an error hides
        // it.
        setProfileLoadingVisible(true)
    }

    /**
     * Builds a profile link for ptrMemNo, then shares the formatted message plus the short link
     * through the system chooser.
     */
    private fun shareProfile() {
        val linkUtil = DynamicLinkUtil
        val memNo = viewModel.ptrMemNo
        val description = getString(R.string.profile_share_link_description)
        linkUtil.createProfileLink(memNo, description) { shortDynamicLink ->
            val format = requireContext().stringOf(R.string.profile_share_message)
            val appConfig = AppConfig
            val message = String.format(format, appConfig.myUserInfo.memNick)
            val shareText = message + " " + shortDynamicLink.shortLink
            val intent = Intent().apply {
                // A standard plain-text send action, with the message in the text extra.
                action = "android.intent.action.SEND"
                type = "text/plain"
                putExtra("android.intent.extra.TEXT", shareText)
                flags = 1
            }
            val chooser = Intent.createChooser(intent, "Profile Share")
            // The link arrives asynchronously. The chooser and share log fire only if the fragment
            // is still resumed.
            if (isResumed) {
                startActivity(chooser)
                // The log records the sharing member, not the shared one, with shareType "b" and
                // channel 2.
                val shareLog = LogEvent.Share().apply {
                    this.memNo = appConfig.myUserInfo.memNo
                    gender = appConfig.myUserInfo.gender
                    shareType = "b"
                    channel = 2
                }
                EventBus.post(shareLog)
            }
        }
    }

    /**
     * Runs after the member check. When a reward ad is configured, requestRewardAd runs first with
     * count 5. Code 1 starts the chat at once, -18 starts it only after RewardAdDialog returns,
     * and any other code stops here.
     */
    private fun requestVideoChat() {
        val startVideoChat: () -> Unit = {
            val request = ScreenAction.VideoChat.Request(AppConfig.myUserInfo.memNo, viewModel.ptrMemNo.toInt())
            navigator.startVideoChat(request, false) {
                // The profile reloads when the video chat screen returns.
                viewModel.loadProfile(true)
            }
        }
        viewModel.runWithMemberCheck(true) {
            checkRewardAd(
                AppConfig.adConfig.requestVideoChatReward.printYn.isNotEmpty(),
                "REWARD_AD_TYPE_REQUEST_VIDEO_CHAT",
                5
            ) { code ->
                if (code == 1) {
                    startVideoChat()
                } else {
                    rewardAdResultHandler(startVideoChat).invoke(code)
                }
            }
        }
    }

    /**
     * Wires the pager, the loading animation, the scroll listener and every button. Called once
     * from onViewCreated, after the adapters are attached.
     */
    private fun setupListeners() {
        binding.apply {
            // pagerBottom stays 0 until the pager is laid out. The scroll logic skips pager checks
            // while it is 0.
            viewPagerProfile.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, _ ->
                pagerBottom = bottom
            }
            // Attached to the single lazily inflated loading view, so it fires on every repeat
            // while the overlay is shown.
            loadingBinding.lottieLoading.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {}

                // Each lottie loop checks whether the profile has opened. If so, it removes the
                // overlay, rebinds, hides the bottom bar and replays any deferred media click.
                override fun onAnimationRepeat(animation: Animator) {
                    if (viewModel.isProfileOpen) {
                        setProfileLoadingVisible(false)
                        updateProfile(viewModel.profileTotalData)
                        // Hiding the bar here also sets commonOpenVisible to false.
                        setBottomButtonsVisible(false)
                        resumeCallback?.invoke()
                    }
                }

                override fun onAnimationStart(animation: Animator) {}
            })
            scrollView.setStateListener(object : StickyScrollView.StateListener {
                override fun onScrollChanged(scrollY: Int) {
                    var showBottom = false
                    if (isTopLevel && !viewModel.isMyProfile && pagerBottom != 0) {
                        // The header appears once the scroll passes within 50px of the pager's
                        // bottom, only for top-level views of another member.
                        val show = scrollY > pagerBottom - 50
                        if (isHeaderShown != show) {
                            isHeaderShown = show
                            animateHeader(isHeaderShown)
                        }
                        binding.btnUp.fadeVisibleOrGone(show)
                    }
                    if (pagerBottom != 0) {
                        // Runs for own and embedded views too, pausing a current-page video past
                        // the same 50px line.
                        setHeaderVisibility(scrollY > pagerBottom - 50)
                    }
                    currentScrollY = scrollY
                    if (isScrollTrackingEnabled) {
                        // Pausing happens when the remaining content below the scroll position is
                        // taller than headerOffset.
                        onPageChanged(headerOffset < scrollContentHeight - scrollY)
                    }
                    if (isScrollTrackingEnabled) {
                        val mediaList = viewModel.mediaList
                        // For "b" profiles with at most 6 media, the bar shows while my-info is
                        // still below headerOffset. Otherwise it shows while the pager is on
                        // screen.
                        if (viewModel.profileTotalData.profileInfo.marriageType == "b" &&
                            (mediaList == null || mediaList.size <= 6)
                        ) {
                            if (viewModel.isCommonOpenAvailable && headerOffset < myInfoBottom - scrollY) {
                                showBottom = true
                            }
                        } else if (viewModel.isCommonOpenAvailable && scrollY < pagerBottom - 50) {
                            showBottom = true
                        }
                        // The bar is animated only when its state changes.
                        if (commonOpenVisible != showBottom) {
                            setBottomButtonsVisible(showBottom)
                        }
                    }
                }
            })
            toolTipEarth.setOnSingleClick {
                // In the permission callback, the map opens only when profileFlow has set a
                // location.
                requestLocationPermission(permissionConstants, requireContext(), this@ProfileFragment) {
                    viewModel.location?.let { showMapMarker(it) }
                }
            }
            clProfileShare.setOnSingleClick { shareProfile() }
            viewPagerProfile.registerOnPageChangeCallback(pageChangeListener)
            btnProfileClose.setOnSingleClick { closeCallback?.invoke() }
            // Both back buttons set the result bundle before navigating up.
            btnBack.setOnSingleClick { finishWithResult() }
            btnHeaderBack.setOnSingleClick { finishWithResult() }
            btnHome.setOnSingleClick { navigator.goHome() }
            btnUp.setOnSingleClick { scrollView.smoothScrollTo(0, 0) }
            // Opens this member as a separate profile screen, then closes this embedded copy.
            btnProfile.setOnSingleClick {
                navigator.navigate(ScreenAction.Profile(viewModel.ptrMemNo))
                closeCallback?.invoke()
            }
            btnCommonOpen.setOnSingleClick { checkProfileOpen() }

            // A like first checks member status for "c", then sends the request. The result
            // arrives on likeFlow.
            val likeClick: () -> Unit = {
                viewModel.checkMemStatus("c") { viewModel.requestMemberAction("c", false) {} }
            }
            btnLike.setOnSingleClick(action = likeClick)
            btnHeaderLike.setOnSingleClick(action = likeClick)

            val videoChatClick: () -> Unit = { requestVideoChat() }
            btnVideoChat.setOnSingleClick(action = videoChatClick)
            btnHeaderVideoChat.setOnSingleClick(action = videoChatClick)

            val contactClick: () -> Unit = { showPhotoRequestDialog() }
            btnContact.setOnSingleClick(action = contactClick)
            btnHeaderContact.setOnSingleClick(action = contactClick)

            includeMore.tvBlock.setOnSingleClick {
                val value = viewModel.blockState.value
                // Any state other than -3, including null, is treated as blocked and asks to
                // unblock.
                val (headerString, bodyString, buttonString) = if (value == null || value != -3) {
                    Triple(R.string.confirm_unblock_header, R.string.confirm_unblock_body, R.string.profile_unblock)
                } else {
                    Triple(R.string.confirm_block_header, R.string.confirm_block_body, R.string.profile_block)
                }
                val header = getString(headerString)
                val body = getString(bodyString)
                val dialog = MessageDialog().apply {
                    title = DialogFactory.header(header)
                    this.body = DialogFactory.body(body)
                    buttonOption = DialogButton(positiveTextRes = buttonString)
                }
                // The more menu closes right after the dialog is shown, whatever the answer.
                showDialog(dialog, onPositive = { viewModel.toggleBlock() })
                viewModel.toggleMoreMenu()
            }
            // The report result arrives on reportStateFlow.
            includeMore.tvReport.setOnSingleClick {
                viewModel.requestReportState()
                viewModel.toggleMoreMenu()
            }
            includeMore.clAdminManage.setOnSingleClick {
                val model = viewModel
                model.toggleMoreMenu()
                // The admin page gets the member number and nickname appended as query parameters,
                // and the profile reloads when it returns.
                val url = AppConfig.adminManageUrl + "&memNo=" + model.profileTotalData.profileInfo.memNo +
                        "&memNick=" + model.profileTotalData.profileInfo.memNick
                navigator.navigateForResult(ScreenAction.WebPage(url)) {
                    model.loadProfile(true)
                }
            }

            val moreClick: () -> Unit = { viewModel.toggleMoreMenu() }
            btnMore.setOnSingleClick(action = moreClick)
            btnHeaderMore.setOnSingleClick(action = moreClick)
            includeMore.layoutMoreDim.setOnSingleClick(action = moreClick)

            // Edit profile, edit info and edit gallery all open the same page. The spouse button
            // has its own URL.
            val editClick: () -> Unit = { openWebUrl(AppConfig.editProfileUrl) }
            btnEdit.setOnSingleClick(action = editClick)
            btnEditMyProfile.setOnSingleClick(action = editClick)
            btnEditGallery.setOnSingleClick(action = editClick)
            btnEditSpouse.setOnSingleClick { openWebUrl(AppConfig.editSpouseUrl) }
            btnTranslate.setOnSingleClick { viewModel.toggleTranslate() }
            toolTipEarth.startFloatingAnimation()
        }
    }

    /**
     * The label switches between the show-original text and the translate text from the model's
     * preferences.
     */
    private fun updateTranslateButton() {
        val model = viewModel
        val isTranslated = model.isTranslated
        val preferences = model.appPreferences
        binding.btnTranslate.text = if (isTranslated) preferences.showOriginalText else preferences.translateText
    }

    /**
     * Example: 150 received and 7 sent show as "99+" and "7".
     */
    private fun updateMsgCount(rcvCnt: Int, sendCnt: Int): Any {
        binding.includeMsgCnt.apply {
            // With both counts at zero, the badge is hidden whatever the header state.
            if (rcvCnt == 0 && sendCnt == 0) {
                return root.visibleOrGone(false)
            }
            // Visible under the same rule as the header button row.
            root.visibleOrGone(showsActionButtons || isTopLevel)
            // Counts above 99 show as "99+".
            tvRcvCnt.text = if (rcvCnt > 99) "99+" else rcvCnt.toString()
            tvSendCnt.text = if (sendCnt <= 99) sendCnt.toString() else "99+"
        }
        return Unit
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // The flag is cleared because this view is about to load anyway, so only later changes
        // trigger the reload in onResume.
        AppConfig.needsProfileRefresh = false
        // Arguments must come first, since loadProfile below uses the member number set here.
        loadArguments()
        setupInitialLayoutView()
        setupRecyclerViews()
        // Runs after setupRecyclerViews, so the pager already has its adapter when the page
        // callback is registered.
        setupListeners()
        observeViewModel()
        observeUiState()
        viewModel.loadProfile()
        observeModelStates()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProfileDetailBinding {
        return ProfileDetailBinding.inflate(inflater, container, false)
    }

    /**
     * Read by setupHeaderButtons, which runs only in onViewCreated, so it must be set before the
     * view is created to affect the header row.
     */
    fun setShowActionButtons(show: Boolean) {
        showsActionButtons = show
    }

    /**
     * Showing makes the bar and button visible and clickable, then slides the bar in. Hiding only
     * slides it out and disables the button, leaving visibility unchanged.
     */
    fun setBottomButtonsVisible(visible: Boolean) {
        binding.apply {
            commonOpenVisible = visible
            if (visible) {
                layoutBtnBottom.visibleOrGone(true)
                btnCommonOpen.visibleOrGone(true)
                btnCommonOpen.isClickable = true
                layoutBtnBottom.startAnimation(slideInAnim)
            } else {
                layoutBtnBottom.startAnimation(slideOutAnim)
                btnCommonOpen.isClickable = false
            }
        }
    }

    override fun onDestroyView() {
        binding.viewPagerProfile.unregisterOnPageChangeCallback(pageChangeListener)
        // Adapters are detached only when the profile is open and a media index is selected.
        if (viewModel.isProfileOpen && viewModel.selectedMediaIndex != -1) {
            binding.viewPagerProfile.adapter = null
            binding.rvGallery.adapter = null
        }
        // The banner is destroyed on every teardown, whether or not it was loaded.
        binding.adBanner.destroy()
        super.onDestroyView()
    }

    /**
     * Each resume shows the history toast, refreshes chat counts, records a visit to another
     * member while the activity asks for it, and shows the banner.
     */
    override fun onResume() {
        super.onResume()
        showHistoryToast()
        viewModel.refreshChatCount()
        if (!viewModel.isMyProfile && activityViewModel.shouldRecordVisit) {
            viewModel.recordVisit()
        }
        showBannerAd()
        val appModel = AppConfig

        if (appModel.needsProfileRefresh) {
            // The flag is cleared before reloading, so one request gives one refresh.
            appModel.needsProfileRefresh = false
            viewModel.loadProfile(true)
        }
    }

    override fun onBackPressed(action: String): Boolean {
        if (viewModel.moreMenuOpen.value) {
            viewModel.toggleMoreMenu()
            // Returning false keeps the screen while the more-menu closes. Only the second back
            // press leaves.
            return false
        } else {
            finishWithResult()
            return true
        }
    }

    /**
     * Loads a fresh animation on each call: a slide in from the top when showing, a slide out when
     * hiding.
     */
    fun animateHeader(show: Boolean) {
        val animation = AnimationUtils.loadAnimation(
            requireContext(),
            if (show) R.anim.slide_in_top else R.anim.slide_out_top
        )
        binding.clHeader.visibleOrGone(show)
        binding.clHeader.startAnimation(animation)
    }

    override fun isFullScreen(): Boolean {
        return isOwnProfile
    }
}
