/*
 * Shows one member's profile in Compose and drives the like flows around it by pairing view model
 * calls with awaited side effects. Each action calls ProfileV2VieModel, then a coroutine in
 * lifecycleScope waits, with first, on the container's sideEffectFlow for the matching event. It
 * then writes Compose state held in mutableStateOf fields, which setContent reads when it
 * recomposes. All overlays share one ProfileLikeAnimationState and the afterAnimation callback, so
 * the method that last opened the animation decides what dismissing it does. onCreate sets the
 * source and member list on the view model before loadOtherProfile runs.
 */
package com.zaldebex.global.ui.main.profile

import android.content.Intent
import android.os.Bundle
import android.app.AlertDialog
import app.res.StringIds
import app.core.context.AppConfig
import com.zaldebex.global.ui.webview.WebViewActivity
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.profile2.FailResult
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesModel
import com.zaldebex.global.feature_profile_compose.component.LikeBottomFloatingScreen
import com.zaldebex.global.feature_profile_compose.component.LikeSpeechBubble
import updown.BlockedResult
import updown.MatchedResult
import updown.UpdatedResult
import androidx.lifecycle.Lifecycle
import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import com.zaldebex.global.feature_profile_compose.component.ProfileLikeAniScreenRoute
import com.zaldebex.global.feature_profile_compose.component.ProfileLikeAnimationState
import com.zaldebex.global.feature_profile_compose.component.ProfileResponseType
import com.zaldebex.global.ui.main.message.room.MessageRoomActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.zaldebex.global.feature_profile_compose.ProfileEvent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityC
import app.profile2.ProfileScreen
import app.ui.util.SingleClickContent
import com.zaldebex.global.common_util.extension.finishWithTransition
import app.socket.MainSocketSession
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import com.zaldebex.global.core.model.core_profile_model.LikeContentsModel
import com.zaldebex.global.common_util.extension.isYes
import com.zaldebex.global.ui.navigation.NavigationViewModel
import app.core.context.ClickType
import com.zaldebex.global.feature_profile_compose.ProfileV2VieModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import injection.ComponentHolder
import navigation.ProfileArgs

/**
 * Host of another member's profile:
 * MainActivity and DeepLinkActivity start it with "ptrNo", "startFrom" and "ptrMemNoList"; the
 * activity component injects its socket session once a context is available, and its view model
 * comes from the component's factory with the intent's extras. It loads the first member of
 * "ptrMemNoList" and shows ProfileScreen with the dislike and up buttons over it (a like on a photo,
 * an introduction or a voice clip opens its like comment overlay). Opened from the like list
 * ("fromLikeList"), the received like shows as its speech bubble (the comment translated) with the
 * like bar, whose answer goes on to the list's next member, or closes the screen at its end; a like
 * back that makes a match shows the match animation, then the message room with the member.
 */
class ProfileV2Activity : ComponentActivity(), ComponentHolder {
    /**
     * This is left for the activity component's injection; because it is lateinit, reading it
     * before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var mainSocketSession: MainSocketSession

    private val componentManager by lazy { ActivityComponentManager(this) }
    /**
     * This flag keeps the context-available listener from injecting a second time if it runs
     * again.
     */
    private var injected = false

    /**
     * The view model is created through the overridden defaultViewModelProviderFactory below, and
     * only when it is first touched, which happens in onCreate.
     */
    val viewModel: ProfileV2VieModel by viewModels()

    /** The app's navigation view model; its `vibrate` is the vibration on a tap (as the main screen's). */
    val navigationViewModel: NavigationViewModel by viewModels()

    /** The tap vibration (the device's setting decides), handed to the screen's like buttons and bar as [VibrationHandler]. */
    val vibrationManager: NavigationViewModel get() = navigationViewModel

    /**
     * The handler is built lazily on the first tap that vibrates, with this activity passed as
     * both of its arguments.
     */
    private val vibration by lazy { VibrationHandler(this, this) }

    /** The translation of the introduction last asked for, shown on its card once it arrives. */
    private val translation = mutableStateOf("")

    /** The like bar's answer's animation (ProfileLikeAniScreenRoute): refuse, like sent, or a match, then the room. */
    private val likeAni = ProfileLikeAnimationState()

    /** What follows the animation shown: the list's next member after an answer, nothing after a comment's like. */
    private var afterAnimation: () -> Unit = {}

    /** The introduction whose like comment overlay is open: its text, prompt code and number. */
    private val aboutMe = mutableStateOf(Triple("", 0, 0))

    /** The photo, video or voice clip whose like comment overlay is open. */
    private val likeMedia = mutableStateOf<ReceiveLikesMediaModel?>(null)

    /** The received like's comment and its translation, shown on its overlay when opened from the speech bubble. */
    private val likeComment = mutableStateOf("" to "")

    /** The translation of the received like's comment, once LikeTranslated arrives. */
    private val likeTranslation = mutableStateOf("")

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as ActivityC).injectProfileV2Activity(this)
            }
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * A card's translate tap has asked the view model for its introduction's translation: the screen reads the view
     * model's events until the translation (Translated) or its failure (Idle) arrives.
     */
    private fun awaitTranslation() {
        // The old text is cleared first, so an earlier introduction's translation is not shown
        // while the new one is pending.
        translation.value = ""
        lifecycleScope.launch {
            // first suspends until a Translated or Idle event passes, then stops collecting. If
            // neither ever comes, the coroutine waits until lifecycleScope is cancelled when the
            // activity is destroyed.
            val event = viewModel.container.sideEffectFlow.first { it is ProfileEvent.Translated || it == ProfileEvent.Idle }
            // On Idle the text stays empty, so the card shows no translation.
            if (event is ProfileEvent.Translated) translation.value = event.text
        }
    }

    /** A received like is shown: its comment's translation (LikeTranslated) is asked for and awaited. */
    private fun awaitLikeTranslation() {
        likeTranslation.value = ""
        viewModel.translateLikeContents()
        lifecycleScope.launch {
            val event = viewModel.container.sideEffectFlow.first {
                // BasicComment also ends the wait and leaves likeTranslation empty, so
                // withTranslation keeps the like's own transComment.
                it is ProfileEvent.LikeTranslated || it is ProfileEvent.BasicComment || it == ProfileEvent.Idle
            }
            if (event is ProfileEvent.LikeTranslated) likeTranslation.value = event.text
        }
    }

    /** The like bar's answer ("y" a like back, "n" a refusal); once stored, the list's next member. */
    private fun answerLike(answerYn: String) {
        viewModel.sendAnswer(answerYn)
        lifecycleScope.launch {
            val event = viewModel.container.sideEffectFlow.first {
                // BlockedResult and FailResult end the wait too, so an answer that fails or is
                // blocked does not leave this coroutine waiting.
                it is UpdatedResult || it is MatchedResult || it == BlockedResult || it is FailResult
            }
            // This picks the animation. A match always gives MATCH; any result other than
            // UpdatedResult returns without animating or loading the next member. An update gives
            // LIKE for "y" and REFUSE otherwise, so answerLike("n") followed by UpdatedResult
            // gives REFUSE.
            val type = when {
                event is MatchedResult -> ProfileResponseType.MATCH
                event !is UpdatedResult -> return@launch
                answerYn == "y" -> ProfileResponseType.LIKE
                else -> ProfileResponseType.REFUSE
            }
            // This is stored before show, so dismissing this animation loads the list's next
            // member, even after a match.
            afterAnimation = { showNextMember() }
            likeAni.requestAnimation(type)
            likeAni.show()
        }
    }

    /** The like sent animation over the open comment overlay. */
    private fun showLikeSent() {
        // Unlike the overlay openers, this commits the new type on the animation that is already
        // visible instead of calling show, and it leaves afterAnimation as the opener set it.
        likeAni.requestAnimation(ProfileResponseType.LIKE)
        likeAni.commitRequestedType()
    }

    /** A like with the comment typed ([send]: an introduction's or a voice clip's): a special like is sent once its confirm is accepted. */
    private fun sendComment(special: Boolean, send: () -> Unit) {
        // The send runs first in both cases; for a special like, the dialog uses the params of the
        // next ConfirmSpecialLike side effect.
        send()
        // A plain like shows the like-sent animation at once.
        if (!special) return showLikeSent()
        lifecycleScope.launch {
            // The cast cannot fail, because the predicate lets only ConfirmSpecialLike through.
            val event = viewModel.container.sideEffectFlow.first { it is ProfileEvent.ConfirmSpecialLike } as ProfileEvent.ConfirmSpecialLike
            // Confirm posts the params with true and then shows like sent; cancel only closes the
            // dialog and posts nothing.
            AlertDialog.Builder(this@ProfileV2Activity).setMessage(StringIds.confirmMessage)
                .setPositiveButton(StringIds.confirm) { _, _ -> viewModel.postParams(event.params, true); showLikeSent() }
                .setNegativeButton(StringIds.cancel, null).show()
        }
    }

    /** The like comment overlay ([type] MEDIA or VOICE) of a photo, video or voice clip. */
    private fun openMediaOverlay(media: ReceiveLikesMediaModel, type: ProfileResponseType, comment: Pair<String, String> = "" to "") {
        likeMedia.value = media
        likeComment.value = comment
        // This is reset so that closing the overlay does not rerun a showNextMember left over from
        // an earlier answer.
        afterAnimation = {}
        likeAni.requestAnimation(type)
        likeAni.show()
    }

    /**
     * The received like's speech bubble: the overlay of what was liked (a photo's or video's, an introduction's, a
     * voice clip's) opens with the like's comment and its translation.
     */
    private fun openLikeBubble(like: LikeContentsModel) {
        // The comment and its translation are each kept only when their flag passes isYes, and are
        // blank otherwise; for example, commentYn yes and transYn no gives (comment, "").
        val comment = (if (like.commentYn.isYes()) like.comment else "") to (if (like.transYn.isYes()) like.transComment else "")
        // likeSlct picks the overlay: "b" or "c" media, "e" voice, "d" or "f" introduction; any
        // other value opens nothing.
        when (like.likeSlct) {
            "b", "c" -> openMediaOverlay(like.media, ProfileResponseType.MEDIA, comment)
            "e" -> openMediaOverlay(like.media, ProfileResponseType.VOICE, comment)
            "d", "f" -> openAboutMe(like.introduce?.introduceOriginal ?: "", like.introduce?.promptCode ?: 0, like.introduce?.introduceNo ?: 0, comment)
        }
    }

    /** An introduction's like comment overlay. */
    private fun openAboutMe(text: String, promptCode: Int, introduceNo: Int, comment: Pair<String, String> = "" to "") {
        // An introduction with no text, code or number opens as "", 0 and 0, because the callers
        // default the nulls.
        aboutMe.value = Triple(text, promptCode, introduceNo)
        likeComment.value = comment
        afterAnimation = {}
        likeAni.requestAnimation(ProfileResponseType.ABOUT_ME)
        likeAni.show()
    }

    /** A like on the open overlay's media: a voice clip's or a photo's (video's). */
    private fun sendMediaLike(media: ReceiveLikesMediaModel, comment: String, special: Boolean) =
        if (likeAni.animationType == ProfileResponseType.VOICE) viewModel.sendVoiceComment(media, comment, special)
        else viewModel.sendMediaComment(media, comment, special)

    /** The like list's next member, or at the list's end (EmptyEffect) back to the like tab. */
    private fun showNextMember() {
        // The next profile is requested first, then the coroutine waits for EmptyEffect or
        // LoadingEffect; LoadingEffect ends the wait with nothing more to do here.
        viewModel.loadNextProfile()
        lifecycleScope.launch {
            val event = viewModel.container.sideEffectFlow.first { it == ProfileEvent.EmptyEffect || it == ProfileEvent.LoadingEffect }
            // RIGHT_OUT is the same transition the back button uses.
            if (event == ProfileEvent.EmptyEffect) finishWithTransition("RIGHT_OUT")
        }
    }

    /**
     * A violation found on my profile while this one is open (the event bus's UserViolation, collected while
     * resumed): as the main screen's violation notice confirms, the profile page opens for me to mend it.
     */
    fun handleViolation(event: CommonEvent.UserViolation) {
        // This opens the register page full screen, passing 0 for width and height and false for
        // the floor and out-touch flags.
        startActivity(Intent(this, WebViewActivity::class.java)
            .putExtra("KEY_URL", AppConfig.registerUrl).putExtra("PAGE_MODE", "FULL_SCREEN_PAGE")
            .putExtra("PAGE_WIDTH", 0.0f).putExtra("PAGE_HEIGHT", 0.0f).putExtra("IS_FLOOR", false)
            .putExtra("IS_OUT_TOUCH_FINISHED", false).putExtra("PURPOSE", "PURPOSE_NORMAL"))
    }

    /** The message room with the member (as the main screen opens one); the profile closes. */
    fun openMemberChat(memNo: Int, nickName: String) {
        // The room gets gotoMessageList as where to navigate next; finish then removes this
        // profile from the back stack.
        startActivity(Intent(this, MessageRoomActivity::class.java).putExtra("activityType", "gotoMessage")
            .putExtra("ptrNo", memNo).putExtra("title", nickName).putExtra("navigateTo", "gotoMessageList"))
        finish()
    }

    /**
     * This merges the fetched translation into the like's transComment; blank text returns the
     * model unchanged.
     */
    private fun ReceiveLikesModel.withTranslation(text: String) =
        if (text.isBlank()) this else copy(likeConts = likeConts.copy(transComment = text))

    /** The menu's report opens the report page for the shown member, as the map's report does. */
    private fun openReport() {
        // With no profile loaded yet, the report does nothing.
        val memNo = viewModel.container.stateFlow.value.profileData?.memNo ?: return
        // For memNo 123 the URL is reportUrl followed by "123?forceStart=true", shown on a 300 by
        // 540 page.
        startActivity(Intent(this, WebViewActivity::class.java)
            .putExtra("KEY_URL", AppConfig.reportUrl + memNo + "?forceStart=true")
            .putExtra("PAGE_MODE", "SMALL_SCREEN_PAGE").putExtra("PAGE_WIDTH", 300.0f).putExtra("PAGE_HEIGHT", 540.0f))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // source is set before loadOtherProfile and before setContent reads it as screenName.
        viewModel.source = intent.getStringExtra("startFrom")
        (intent.getSerializableExtra("ptrMemNoList") as? ProfileArgs.MemNoList)?.let {
            viewModel.updateMediaList(it.memNoList)
        }
        viewModel.loadOtherProfile()
        // This is launched once per onCreate in lifecycleScope, so it ends when the activity is
        // destroyed.
        lifecycleScope.launch { RepeatOnLifecycleScope(this@ProfileV2Activity, Lifecycle.State.RESUMED, this@ProfileV2Activity).run() }

        setContent {
            // Every state change recomposes this content; likeData chooses between the like bar
            // and the normal action buttons.
            val state = viewModel.container.stateFlow.collectAsState()
            val likeData = state.value.likeData
            // LaunchedEffect is keyed on likeData, so each new received like restarts the
            // translation wait, and a null like asks for nothing.
            LaunchedEffect(likeData) { if (likeData != null) awaitLikeTranslation() }
            SingleClickContent { singleClickEvent ->
                Box {
                    // Refuse and the bubble are no-ops on the screen itself, because the received
                    // like is handled by LikeSpeechBubble and LikeBottomFloatingScreen below.
                    ProfileScreen(
                        viewModel = viewModel,
                        state = state.value,
                        screenName = viewModel.source,
                        showMemberManagement = false,
                        isMyProfile = false,
                        isHidden = false,
                        translateText = translation.value,
                        singleClickEvent = singleClickEvent,
                        onClickRefuse = {},
                        onClickTranslate = { awaitTranslation() },
                        onClickBackButton = { finishWithTransition("RIGHT_OUT") },
                        onClickBlockButton = { viewModel.checkBlockStatus() },
                        onClickReportButton = { openReport() },
                        onClickMemberManagement = {},
                        onClickLikeBubble = { _, _, _ -> },
                        onClickLikePhoto = { media, _, _ -> openMediaOverlay(media.toReceiveLikesMediaModel(), ProfileResponseType.MEDIA) },
                        onClickLikeAboutMe = { introduce, _, promptCode, _, text -> openAboutMe(text.orEmpty(), promptCode ?: 0, introduce.introduceNo ?: 0) },
                        onClickLikeVoice = { voice, _ -> openMediaOverlay(voice.toReceiveLikesMediaModel(), ProfileResponseType.VOICE) },
                        isContentEnabled = true,
                        onZooming = {},
                        onVibrator = { if (it) vibration(ClickType.SINGLE) },
                    )
                    if (likeData != null) {
                        Column {
                            Spacer(Modifier.height(60.dp))
                            // The bubble receives likeData with the fetched translation merged in,
                            // and tapping it opens the overlay for whatever was liked.
                            LikeSpeechBubble(viewModel, receiveLikes = likeData.withTranslation(likeTranslation.value), onClickLikeBubble = { _, _ -> openLikeBubble(likeData.likeConts) })
                        }
                        // onRefuse passes on the bar's own answer, while a like always sends "y".
                        LikeBottomFloatingScreen(showButtons = true, singleClickEventListener = singleClickEvent,
                            onRefuse = { answerLike(it) }, onLikeSend = { answerLike("y") }, onVibrator = { if (it) vibration(ClickType.SINGLE) })
                    } else {
                        ActionButtonsContent(this@ProfileV2Activity)(singleClickEvent)
                    }
                    // The member is captured at this composition, so onGoToChatPage opens the room
                    // with the member shown then.
                    val member = state.value.profileData
                    // After the refuse or like-sent animation the list's next member shows; after a match the room opens.
                    // An introduction's like overlay (ABOUT_ME), a photo's (MEDIA) or a voice clip's (VOICE) shows the like bar with the comment input.
                    val next = { likeAni.hide(); afterAnimation() }
                    val (aboutMeText, promptCode, introduceNo) = aboutMe.value
                    // The positional lambdas are, in order: an introduction like without a
                    // comment, an introduction comment, a media like, a media comment (always
                    // special), a voice comment, then two no-ops.
                    ProfileLikeAniScreenRoute(state.value, likeAni, true, false, false, false, aboutMeText, promptCode, introduceNo,
                        likeMedia.value, likeComment.value.first, likeComment.value.second,
                        { _: String? -> viewModel.sendAboutMe("", aboutMeText, promptCode, introduceNo, false); showLikeSent() },
                        { comment: String, text: String, code: Int, no: Int, special: Boolean ->
                            sendComment(special) { viewModel.sendAboutMe(comment, text, code, no, special) } },
                        { media: ReceiveLikesMediaModel? -> if (media != null) { sendMediaLike(media, "", false); showLikeSent() } },
                        { media: ReceiveLikesMediaModel?, comment: String, _: String ->
                            if (media != null) sendComment(true) { viewModel.sendMediaComment(media, comment, true) } },
                        { voice: ReceiveLikesMediaModel, comment: String, special: Boolean ->
                            sendComment(special) { viewModel.sendVoiceComment(voice, comment, special) } }, { _: String? -> }, {},
                        onGoToChatPage = { likeAni.hide(); if (member != null) openMemberChat(member.memNo, member.nickName) },
                        onVibrator = { if (it) vibration(ClickType.SINGLE) }, onTransInputComment = { _: String? -> }, onFinishActivity = next, onDismiss = next)
                }
            }
        }
    }
}
