/*
 * Turns each home screen event into view model calls, fragment actions such as toasts and
 * navigation, and writes to Compose state holders that the caller owns and reads. Because the
 * class is itself a suspend function type, an instance can be passed directly where a suspend
 * event handler is expected, and invoke simply forwards to handleEvent. Most branches only write
 * state; the branches that read it use likePending, matchData, homeState and navigationState. The
 * like branches share likeAnimation and likePending: the match events store match data, switch the
 * animation to the match type and clear pending, while ProfileShown reads pending to choose
 * between an immediate or a delayed hide.
 */
package app.home.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import com.zaldebex.global.common_util.extension.launchAfterDelay
import com.zaldebex.global.home.HomeScreenEvent
import com.zaldebex.global.home.component.LikeAnimationState
import com.zaldebex.global.home.component.LikeAnimationType
import id.ErrorCodeEffect
import id.BooleanEffect
import id.ProfileShown
import id.MediaLikeScreen
import id.UpButton
import id.UpdaterContent
import id.RecorderState
import id.RepresentativeMedia
import id.PlayerState2
import id.MatchResult
import id.LikeDone
import id.OpenSubscribeA
import id.MatchConfirm
import id.LocationRequest
import app.home.ui.ShowErrorToast
import id.SendLikeSuccess
import id.SendLikeDefault
import id.SendLikeCheck
import id.ProfileNavigation
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers as y0
import app.util2.showToast
import app.res.StringIds

/**
 * Routes each home screen event to view model calls and Compose state writes; runs as a suspend
 * collector.
 */
class HomeEventCollector2(
    private val fragment: HomeFragmentV3
    , private val onLikeDone: () -> Unit
    , private val likeAnimation: LikeAnimationState
    , private val likePending: MutableState<Boolean>
    , private val likeLayoutVisible: MutableState<Boolean>
    , private val translatedText: MutableState<String?>
    , private val shopFlag: MutableState<Boolean>
    , private val effectFlag: MutableState<Boolean>
    , private val effectShown: MutableState<Boolean>
    , private val matchData: MutableState<String?>
    , private val upButtonFlag: MutableState<Boolean>
    , private val recorderFlag: MutableState<Boolean>
    , private val bannerVisible: MutableState<Boolean>
    , private val confirmed: MutableState<Boolean>
    , private val representativeMediaFlag: MutableState<Boolean>
    , private val showOnlySpecialDialog: MutableState<Boolean>
    , private val specialCoupon: MutableState<Any?>
    , private val showFreeAvailableDialog: MutableState<Boolean>
    , private val freeCoupon: MutableState<Any?>
    , private val profileNavigation: MutableState<ProfileNavigation>
    , private val homeState: State<HomeUiState>
    , private val navigationState: State<Boolean>
) : suspend (HomeScreenEvent) -> Unit {
    /**
     * Each event is handled by one when branch, chosen by its runtime type. Kotlin checks the
     * branches top to bottom and runs only the first one that matches.
     */
    suspend fun handleEvent(event: HomeScreenEvent) {
        // The events are a mix of nested HomeScreenEvent subtypes and types imported from other
        // packages. If a type could satisfy more than one is-check, the earlier branch is the one
        // that runs.
        when (event) {
            is HomeScreenEvent.Close -> {
                // Close does not navigate here; it only asks the home view model to load the main
                // profile again.
                fragment.getHomeViewModel().loadMainProfile()
            }
            is LocationRequest -> {
                // Getting the location is left entirely to the home view model, and no local state
                // changes in this branch.
                fragment.getHomeViewModel().requestLocationUpdate()
            }
            is SendLikeSuccess -> {
                // The success and default events send the like with no argument, while the check,
                // effect, error-code and retry paths pass true.
                fragment.getHomeViewModel().sendLikeAction()
                // Clearing pending here means a later ProfileShown hides the like layout at once
                // instead of waiting 800 ms.
                setLikePending(likePending, false)
            }
            is SendLikeDefault -> {
                // Unlike SendLikeSuccess, this branch leaves likePending unchanged, so a
                // ProfileShown that follows still takes the delayed path.
                fragment.getHomeViewModel().sendLikeAction()
            }
            is ShowErrorToast -> {
                // The same common error string is shown for MediaLikeScreen, for Error and for a
                // SendLikeCheck without data.
                fragment.showToast(StringIds.commonError)
            }
            is ProfileShown -> {
                // While a like is pending, hiding the like layout waits 800 ms so the animation
                // can finish; otherwise it hides at once.
                if (isLikePending(likePending)) fragment.launchAfterDelay(800) { setLikeLayoutVisible(likeLayoutVisible, false) } else setLikeLayoutVisible(likeLayoutVisible, false)
                // Setting the text to null discards any translation stored by TranslateContent, so
                // it does not carry over to the profile now shown.
                setTranslatedText(translatedText, null)
                // The shop flag is set to true on every ProfileShown, and no branch in this
                // handler sets it back to false.
                setShopFlag(shopFlag, true)
            }
            is SendLikeCheck -> {
                // A check without data falls back to the common error toast instead of sending.
                if (event.data != null) fragment.getHomeViewModel().sendLikeAction(true) else fragment.showToast(StringIds.commonError)
            }
            is BooleanEffect -> {
                // Records the effect result and marks it shown before resending the like, so the
                // UI sees both flags together.
                setEffectFlag(effectFlag, event.data); setEffectShown(effectShown, true); fragment.getHomeViewModel().sendLikeAction(true)
            }
            is MatchConfirm -> {
                // Order matters: match data is stored before the animation shows, and pending is
                // cleared before the home data refreshes.
                onLikeDone(); fragment.getNavigationViewModel().setBusy(true); setMatchData(matchData, event.data); likeAnimation.show(); likeAnimation.setAnimationType(LikeAnimationType.MATCH); likeAnimation.syncAnimationType(); setLikePending(likePending, false); fragment.getNavigationViewModel().setShowing(false); fragment.getHomeViewModel().refreshHomeData()
            }
            is OpenSubscribeA -> { fragment.openSubscribe("a") }
            is ErrorCodeEffect -> { fragment.getHomeViewModel().sendLikeAction(true) }
            is UpButton -> { setUpButtonFlag(upButtonFlag, true) }
            is RecorderState -> { setRecorderFlag(recorderFlag, true) }
            is UpdaterContent -> { fragment.openSubscribe("b") }
            is MediaLikeScreen -> { fragment.showToast(StringIds.commonError) }
            is HomeScreenEvent.TranslateContent -> { setTranslatedText(translatedText, event.data) }
            is HomeScreenEvent.Refresh -> { setBannerVisible(bannerVisible, true) }
            is HomeScreenEvent.ConfirmAction -> {
                // Only Cancel and Confirm are handled; each sets the confirmed flag accordingly.
                when (event) {
                    is HomeScreenEvent.ConfirmAction.Cancel -> { setConfirmed(confirmed, false) }
                    is HomeScreenEvent.ConfirmAction.Confirm -> { setConfirmed(confirmed, true) }
                }
            }
            is LikeDone -> { fragment.getNavigationViewModel().reset(); onLikeDone(); likeAnimation.setAnimationType(LikeAnimationType.LIKE); likeAnimation.syncAnimationType() }
            is PlayerState2 -> { fragment.getBackCallback().setEnabled(false); if (fragment.isPayPending()) fragment.setPayPending(false); likeAnimation.hide(); onLikeDone() }
            is MatchResult -> { onLikeDone(); fragment.getNavigationViewModel().setBusy(true); setMatchData(matchData, event.data); likeAnimation.setAnimationType(LikeAnimationType.MATCH); likeAnimation.syncAnimationType(); setLikePending(likePending, false) }
            is RepresentativeMedia -> { setRepresentativeMediaFlag(representativeMediaFlag, true) }
            is HomeScreenEvent.ShowOnlySpecialDialog -> { setShowOnlySpecialDialog(showOnlySpecialDialog, true); setSpecialCoupon(specialCoupon, event.data) }
            is HomeScreenEvent.ShowFreeAvailableDialog -> { setShowFreeAvailableDialog(showFreeAvailableDialog, true); setFreeCoupon(freeCoupon, event.data) }
            is HomeScreenEvent.Retry -> {
                // Sets the next-profile target before leaving for the message room.
                setProfileNavigation(profileNavigation, ProfileNavigation.NEXT_PROFILE)
                // No message room opens when there is no main profile; the delayed like still
                // runs.
                homeState.value.mainProfile?.let {
                    // The room is opened for the main profile's memNo and nickName, and waitInFlag
                    // is the match data currently held in matchData. That value was last written
                    // by MatchConfirm or MatchResult.
                    fragment.openMessageRoom(roomMemNo = it.memNo, otherNickName = it.nickName, waitInFlag = getMatchData(matchData))
                }
                // The like is sent 300 ms later on the lifecycle scope, so leaving the screen
                // cancels it.
                fragment.lifecycleScope.launch(y0.Main) { fragment.launchAfterDelay(300) { fragment.getHomeViewModel().sendLikeAction(true) } }
            }
            is HomeScreenEvent.Error -> { fragment.showToast(StringIds.commonError) }
            is HomeScreenEvent.Dismiss -> { if (!readNavigationState(navigationState)) fragment.getNavigationViewModel().showSheet(true) }
            is HomeScreenEvent.TransInputComment -> { likeAnimation.updateText(event.transInput) }
        }
    }

    /**
     * This override is what lets an instance serve as a suspend (HomeScreenEvent) -> Unit, for
     * example as a flow collector. All of the work happens in handleEvent.
     */
    override suspend fun invoke(p1: HomeScreenEvent) {
        handleEvent(p1)
    }
}
