/*
 * Holds the state that the main screen's bottom navigation observes: the selected navigation type,
 * one-off side effects, a requested tab, notice and badge counts, and visibility, blur and dialog
 * flags. Each is kept in a private mutable flow and exposed read-only. Server data comes in
 * through use cases collected in viewModelScope: like notices set the badge count, new notices
 * replace the notice state, and item info either fills ItemStateHolder or picks one of three boost
 * callbacks. Per-screen stay times are read from AppPreferences and posted by sendAppStayTime,
 * alongside calls into StayTimeTracker.
 */
package com.zaldebex.global.ui.navigation

import android.app.Application
import android.content.Context
import analytics.stay.StayTimeTracker
import analytics.stay.PageType as SubscribeType
import androidx.lifecycle.viewModelScope
import app.amber.ItemInfoFetcher
import app.base2.BaseViewModel
import app.core.context.AppLogger
import app.core.context.ClickType
import app.di.ItemStateHolder
import app.preferences.AppPreferences
import app.profile3.SendAppStayTimeUseCase
import app.request.LikeNoticeUseCase
import app.request.NewNoticeUseCase
import com.zaldebex.global.common_model.home.NewNoticeV2
import com.zaldebex.global.common_model.navigation.NavigationSideEffect
import com.zaldebex.global.common_model.navigation.NavigationType
import com.zaldebex.global.common_model.navigation.isEqualNavigationType
import com.zaldebex.global.common_util.extension.isTrue
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.core.model.core_bm_model.AmberInfoModel
import com.zaldebex.global.core.model.core_bm_model.BoostInfoModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class NavigationViewModel(
    app: Application,
    private val getNewNoticeUseCase: NewNoticeUseCase,
    private val getLikeNoticeUseCase: LikeNoticeUseCase,
    private val getItemInfoUseCase: ItemInfoFetcher,
    private val sendAppStayTimeUseCase: SendAppStayTimeUseCase,
    private val preferenceUtil: AppPreferences,
) : BaseViewModel(app) {

    /**
     * Starts at None, and onDestroy resets it to None; setNavigationType changes it only when the
     * new type differs from the current one.
     */
    private val navigationTypeState = MutableStateFlow<NavigationType>(NavigationType.None)
    private val navigationTypeFlow: StateFlow<NavigationType> = navigationTypeState.asStateFlow()

    /**
     * This flow has no replay and no buffer. So emit suspends until the current collectors take
     * the effect, and an effect emitted while nothing collects is dropped.
     */
    private val sideEffectSharedFlow = MutableSharedFlow<NavigationSideEffect>()
    private val sideEffectFlow: SharedFlow<NavigationSideEffect> = sideEffectSharedFlow.asSharedFlow()

    /**
     * A tab asked for by name ("home", "like", "video", "message"), which the main screen selects.
     * The last one is replayed, so a tab asked for before the screen collects is not lost.
     */
    private val tabSharedFlow = MutableSharedFlow<String>(replay = 1)
    val tabEvent: SharedFlow<String> = tabSharedFlow.asSharedFlow()

    /**
     * tryEmit does not suspend, and its Boolean result is ignored; a repeated tab name is still
     * emitted because a SharedFlow does not skip equal values.
     */
    fun moveToTab(tab: String) {
        tabSharedFlow.tryEmit(tab)
    }

    /**
     * Each emission in observeNewNotice replaces the whole value, so a count set through
     * setNewNoticeCount lasts only until the next emission.
     */
    private val newNoticeState = MutableStateFlow(NewNoticeV2())
    private val newNoticeFlow: StateFlow<NewNoticeV2> = newNoticeState.asStateFlow()

    /**
     * Three places write this: observeLikeNotice sets the server's badgeCnt, increaseBadgeCount
     * adds one and resetBadgeCount sets zero; whichever writes last wins.
     */
    private val badgeCountState = MutableStateFlow(0)
    private val badgeCountFlow: StateFlow<Int> = badgeCountState.asStateFlow()

    private val loadingState = MutableStateFlow(false)
    private val loadingFlow: StateFlow<Boolean> = loadingState.asStateFlow()

    private val visibleState = MutableStateFlow(true)
    private val visibleFlow: StateFlow<Boolean> = visibleState.asStateFlow()

    private val dialogShownState = MutableStateFlow(false)
    private val dialogShownFlow: StateFlow<Boolean> = dialogShownState.asStateFlow()

    private val amberDialogState = MutableStateFlow(false)
    private val amberDialogFlow: StateFlow<Boolean> = amberDialogState.asStateFlow()

    /** Whether the main and the map list changed, as the map screen's list refs report it. */
    private val mainListChangeState = MutableStateFlow(false)
    private val mapListChangeState = MutableStateFlow(false)

    /**
     * A plain field rather than a flow, so nothing is notified when it changes. setNavigationType
     * clears it inside its coroutine, after that call has returned.
     */
    private var navigating = false

    fun isNavigating(): Boolean {
        return navigating
    }

    fun setNavigating(isNavigating: Boolean) {
        navigating = isNavigating
    }

    fun setDialogShown(isShown: Boolean) {
        dialogShownState.value = isShown
    }

    fun setAmberDialogShown(isShown: Boolean) {
        amberDialogState.value = isShown
    }

    fun setMainListChange(isChanged: Boolean) {
        mainListChangeState.value = isChanged
    }

    fun setMapListChange(isChanged: Boolean) {
        mapListChangeState.value = isChanged
    }

    fun checkBoostStatus(callback: () -> Unit) {
        StayTimeTracker.flush(preferenceUtil, callback = callback)
    }

    /**
     * Each time the tracker invokes the lambda, it launches sendAppStayTime; the returned Job is
     * discarded.
     */
    fun requestPurchase(type: SubscribeType) {
        StayTimeTracker.track(preferenceUtil, type) {
            sendAppStayTime()
        }
    }

    fun syncSubscription(){
        StayTimeTracker.stop()
    }

    fun increaseBadgeCount() {
        badgeCountState.value++
    }

    fun setNewNoticeCount(count: Int) {
        // Changes only the notice count.
        newNoticeState.update { it.copy(cnt = count) }
    }

    /**
     * Passes the stored vibration setting together with the click type, so callers need not read
     * preferences themselves.
     */
    fun vibrate(context: Context, vibratorState: ClickType) {
        app.core.context.vibrate(context, preferenceUtil.isVibrationEffect, vibratorState)
    }

    fun setVisible(isVisible: Boolean) {
        visibleState.value = isVisible
    }

    /** The bottom navigation's blur, apart from the tab container's visibility ([setVisible]). */
    private val navBlurState = MutableStateFlow(false)

    fun setNavBlur(isShow: Boolean) {
        navBlurState.value = isShow
    }

    fun blurVisible(): StateFlow<Boolean> = navBlurState.asStateFlow()

    /**
     * Calls exactly one of the three callbacks for each emitted result. If boost is on, useBoost
     * runs when amberCount exceeds boostRequireAmberCount and amberPurchase runs otherwise; if
     * boost is off, remainTime runs. When the request fails, catch only prints the stack trace and
     * no callback runs.
     */
    fun checkBoostPurchase(
        useBoost: () -> Unit,
        amberPurchase: () -> Unit,
        remainTime: () -> Unit,
    ){
        viewModelScope.launch {
            val itemInfoReq = JSONObject().put(
                "searchItems",
                JSONArray(listOf("a", "b", "s"))
            ).toJsonRequestBody()

            val itemInfoFlow = getItemInfoUseCase.getItemInfo(itemInfoReq)

            collectInViewModel(origin = itemInfoFlow.catch { e ->
                e.printStackTrace()
            }) { getItemInfo ->
                val boostInfo: BoostInfoModel = getItemInfo.result.boostInfo
                val amberInfo: AmberInfoModel = getItemInfo.result.amberInfo
                if (boostInfo.boostYn.isTrue()) {
                    // The test is strictly greater: amberCount 5 with boostRequireAmberCount 5
                    // goes to amberPurchase, while 6 goes to useBoost.
                    if (amberInfo.amberCount > boostInfo.boostRequireAmberCount) {
                        useBoost()
                    } else {
                        amberPurchase()
                    }
                } else {
                    remainTime()
                }
            }
        }
    }

    fun resetBadgeCount() {
        badgeCountState.value = 0
    }

    /**
     * Both steps run in one coroutine, so the type becomes None only after emit returns, that is,
     * after the present collectors have received Destroy.
     */
    fun onDestroy() {
        viewModelScope.launch {
            sideEffectSharedFlow.emit(NavigationSideEffect.Destroy)
            navigationTypeState.value = NavigationType.None
        }
    }


    /**
     * Sends the same request as checkBoostPurchase, but stores the whole result in ItemStateHolder
     * instead of choosing a callback; failures are only printed.
     */
    fun loadItemInfo() {
        viewModelScope.launch {
            val itemInfoReq = JSONObject().put(
                "searchItems",
                JSONArray(listOf("a", "b", "s"))
            ).toJsonRequestBody()

            val itemInfoFlow = getItemInfoUseCase.getItemInfo(itemInfoReq)

            collectInViewModel(origin = itemInfoFlow.catch { e ->
                e.printStackTrace()
            }) { getItemInfo ->
                ItemStateHolder.updateItemInfo(getItemInfo.result)
            }
        }
    }

    /**
     * Result code 1 sets the badge count to badgeCnt, and any other code only logs an error.
     * Exceptions from the collection reach the handler passed to launchCoroutine, which logs them.
     * Each call starts a separate collector.
     */
    fun observeLikeNotice() {
        val handler = CoroutineExceptionHandler { _, exception ->
            AppLogger.error(NavigationViewModel::class.java.simpleName, "getLikeNoticeUseCaseError: $exception")
        }

        viewModelScope.launchCoroutine(ceh = handler) {
            getLikeNoticeUseCase.getLikeNotice()
                .collect { result ->
                    if (result.code == 1) {
                        badgeCountState.value = result.result.badgeCnt
                    } else {
                        AppLogger.error(
                            CoroutineScope::class.java.simpleName,
                            "getLikeNoticeUseCaseError"
                        )
                    }
                }
        }
    }

    fun getBadgeCountFlow(): StateFlow<Int> {
        return badgeCountFlow
    }

    fun getSideEffectFlow(): SharedFlow<NavigationSideEffect> {
        return sideEffectFlow
    }

    fun getNavigationTypeFlow(): StateFlow<NavigationType> {
        return navigationTypeFlow
    }

    /**
     * Unlike observeLikeNotice, this does not launch a coroutine itself; the flow goes straight to
     * collectInViewModel, and an upstream error is printed and completes the flow.
     */
    fun observeNewNotice() {
        collectInViewModel(
            getNewNoticeUseCase.getNewNotice()
                .catch { it.printStackTrace() }
        ) {
            newNoticeState.value = it
        }
    }

    fun getNewNoticeFlow(): StateFlow<NewNoticeV2> {
        return newNoticeFlow
    }

    fun resetPreferences() {
        StayTimeTracker.restore(preferenceUtil)
    }

    /**
     * The request body is built before the launch, so it carries the preference values as they are
     * at call time: eight per-screen stay times plus startDate. The Job is returned so callers can
     * wait for the send or cancel it. An exception from the use case goes to the handler, skips
     * both branches and leaves the preferences as they were.
     */
    fun sendAppStayTime(): Job {
        val jo = JSONObject()
        jo.put("mainList", preferenceUtil.mainAppStayTime)
        jo.put("likeList", preferenceUtil.likeAppStayTime)
        jo.put("messageList", preferenceUtil.mListAppStayTime)
        jo.put("message", preferenceUtil.mBoxAppStayTime)
        jo.put("myInfo", preferenceUtil.myPageAppStayTime)
        jo.put("map", preferenceUtil.mapAppStayTime)
        jo.put("paySubscription", preferenceUtil.subsAppStayTime)
        jo.put("payAmber", preferenceUtil.amberAppStayTime)

        jo.put("startDate", preferenceUtil.startDateAppStayTime)

        val request = jo.toJsonRequestBody()
        val handler = CoroutineExceptionHandler { _, exception ->
            exception.printStackTrace()
        }
        return viewModelScope.launchCoroutine(ceh = handler) {
            sendAppStayTimeUseCase(request).also {
                // Here the code is compared as the string "1", whereas observeLikeNotice compares
                // an Int; on success StayTimeTracker.clear runs on the shared preferences.
                if (it.code == "1") {
                    AppLogger.debug(
                        CoroutineScope::class.java.simpleName,
                        "체류시간 전송 성공"
                    )
                    clearSessionPreferences()
                } else {
                    AppLogger.debug(
                        CoroutineScope::class.java.simpleName,
                        "체류시간 전송 실패"
                    )
                    // On failure the stored stay times are not cleared here; only the start date
                    // is replaced.
                    val currentInstant = Instant.now()

                    // UTC+0 시간대
                    val zoneIdUtc = ZoneId.of("UTC")
                    // Instant를 UTC+0 시간대로 변환하여 포맷팅
                    val formattedUtcTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                        .withZone(zoneIdUtc)
                        .format(currentInstant)
                    // Stored as UTC text in the yyyy-MM-dd HH:mm:ss pattern, with no zone suffix.
                    preferenceUtil.setStartDateAppStayTimeValue(formattedUtcTime)
                }
            }
        }
    }

    private fun clearSessionPreferences() = StayTimeTracker.clear(preferenceUtil)

    /**
     * Whether to send is decided inside StayTimeTracker; the lambda it may invoke launches
     * sendAppStayTime.
     */
    fun observeStayTime() {
        StayTimeTracker.sendStayTimeIfNeeded(preferenceUtil) { sendAppStayTime() }
    }

    /**
     * Reselecting the current type, as judged by isEqualNavigationType rather than ==, emits
     * ScrollTop to side-effect collectors and leaves the state unchanged. A different type
     * replaces the state.
     */
    fun setNavigationType(navigationType: NavigationType) {
        viewModelScope.launch {
            setNavigating(false)
            if (navigationType.isEqualNavigationType(navigationTypeState.value)) {
                sideEffectSharedFlow.emit(NavigationSideEffect.ScrollTop)
            } else {
                navigationTypeState.value = navigationType
            }
        }
    }

    /**
     * Each getter returns the read-only view built once at construction, so every caller shares
     * the same flow instance.
     */
    fun getDialogShownFlow(): StateFlow<Boolean> {
        return dialogShownFlow
    }

    fun getVisibleFlow(): StateFlow<Boolean> {
        return visibleFlow
    }

    fun getAmberDialogFlow(): StateFlow<Boolean> {
        return amberDialogFlow
    }

    fun getLoadingFlow(): StateFlow<Boolean> {
        return loadingFlow
    }



}
