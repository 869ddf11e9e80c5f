/*
 * Shows one member's profile page with six tabs, a block/report menu and reward-ad confirmations.
 * The fragment's component injects it on attach, and that component's factory builds the
 * ProfileViewModel. When the view is created, the request parameters are pushed into the view
 * model and observers and click/flow listeners are registered. Every member number delivered by
 * idParam runs refresh(), which reloads the profile and then opens the video tab. onClickTabMenu
 * turns the view model's pattern and info lists into BandGroup arrays stored in tabGroupState. The
 * companion's shared flows and the reward handler classes let other screens and dialogs start
 * reloads, video-chat confirmation or message-block updates.
 */
package app.profile

import android.content.Context
import app.di.FragmentC
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import injection.ComponentHolder
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.banner.showDialog
import app.core.context.AppConfig
import app.core.context.requestCurrentValue
import app.core.context.runWithPermission
import app.base2.BaseFragment
import app.config.PermissionGroups
import app.core.context.ProfileApi
import app.preferences.AppPreferences
import javax.inject.Inject
import app.databinding3.ProfileDetailBinding
import com.zaldebex.global.common_model.profile.ProfileTotalData
import com.zaldebex.global.common_model.profile.ProfileCheckMemStatusData
import com.zaldebex.global.common_util.extension.getBundleExtraOrDefault
import com.zaldebex.global.common_util.extension.getStringOrDefault
import com.zaldebex.global.feature_profile.ProfileViewModel
import app.dialog2.ConfirmDialogRequest
import app.dialog2.PurchaseRequest
import app.dialog2.SendConcernRequest
import app.ui.permission.DialogButton
import app.ui.permission.bodyText
import app.ui.permission.highlightTitle
import app.ui.permission.plainTitle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.closeScreen
import android.content.Intent
import android.widget.TextView
import app.core.context.AppLogger
import com.zaldebex.global.common_model.profile.ProfileVideoData
import com.zaldebex.global.ui.main.MainActivity
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 프로파일 정보 표시
 */
class ProfileFragment : BaseFragment<ProfileDetailBinding>(), ComponentHolder {

    // In place of Hilt's generated base: the fragment's component injects it on attach and makes its view model.
    private val componentManager by lazy { FragmentComponentManager(this) }

    /**
     * The manager is created on first use by the lazy delegate and reused afterwards, so the
     * fragment always asks the same manager for its component.
     */
    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Injection runs right after super.onAttach, so profileApi, preferenceUtil and
     * permissionConstants are lateinit and throw UninitializedPropertyAccessException if read
     * before the fragment is attached.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (generatedComponent() as FragmentC).inject(this)
    }

    /**
     * viewModels() with no factory argument uses this property, so ProfileViewModel is built by
     * the component's factory, with the base factory passed in as the fallback delegate.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    private var profileData: ProfileTotalData? = null
    private val viewModel: ProfileViewModel by viewModels()
    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter below
     * throws a NullPointerException outside that window.
     */
    private var _binding: ProfileDetailBinding?= null
    override val binding get() = _binding!!
    private var currentDetailIndex: Int = -1  // 현상 상세정보 인덱스
    private var refreshPage = false
    /** Set by MainActivity.showProfile from its DialogEvent.Profile before the fragment is shown. */
    var visitPath: String = ""
    var isTranslated: Boolean = false
    var swipeCondition: String = ""

    @Inject
    lateinit var profileApi: ProfileApi

    @Inject
    lateinit var preferenceUtil: AppPreferences

    @Inject
    lateinit var permissionConstants: PermissionGroups

    // ── Android Lifecycle Methods ────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The right app-bar button registered here is what getAppBarRightBtnClick() emits for in
        // initEvent, where each click toggles the block/report menu.
        setTitle(topTitle = "프로파일")
        initAppBarRightBtnMode(R.id.iv_profile_setting)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be assigned before the calls below, because initEvent reads the
        // non-null binding getter.
        _binding = ProfileDetailBinding.inflate(inflater)
        // 다른 화면에서 complete 신호를 받을 때까지 대기.(프로파일 리스트 등)
        viewModel.completePageParam.observe(viewLifecycleOwner){
            // Acts only while isWaitInterval is set: the first emission after that shows the root
            // view and scrolls back to the top, and later emissions do nothing until the flag is
            // set again.
            if(isWaitInterval) {
                isWaitInterval = false
                isPeriodicCalling  = false
                _binding?.let {
                    it.root.visibility = View.VISIBLE
                    it.stickyScrollView.smoothScrollTo(0, 0)
                }
            }
        }
        // Giving the binding the view model and the view's lifecycle owner lets the layout's
        // data-binding expressions read the view model's LiveData and stop updating once the view
        // is destroyed.
        _binding?.vm = viewModel
        _binding?.lifecycleOwner = viewLifecycleOwner
        // Order matters: the parameters are written into the view model first, and initObserve
        // then registers on idParam, which delivers its current value once the view starts and so
        // triggers the first refresh.
        handlePageRequestBySchem()
        initEvent()
        initObserve()
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
        super.onDestroyView()
    }

    fun setProfileData(data: ProfileTotalData) {
        this.profileData = data
    }

    override fun onSettingAppBar() {
        super.onSettingAppBar()
        // The chat-feature bundle lives in the companion object, so clearing it here affects every
        // ProfileFragment instance in the process.
        GETX_KEY_CHAT_FEATURE_INFO = null
    }

    override fun createFragmentBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProfileDetailBinding.inflate(inflater)

    override fun shouldHandleBack() = false

    // Set while the page waits for another screen's complete signal; cleared by the first one.
    private var isWaitInterval = false
    /**
     * Cleared together with isWaitInterval by the completePageParam observer.
     */
    private var isPeriodicCalling = false
    /**
     * Records the last guide type passed to showGuide.
     */
    private var guideShown: GuideType? = null
    /**
     * Holds the last coordinate pair delivered through PermissionCheckAction; each new fetch
     * overwrites it.
     */
    private var lastLocation: Pair<Double, Double>? = null
    /**
     * Reads through to the view model on every access, so it always reflects the most recently
     * loaded data.
     */
    private val profileTotalData get() = viewModel.profileTotalData

    /** Loads the profile of each member number handed to the view model. */
    private fun initObserve() {
        // Each value starts a new refresh coroutine; an earlier one that is still running is not
        // cancelled.
        viewModel.idParam.observe(viewLifecycleOwner) {
            viewModel.setProfileMemNo(it)
            refresh()
        }
    }

    private fun clearProfileViewPage() {
        // Empties the tab state's current group before reloading, so stale band groups are not
        // kept while initProfileData runs.
        viewModel.tabGroupState.currentGroup = emptyArray()
    }

    /** The profile is loaded: show it, starting on the video tab. */
    private fun exeAfterInit() {
        // Uses the nullable field because this runs after an asynchronous load, when the view may
        // already be gone.
        _binding?.root?.visibility = View.VISIBLE
        onClickTabMenu(TAB_ID_VIDEO)
    }

    private fun loge(message: String) {
        // Logs under the class's simple name as the tag.
        AppLogger.error(ProfileFragment::class.java.simpleName, message)
    }

    /**
     * Reified shortcut, so move<MainActivity>(bundle) resolves to the Class-based overload below.
     */
    private inline fun <reified T : Activity> move(bundle: Bundle) = move(T::class.java, bundle)

    private fun move(activityClass: Class<out Activity>, bundle: Bundle) {
        // requireContext throws IllegalStateException if the fragment is no longer attached; the
        // bundle's entries are copied into the intent as extras.
        startActivity(Intent(requireContext(), activityClass).putExtras(bundle))
    }

    /** Blocks this member: the block is sent and the member leaves the lists. */
    private fun onClickBlockMenu() {
        // The member number is sent as its decimal string.
        viewModel.deleteProfile(viewModel.profileMemNo.toString())
    }

    private fun onClickHide() {
        // Both the popup text and btnHide route here, and either one hides the popup.
        binding.homeView.tvProfileHidePopup.visibility = View.GONE
    }

    private fun openProfileEdit() {
        // MainActivity receives the query extra "editProfile"; openMessageScreen below does the
        // same with "message" and is internal so MatchButtonClickHandler can call it.
        move(MainActivity::class.java, Bundle().apply { putString(QUERY_PARAM_KEY, PARAM_VALUE_EDIT) })
    }

    internal fun openMessageScreen() {
        move(MainActivity::class.java, Bundle().apply { putString(QUERY_PARAM_KEY, PARAM_VALUE_MESSAGE) })
    }

    /**
     * Jumps to the top without animation, unlike the smoothScrollTo used when the complete signal
     * arrives.
     */
    private fun scrollToTop() = ScrollToTop(binding)()

    /** The app bar's setting button opens and closes the block/report menu. */
    private fun showProfileMainPopup() {
        // Any state other than VISIBLE, whether GONE or INVISIBLE, becomes VISIBLE, and VISIBLE
        // becomes GONE.
        with(binding.blockReportLayout) { visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE }
    }

    private fun showBannerDetail() {
        // Reached from streamEventStartVideoChat; passing true shows the video-chat confirmation,
        // and a granted reward (3) reloads the profile through rewardCallback.
        showRewardConfirm("REWARD_AD_TYPE_REQUEST_VIDEO_CHAT", true, rewardCallback())
    }

    private fun onProfileDownload() = refresh()

    /**
     * Writes the same value as MessageBlockResultHandler, so a block reported through the flow or
     * through an activity result leaves the view model in the same state.
     */
    private fun onSubMsgBlockComplete() = viewModel.setFirstVideoIndex(-3)

    /**
     * True only for the profile currently held by the view model when it has a pattern; for
     * example memNo 10 with profileMemNo 10 and a non-empty pattern list gives true, and an empty
     * list gives false.
     */
    private fun isMainPatternActive(memNo: Int) =
        memNo == viewModel.profileMemNo && viewModel.tabGroupState.patternList.isNotEmpty()

    /**
     * Same member check as above, but it requires a non-empty video list instead of a pattern.
     */
    private fun isCelebrityNewsActive(memNo: Int) =
        memNo == viewModel.profileMemNo && profileTotalData.videoList.isNotEmpty()

    /** One group a pattern entry; the entries of this tab's letter carry its items. */
    private fun buildBandGroupFromPattern(patternList: List<String>, info: List<String>, letter: String) =
        patternList.mapIndexed { index, entry ->
            BandGroup(
                if (entry == letter) info.toMutableList() else mutableListOf(),
                isMessageLine = letter == LineType.MESSAGE.letter,
                isArrow = index < patternList.lastIndex
            )
        }.toTypedArray()

    /**
     * Only records the type; nothing is displayed here.
     */
    private fun showGuide(type: GuideType) {
        guideShown = type
    }

    /**
     * Marks exactly the given button as selected and clears the other five; a view outside this
     * list leaves all six unselected.
     */
    private fun ProfileDetailBinding.selectTab(tab: View) {
        listOf(btnTabVideo, btnTabMessage, btnTabReview, btnTabCelebNews, btnTabMedia, btnTabMyPick)
            .forEach { it.isSelected = it == tab }
    }

    /**
     * Thin wrappers over selectTab, one per tab button; onTabReview does not use its argument.
     */
    private fun ProfileDetailBinding.onTabVideo() = selectTab(btnTabVideo)
    private fun ProfileDetailBinding.onTabMessage() = selectTab(btnTabMessage)
    private fun ProfileDetailBinding.onTabReview(review: Any?) = selectTab(btnTabReview)
    private fun ProfileDetailBinding.onTabCelebNews() = selectTab(btnTabCelebNews)
    private fun ProfileDetailBinding.onTabMedia() = selectTab(btnTabMedia)
    private fun ProfileDetailBinding.onTabMyPick() = selectTab(btnTabMyPick)

    private fun showMatchLayoutWithAnimation() {
        // Starts the match info fully transparent and fades it to opaque with the animator's
        // default duration.
        binding.ll_match_info.apply { alpha = 0f; visibility = View.VISIBLE }.animate().alpha(1f)
    }

    private fun TextView.profileCelebrityPick(video: ProfileVideoData, fragment: ProfileFragment) {
        // Shows the text view with the video's URL as its text.
        visibility = View.VISIBLE
        text = video.videoUrl
    }

    /** Loads the profile again once its open is paid ("") or rewarded ("e"). */
    internal fun requestProfileOpen(subStatus: String) = refresh()

    /**
     * Builds a handler and invokes it at once; with isRewarded false, onResult receives 2
     * synchronously and no dialog is shown.
     */
    internal fun showRewardConfirm(type: String, isRewarded: Boolean, onResult: (Int) -> Unit) =
        RewardConfirmHandler(type, this, onResult)(isRewarded)

    /** 3 is a granted reward: the profile is loaded again. */
    internal fun rewardCallback(): (Int) -> Unit = { if (it == 3) refresh() }

    /**
     * Runs the action only for result 3; 2 and every other code are ignored.
     */
    internal fun rewardCallbackWith(then: () -> Unit): (Int) -> Unit = { if (it == 3) then() }

    internal fun handleFetchedResult(location: Pair<Double, Double>) {
        // Stores the coordinates only; nothing else is updated.
        lastLocation = location
    }

    /**
     * Members here are static, so the flows and the bundle are shared by every instance and live
     * as long as the process.
     */
    companion object {
        /**
         * These values equal the literal indices wired in initEvent and are stored as
         * tabGroupState.tabId.
         */
        const val TAB_ID_VIDEO = 0
        const val TAB_ID_MESSAGE = 1
        const val TAB_ID_REVIEW = 2
        const val TAB_ID_CELEB_NEWS = 3
        const val TAB_ID_MEDIA = 4
        const val TAB_ID_MY_PICK = 5
        /**
         * Passed to setVideoIndex to select the first video for the celebrity-news pick.
         */
        const val VIDEO_PICK_IDX = 0
        /**
         * Extra key and values read by MainActivity in the intents built by move.
         */
        const val QUERY_PARAM_KEY = "query"
        const val PARAM_VALUE_HOME = "home"
        const val PARAM_VALUE_MESSAGE = "message"
        const val PARAM_VALUE_EDIT = "editProfile"
        /**
         * Cleared whenever the app bar is set up again in onSettingAppBar.
         */
        var GETX_KEY_CHAT_FEATURE_INFO: Bundle? = null
        /**
         * With no replay, an emission made while no view is collecting is lost; the one-slot extra
         * buffer lets a non-suspending tryEmit succeed while a collector is still busy.
         */
        val streamEventStartVideoChat = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        val streamEventProfileDownload = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        val streamEventProfileMsgBlock = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

        object Definitions {
            // Key read from the requesterHashParm bundle in handlePageRequestBySchem.
            const val BUNDLE_KEY_REQUESTER_HASH = "requesterHash"
            // Aliases the outer constant, so both names resolve to "query".
            const val QUERY_PARAM_KEY = ProfileFragment.QUERY_PARAM_KEY
        }
    }

    // ── Page Create ────────────────────────────────────────────

    /**
     * 팝업창에서 onCreate할 때는 requesterHash 값이 null이거나 empty 값이 있으면 종료.
     */
    private fun handlePageRequestBySchem() {
        // Matches the host by simple class name, so any activity with that simple name counts; the
        // result is false when the fragment has no activity.
        val isPopupHost = activity?.javaClass?.simpleName == "PopupActivity"
        // Null when requesterHashParm holds no bundle.
        var paramRequesterHash =
            viewModel.requesterHashParm.value?.getStringOrDefault(Definitions.BUNDLE_KEY_REQUESTER_HASH)

        // A popup host without a hash sends MainActivity the "FINISH" query; the rest of
        // onCreateView still runs afterwards.
        if(isPopupHost && paramRequesterHash.isNullOrEmpty()) {
            val bundle = Bundle().apply {
                putString(Definitions.QUERY_PARAM_KEY, "FINISH")
            }
            move<MainActivity>(bundle)
        } else{
            // Re-applies the current LiveData values through the view model setters; each setter
            // is skipped when its value is null.
            viewModel.idParam.value?.let {
                viewModel.setProfileMemNo(it)
            }
            viewModel.requesterHashParm.value?.let {
                viewModel.setRequesterHashParm(it)
            }

            // completePageParam is passed back only when a requester hash is present.
            if(!paramRequesterHash.isNullOrEmpty()) {
                viewModel.completePageParam.value?.let{
                    viewModel.setCompletePageParam(it)
                }
            }
            // Runs on every path except the popup-finish case.
            viewModel.setHashType()
        }
    }

    /**
     * 프로파일 화면 데이터 및 패턴 요청
     */
    private fun refresh() {
        // Uses the fragment's lifecycleScope, not the view's, so the load continues across view
        // recreation until the fragment itself is destroyed.
        lifecycleScope.launch {
            try {
                clearProfileViewPage()
                // The callback may arrive on any dispatcher; withContext(Main) moves the view work
                // onto the main thread.
                viewModel.initProfileData {
                    withContext(Dispatchers.Main) {
                        exeAfterInit()
                    }
                }
            } catch (e: Exception) {
                // kotlinx's CancellationException is this JDK class, so coroutine cancellation
                // ends the launch silently, while every other exception is logged by class name
                // only.
                if(e is java.util.concurrent.CancellationException) return@launch
                    loge("PROFILE_EXCEPTION refresh ${e.javaClass.name}")
                Result.failure<Unit>(e)
            }
        }
    }

    /**
     * Wires each view's clicks and the event flows; the tab buttons pass the literal indices 0 to
     * 5, which match the TAB_ID constants.
     */
    private fun initEvent() {
        with(binding){
            blockReportLayout.setOnClickListener { onClickBlockMenu() }
            homeView.tvProfileHidePopup.setOnClickListener { onClickHide() }
            btnHide.setOnClickListener { onClickHide() }
            homeView.tvProfileHome.setOnClickListener { move(MainActivity::class.java, Bundle().apply {
                putString(
                    QUERY_PARAM_KEY,
                    PARAM_VALUE_HOME
                )
            }) }
            homeView.ivProfileUserEdit.setOnClickListener { openProfileEdit() }
            btnTabVideo.setOnClickListener { onClickTabMenu(0) }
            btnTabMessage.setOnClickListener { onClickTabMenu(1) }
            btnTabReview.setOnClickListener { onClickTabMenu(2) }
            btnTabCelebNews.setOnClickListener { onClickTabMenu(3) }
            btnTabMedia.setOnClickListener { onClickTabMenu(4) }
            btnTabMyPick.setOnClickListener { onClickTabMenu(5) }
            btnScrollTop.setOnClickListener { scrollToTop() }
        }
        // Collected in the view lifecycle's scope, so collectors stop with the view and are
        // registered again on the next onCreateView.
        getAppBarRightBtnClick().onEach { showProfileMainPopup() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        streamEventStartVideoChat.onEach { showBannerDetail() }
            .launchIn(viewLifecycleOwner.lifecycleScope)
        // 프로파일 다운로드 리스너
        streamEventProfileDownload.onEach {
            onProfileDownload()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // 메시지 차단완료 이벤트 리스너
        streamEventProfileMsgBlock.onEach {
            onSubMsgBlockComplete()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * 상단 탭 이벤트 처리
     */
    private fun onClickTabMenu(menuIndex: Int) {
        // Tabs that set nothing (review, media, my pick) store an empty group array and, except
        // for media and my pick, an empty content id.
        var bandGroup: Array<BandGroup> = emptyArray()
        val tab = viewModel.tabGroupState
        var contentId = ""
        val profileMemNo =
            viewModel.profileTotalData.profileInfo.memNo
        with(binding) {
            // Reads the message tab's previous selection, because the tab buttons are only
            // reselected inside the branches below.
            if((btnTabMessage.isSelected == false) && (isMainPatternActive(profileMemNo))){
                binding.appBarView.ivProfileSetting.visibility = View.VISIBLE
            }
            when (menuIndex) {
                TAB_ID_VIDEO -> {
                    // With a pattern, one group per pattern entry is built; without one, a single
                    // group is taken from randomCompile at patternIndex, and getOrNull gives an
                    // empty list when that index is out of range.
                    if (tab.patternList.isNotEmpty()) {
                        // 첫번째 인덱스 이전 상태가 "메세지"탭일때 매치 관련 영상 보여지도록 설정
                        if((btnTabMessage.isSelected == true) && (isMainPatternActive(profileMemNo))){
                            ll_match_info.visibility = View.VISIBLE
                            tv_btn_message.visibility = View.VISIBLE
                            btn_view_profile.visibility = View.VISIBLE

                        }
                        // When celebrity news is active and the tab is an explore pick, the video
                        // index is reset to the first video.
                        if(isCelebrityNewsActive(profileMemNo) && tab.isExplorePick) {
                            viewModel.setVideoIndex(VIDEO_PICK_IDX, isCelebNews = true)
                        }
                        onTabVideo()
                        // For a pattern list [A, B, A] and letter A, groups 0 and 2 each get a
                        // copy of the info list, group 1 gets an empty list, and isArrow is true,
                        // true, false because only the last index is not below lastIndex.
                        bandGroup = buildBandGroupFromPattern(
                            tab.patternList,
                            viewModel.randomVideoInfo,
                            LineType.VIDEO.letter
                        )
                        contentId = LineType.VIDEO.letter
                        // 쵀초 가이드 표시
                        if (tab.isGuideSkip) showGuide(GuideType.ProfileVideo)
                        tab.isGuideSkip = true
                    } else {
                        // Fallback to a single group with no arrow.
                        bandGroup = Array(1) {
                            BandGroup(
                                viewModel.randomCompile.getOrNull(tab.patternIndex)
                                    ?.toMutableList() ?: mutableListOf(),
                                isMessageLine = false, isArrow = false
                            )
                        }
                        contentId = ""
                    }
                }
                TAB_ID_MESSAGE -> {
                    if (tab.patternList.isNotEmpty()) {
                        // Same construction as the video tab, but with message info; every group
                        // is flagged as a message line.
                        binding.onTabMessage()
                        bandGroup = buildBandGroupFromPattern(
                            tab.patternList,
                            viewModel.randomMessageInfo,
                            LineType.MESSAGE.letter
                        )
                        contentId = LineType.MESSAGE.letter
                        // 조초 가이드 표시
                        if (tab.isGuideSkip) showGuide(GuideType.ProfileMessage)
                        tab.isGuideSkip = true
                    } else {
                        // 메시지 탭에서 랜덤 선택 중 에러 처리
                        bandGroup = Array(1) {
                            // Same fallback as the video tab, but flagged as a message line.
                            BandGroup(
                                viewModel.randomCompile.getOrNull(tab.patternIndex)
                                    ?.toMutableList() ?: mutableListOf(),
                                isMessageLine = true, isArrow = false
                            )
                        }
                        contentId = ""
                    }
                }
                TAB_ID_REVIEW -> {
                    // Only selects the button, so the review tab stores an empty group array and
                    // an empty content id.
                    binding.onTabReview(null)
                }
                TAB_ID_CELEB_NEWS -> {
                    // Fades the match info in when the previous tab was message and the pattern is
                    // active.
                    if((btnTabMessage.isSelected == true) && (isMainPatternActive(profileMemNo))){
                        showMatchLayoutWithAnimation()
                    }
                    if(isMainPatternActive(profileMemNo)){
                        // Re-applies the current video index with the celebrity-news flag.
                        viewModel.setVideoIndex(viewModel.videoIndex, isCelebNews = true)
                        onTabCelebNews()
                    } else {
                        onTabCelebNews()
                        val details = profileTotalData.videoList
                        // With 3 videos and videoIndex 2, item 2 is shown; with videoIndex 3, the
                        // else branch returns, so tabGroupState keeps its previous group and
                        // content while the celebrity-news button is already selected.
                        if(details.size > viewModel.videoIndex) {
                            // The settings icon is hidden while a pick is shown for a member
                            // without an active pattern.
                            binding.appBarView.ivProfileSetting.visibility = View.GONE
                            val profileNewsData = profileTotalData.videoList[viewModel.videoIndex]
                            binding.etvProfiePickActionbar.profileCelebrityPick(profileNewsData, this@ProfileFragment)
                        } else {
                            if(details.isNullOrEmpty()) return
                            if(details.getOrNull(viewModel.videoIndex) == null) return
                        }
                    }
                }
                TAB_ID_MEDIA -> {
                    binding.onTabMedia()
                    // Media and my pick set only the content id, so each stores an empty group
                    // array.
                    contentId = LineType.MEDIA.letter
                }
                TAB_ID_MY_PICK -> {
                    binding.onTabMyPick()
                    contentId = LineType.MY_PICK.letter
                    // The "see full" link is hidden when this member's pattern is active and shown
                    // with fixed text otherwise.
                    if(isMainPatternActive(profileMemNo)){
                        tvExploreSeeFull.visibility = View.GONE
                        ivExploreSeeFull.visibility = View.GONE
                        ivExploreSeeArrow.visibility = View.GONE
                    } else{
                        tvExploreSeeFull.visibility = View.VISIBLE
                        ivExploreSeeFull.visibility = View.VISIBLE
                        ivExploreSeeArrow.visibility = View.VISIBLE
                        tvExploreSeeFull.text = "상대방의 Explor 피드를 확인해봐요."
                    }
                }
            }

            // The groups are bound first, then tabId and content are set and the tab event is
            // sent; currentGroup is updated last, for every branch that did not return.
            with(viewModel.tabGroupState) {
                setBindBandGroup(bandGroup)
                tabId = menuIndex
                content = contentId
                viewModel.updateEventTab(contentId)
                currentGroup = bandGroup
            }
        }
    }

    /**
     * Function object so the click handler can invoke scrolling directly; it jumps to (0, 0)
     * without animation.
     */
    private class ScrollToTop(private val binding: ProfileDetailBinding) : () -> Unit {
        override fun invoke() {
            binding.stickyScrollView.scrollTo(0, 0)
        }
    }
    /**
     * Maps a subscribed member to "" and anyone else to "e"; requestProfileOpen reloads the
     * profile whatever the value is.
     */
    private class SubscribeStatusHandler(
        private val data: ProfileCheckMemStatusData,
        private val fragment: ProfileFragment
    ) : (Bundle) -> Unit {
        override fun invoke(it: Bundle) {
            onStatusLoaded(it)
        }

        fun onStatusLoaded(it: Bundle) {
            val subStatus = if (data.isSubscribe()) "" else "e"
            fragment.requestProfileOpen(subStatus)
        }
    }
    /**
     * Two stages: the first confirmation's result 3 runs ReloadAction, which asks again and
     * reloads the profile on a second result 3.
     */
    private class RewardCheckedHandler(
        private val fragment: ProfileFragment
    ) : (Bundle) -> Unit {
        override fun invoke(it: Bundle) {
            onRewardChecked(it)
        }

        fun onRewardChecked(it: Bundle) {
            fragment.showRewardConfirm("a", true, fragment.rewardCallbackWith(ReloadAction(fragment)))
        }

        private class ReloadAction(private val fragment: ProfileFragment) : () -> Unit {
            override fun invoke() {
                fragment.showRewardConfirm("a", true, fragment.rewardCallback())
            }
        }
    }
    /**
     * Shows a non-cancellable rewarded-ad purchase dialog; when its cancel consumer fires, the
     * profile is reloaded through requestProfileOpen("e").
     */
    private class ProfileOpenRewardRequester(private val fragment: ProfileFragment) : () -> Unit {
        override fun invoke() {
            val req = PurchaseRequest().apply {
                adUnitId = AppConfig.admobUnitData.profileOpenRewardId.printYn
                slotId = "profileOpenReward"
                rewardType = 2
            }
            fragment.showDialog(request = req, isCancelable = false, cancelConsumer = RewardFailureHandler(fragment))
        }

        class RewardFailureHandler(private val fragment: ProfileFragment) : (Bundle) -> Unit {
            override fun invoke(result: Bundle) {
                onAdClosed(result)
            }

            fun onAdClosed(it: Bundle) {
                fragment.requestProfileOpen("e")
            }
        }
    }
    /**
     * Same dialog as ProfileOpenRewardRequester, but started from a Bundle callback, whose bundle
     * is not read.
     */
    private class ProfileOpenAdRequester(private val fragment: ProfileFragment):(Bundle) -> Unit {
        override fun invoke(result: Bundle) {
            showProfileOpenAd(result)
        }

        fun showProfileOpenAd(it: Bundle) {
            val req = PurchaseRequest().apply {
                adUnitId = AppConfig.admobUnitData.profileOpenRewardId.printYn
                slotId = "profileOpenReward"
                rewardType = 2
            }
            fragment.showDialog(request = req, isCancelable = false, cancelConsumer = ProfileOpenAdClosedHandler(fragment))
        }

        class ProfileOpenAdClosedHandler(private val fragment: ProfileFragment) : (Bundle) -> Unit {
            override fun invoke(result: Bundle) {
                onProfileOpenAdClosed(result)
            }

            fun onProfileOpenAdClosed(it: Bundle) {
                fragment.requestProfileOpen("e")
            }
        }
    }
    /**
     * Passes true unless visitTotalLiveData currently holds -3; a null value also gives true.
     */
    private class BlockedStateUpdater(private val fragment: ProfileFragment) :  (Bundle)-> Unit{
        override fun invoke(result: Bundle) {
            updateBlockedState(result)
        }

        fun updateBlockedState(it :Bundle) {
            fragment.viewModel.loadMemSexStatus(fragment.viewModel.visitTotalLiveData.value != -3)
        }

    }

    /**
     * Chains permission, then current-value fetch, then storage: runWithPermission gets
     * CurrentValueRequester, whose fetch delivers the pair to handleFetchedResult; requireActivity
     * and requireContext throw if the fragment is detached when each step runs.
     */
    private class PermissionCheckAction(private val fragment: ProfileFragment) : () -> Unit {
        override fun invoke() {
            val activity = fragment.requireActivity()
            runWithPermission(activity, CurrentValueRequester(fragment))
        }

        class CurrentValueRequester(private val fragment: ProfileFragment) : () -> Unit {
            override fun invoke() {
                val context = fragment.requireContext()
                requestCurrentValue(context, CurrentValueHandler(fragment))
            }

            class CurrentValueHandler(private val fragment: ProfileFragment) : (Pair<Double, Double>) -> Unit {
                override fun invoke(it: Pair<Double, Double>) {
                    fragment.handleFetchedResult(it)
                }
            }
        }
    }

    /**
     * Maps the three known reward types to their own confirmation dialogs; a positive answer opens
     * the matching ad dialog, whose cancel consumer reports 3.
     */
    private class RewardConfirmHandler(
        private val type: String,
        private val fragment: ProfileFragment,
        private val onResult: (Int) -> Unit
    ) : (Boolean) -> Unit {
        /**
         * isRewarded false reports 2 to the caller. When isRewarded is true, an unrecognised type produces no
         * dialog and no result at all.
         */
        override fun invoke(isRewarded: Boolean) {
            if (isRewarded) {
                when (type) {
                    "REWARD_AD_TYPE_PROFILE_OPEN" -> {
                        // Profile-open confirmation with confirm and cancel buttons; confirm opens
                        // ProfileOpenRewardDialog.
                        val msg1 = fragment.getString(R.string.confirm_profile_open_header)
                        val msg2 = fragment.getString(R.string.reward_ad_body_text)
                        fragment.showDialog(
                            request = ConfirmDialogRequest().apply {
                                setHeader(plainTitle(fragment.requireContext(), msg1, null))
                                setBody(bodyText(msg2))
                                setOptions(DialogButton(true, R.string.action_confirm, R.string.action_cancel))
                            },
                            onPositive = ProfileOpenRewardDialog(fragment, onResult)
                        )
                    }
                    "REWARD_AD_TYPE_SEND_CONCERN" -> {
                        fragment.showDialog(
                            request = SendConcernRequest().apply {
                                // The concern dialog receives the view model's user info and shows
                                // its reward-ad option.
                                userInfo = fragment.viewModel.userInfo
                                rewardAdVisible = true
                            },
                            onPositive = SendConcernRewardDialog(fragment, onResult)
                        )
                    }
                    "REWARD_AD_TYPE_REQUEST_VIDEO_CHAT" -> {
                        val title = fragment.getString(R.string.confirm_video_chat_header)
                        // Joins the two strings with a newline; highlightTitle then highlights the
                        // second string inside the joined text.
                        val sourceText = fragment.getString(R.string.text_chat_credit_24) +
                                "\n" +
                                fragment.getString(R.string.text_chat_credit_26)
                        val content = highlightTitle(
                            fragment.requireContext(),
                            sourceText,
                            fragment.getString(R.string.text_chat_credit_26)
                        )
                        fragment.showDialog(
                            request = ConfirmDialogRequest().apply {
                                setHeader(plainTitle(fragment.requireContext(), title, null))
                                setBody(content)
                                // A single OK button; it opens VideoChatRewardDialog.
                                setOptions(DialogButton(true, R.string.action_ok))
                            },
                            onPositive = VideoChatRewardDialog(fragment, onResult)
                        )
                    }
                }
            } else {
                onResult(2)
            }
        }

        /**
         * Each of the three reward dialogs shows a non-cancellable purchase request with
         * rewardType 2 and its own slot and unit id, and differs from the others only in those
         * ids.
         */
        class ProfileOpenRewardDialog(
            private val fragment: ProfileFragment,
            private val onResult: (Int) -> Unit
        ) : (Bundle) -> Unit {
            override fun invoke(result: Bundle) {
                showProfileOpenReward(result)
            }

            fun showProfileOpenReward(it: Bundle) {
                val req = PurchaseRequest().apply {
                    adUnitId = AppConfig.admobUnitData.profileOpenRewardId.printYn
                    slotId = "profileOpenReward"
                    rewardType = 2
                }
                fragment.showDialog(
                    request = req,
                    isCancelable = false,
                    cancelConsumer = AdRewardGrantedHandler(onResult = onResult)
                )
            }

            /**
             * Reports 3 whatever the bundle holds, which is the code rewardCallback treats as a
             * granted reward.
             */
            class AdRewardGrantedHandler(private val onResult: (Int) -> Unit) : (Bundle) -> Unit {
                override fun invoke(result: Bundle) {
                    onAdRewardGranted(result)
                }

                fun onAdRewardGranted(bundle: Bundle) {
                    onResult(3)
                }
            }
        }
        /**
         * Same flow as ProfileOpenRewardDialog, using the send-concern unit and slot.
         */
        class SendConcernRewardDialog(
            private val fragment: ProfileFragment,
            private val onResult: (Int) -> Unit
        ) : (Bundle) -> Unit {
            override fun invoke(result: Bundle) {
                showSendConcernReward(result)
            }

            fun showSendConcernReward(it: Bundle) {
                val req = PurchaseRequest().apply {
                    adUnitId = AppConfig.admobUnitData.sendConcernReward.printYn
                    slotId = "sendConcernReward"
                    rewardType = 2
                }
                fragment.showDialog(
                    request = req,
                    isCancelable = false,
                    cancelConsumer = AdRewardGrantedHandler(onResult)
                )
            }

            class AdRewardGrantedHandler(private val onResult: (Int) -> Unit) : (Bundle) -> Unit {
                override fun invoke(result: Bundle) {
                    onAdRewardGranted(result)
                }
                fun onAdRewardGranted(bundle: Bundle) {
                    onResult(3)
                }
            }
        }
        /**
         * Same flow, using the video-chat unit and slot.
         */
        class VideoChatRewardDialog(
            private val fragment: ProfileFragment,
            private val onResult: (Int) -> Unit
        ) : (Bundle) -> Unit {
            override fun invoke(result: Bundle) {
                showVideoChatReward(result)
            }

            fun showVideoChatReward(it: Bundle) {
                val req = PurchaseRequest().apply {
                    adUnitId = AppConfig.admobUnitData.requestVideoChatReward.printYn
                    slotId = "requestVideoChatReward"
                    rewardType = 2
                }
                fragment.showDialog(
                    request = req,
                    isCancelable = false,
                    cancelConsumer = AdRewardGrantedHandler(onResult)
                )
            }

            class AdRewardGrantedHandler(private val onResult: (Int) -> Unit) : (Bundle) -> Unit {
                override fun invoke(result: Bundle) {
                    onAdRewardGranted(result)
                }
                fun onAdRewardGranted(bundle: Bundle) {
                    onResult(3)
                }
            }
        }
    }
    private class ErrorHandlingContinuation {
        suspend fun onError(e: Throwable) {
            // 오류는 무시함
        }
    }

    /**
     * Closes the screen only when all three hold: the result is RESULT_OK, the command is
     * RESULT_ADMIN_HIDE_USER, and the member number matches the loaded profile's memNo as a
     * string, for example 1234 against "1234".
     */
    class HideUserResultHandler(
        private val viewModel: ProfileViewModel,
        private val fragment: ProfileFragment
        ) : (ActivityResult) -> Unit {
        override fun invoke(result: ActivityResult) {
            onHideUserResult(result)
        }

        fun onHideUserResult(activityResult: ActivityResult) {
            if (activityResult.resultCode != Activity.RESULT_OK) return

            val resultBundle = getBundleExtraOrDefault(activityResult.data, "RESULT")
            if (getStringOrDefault(resultBundle, "RESULT_CMD") == "RESULT_ADMIN_HIDE_USER" &&
                getStringOrDefault(resultBundle, "RESULT_USER_MEMNO") ==
                viewModel.profileTotalData.profileInfo.memNo.toString()
            ) {
                fragment.closeScreen()
            }
        }
    }

    /**
     * A Bundle with "message" opens the message screen; "profile", any other value and non-Bundle
     * results do nothing.
     */
    class MatchButtonClickHandler(private val fragment: ProfileFragment) : (Any?) -> Unit {
        override fun invoke(result: Any?) {
            if (result is Bundle) {
                when (result.getString("clickMatchBtn")) {
                    "message" -> fragment.openMessageScreen()
                    "profile" -> {}
                }
            }
        }
    }

    /**
     * Unlike HideUserResultHandler, the result code is not checked; only the RESULT_CMD value
     * decides.
     */
    class MessageBlockResultHandler(private val fragment: ProfileFragment) : (ActivityResult) -> Unit {
        override fun invoke(it: ActivityResult) {
            onMessageBlockResult(it)
        }

        fun onMessageBlockResult(it: ActivityResult) {
            val result = getBundleExtraOrDefault(it.data, "RESULT")
            if(getStringOrDefault(result, "RESULT_CMD")== "RESULT_CMD_MESSAGE_BLOCK") {
                fragment.viewModel.setFirstVideoIndex(-3)
            }
        }
    }

    /**
     * Scopes view-model storage to the host activity; requireActivity throws if the fragment is
     * detached.
     */
    private class FragmentActivityStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return fragment.requireActivity().viewModelStore
        }
    }

    /**
     * Uses the given producer's extras when it yields a non-null value, otherwise the activity's
     * default creation extras.
     */
    private class FragmentCreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras)?,
        private val fragment: Fragment
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            return extrasProducer?.invoke()
                ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    /**
     * Returns the activity's default factory instead of this fragment's overridden one.
     */
    private class FragmentViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return fragment.requireActivity().defaultViewModelProviderFactory
        }
    }

    private class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
        override fun invoke(): Fragment {
            return fragment
        }
    }

    /**
     * The cast throws ClassCastException when the provider returns something that is not a
     * ViewModelStoreOwner.
     */
    private class ViewModelStoreOwnerProvider(
        private val provider: () -> Any?
    ) : () -> ViewModelStoreOwner {
        override fun invoke(): ViewModelStoreOwner {
            return provider() as ViewModelStoreOwner
        }
    }

    /**
     * Reading owner.value on the first call initialises the lazy owner; later calls reuse that
     * same owner.
     */
    private class FragmentViewModelStoreProvider(
        private val owner: kotlin.Lazy<ViewModelStoreOwner>
    ) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return owner.value.viewModelStore
        }
    }
}
