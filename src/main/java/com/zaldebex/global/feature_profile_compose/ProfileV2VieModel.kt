/*
 * Drives the screen that shows other members' profiles, using an Orbit MVI container with
 * ProfileUiState as state and ProfileEvent as side effects. The caller first sets source and the
 * member numbers through updateMediaList; then loadOtherProfile copies those numbers into state
 * and likeLoadCoroutine loads the member at the head of the list. It checks that member's status,
 * fetches the profile, confirms received likes when source is "fromLikeList", and then removes
 * that member from the list. Comment and like senders build JSON bodies from the loaded
 * profileData, so they do nothing until a profile is in state. Any uncaught failure in an intent
 * ends in a Reset side effect.
 */
package com.zaldebex.global.feature_profile_compose

import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.common_util.extension.toYn
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.main.CommonMyInfo
import com.zaldebex.global.core.model.core_profile_model.OtherProfileMemberModel
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import app.core.context.AppConfig
import okhttp3.RequestBody
import profile.content.ProfileContentIntroduces
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.profile3.GetTransCommentUseCase
import app.profile4.BlockMemberUseCase
import app.profile4.CheckBlockUseCase
import app.profile4.LikeInsUseCase
import app.profile4.LikeListUseCase
import app.profile4.MemberStatusUseCase
import app.profile4.OtherProfileUseCase
import app.profile4.ReceiveLikesConfirmUseCase
import app.profile4.TranslateContentUseCase
import app.profile4.TranslateLikeContsUseCase
import app.profile5.ProfileShareApi
import app.profile5.SendUpDownApi
import dagger.hilt.android.qualifiers.ApplicationContext
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import profileusecase.SendLikeInsUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.catch
import org.json.JSONObject
import app.profile2.ProfileBtnClickableStatus

/**
 * Every public action starts an Orbit intent, so calls return at once and their work runs in the
 * container's scope.
 */
class ProfileV2VieModel
@Inject
constructor(
    stateHandle: SavedStateHandle,
    private val checkMemberStatusUseCase: MemberStatusUseCase,
    private val getProfileOtherUseCase: OtherProfileUseCase,
    private val getReceiveLikesUseCase: ReceiveLikesConfirmUseCase,
    internal val getTranslateContentUseCase: TranslateContentUseCase,
    internal val sendBlockUseCaseV3: BlockMemberUseCase,
    internal val checkBlockStatusUseCase: CheckBlockUseCase,
    private val sendLikeInsUseCase: SendLikeInsUseCase,
    internal val sendLikeInsV2UseCase: LikeInsUseCase,
    internal val getTranslateLikeContsUseCase: TranslateLikeContsUseCase,
    private val updBdgUseCase: LikeListUseCase,
    private val transCommentUseCase: GetTransCommentUseCase,
    private val checkProfileShareUseCase: ProfileShareApi,
    internal val sendUpDownUseCase: SendUpDownApi,
    @ApplicationContext val applicationContext: Context
): ViewModel(), ContainerHost<ProfileUiState, ProfileEvent> {

    // Only the exact value "fromLikeList" makes likeLoadCoroutine also confirm the member's
    // received likes; null or any other value skips that request.
    var source: String? = null

    // The container starts from a default ProfileUiState, and the installed handler turns any
    // exception escaping an intent into a Reset event rather than letting it propagate.
    override val container = container<ProfileUiState, ProfileEvent>(
        ProfileUiState(),
        buildSettings = { exceptionHandler = ProfileExceptionHandler(this@ProfileV2VieModel) }
    )

    // Stays null until updateMediaList is called.
    internal var mediaList: List<Int>? = null

    /**
     * Replaces the list of members to show; loadOtherProfile puts it into the state and loads its
     * first member.
     */
    fun updateMediaList(list: List<Int>) {
        mediaList = list
    }

    /**
     * Loads the first member of the list; the first load takes the list from mediaList, later loads
     * (the next member, [onDone] then runs) the list left in the state.
     */
    fun loadOtherProfile(onDone: (() -> Unit)? = null) = intent {
        // The list is taken only while state.list is null. For example, starting from [5, 8], the
        // first call loads 5 and leaves [8], and the next call loads 8 and leaves []. An empty
        // list is not null, so mediaList is not applied again and later calls load nothing.
        if (state.list == null) reduce(ApplyProfileReducer(this@ProfileV2VieModel)::reduceState)
        likeLoadCoroutine(onDone)
    }

    /** After an answer: the next member of the list, or EmptyEffect at its end (delayedListCheckCoroutine). */
    fun loadNextProfile() = intent { delayedListCheckCoroutine(this, this@ProfileV2VieModel) }

    /** Translates the received like's comment (translateLikeRoutine); LikeTranslated or BasicComment comes back. */
    fun translateLikeContents() = intent { translateLikeRoutine(this, this@ProfileV2VieModel) }

    /** The like bar's answer to the received like: "y" likes back (an up), any other a refusal (a down). */
    fun sendAnswer(answerYn: String) = updateLikeState(answerYn == "y")

    // Clearing profileData makes the three parameter builders return null, so the send methods
    // drop their input until a profile is loaded again.
    fun reloadProfile() {
        intent {
            reduce { state.copy(profileData = null) }
        }
    }

    /** Blocks the shown member, or unblocks one that is blocked already (CheckBlockCoroutine). */
    fun checkBlockStatus() = intent {
        CheckBlockCoroutine(this@ProfileV2VieModel, this)()
    }

    // Builds the body for a comment on a photo or video. A type of "photo" fills the photo fields,
    // and any other type fills the video fields and thumbnail. For example, a video with id 12
    // gives likeSlct "c", photoNo "" and videoNo 12.
    private fun getMediaParams(media: ReceiveLikesMediaModel, comment: String, specLikeYn: Boolean): RequestBody? {
        val isPhoto = media.type == "photo"
        // Reads a snapshot of the state outside any intent, so the body reflects the profile at
        // the moment of the call.
        val profile: OtherProfileMemberModel = container.stateFlow.value.profileData ?: return null
        // With no stored info for the current user, memSex is sent as an empty string.
        val myInfo: CommonMyInfo? = AppConfig.myInfo
        return JSONObject()
            .put("memSex", myInfo?.member?.gender ?: "")
            .put("ptrMemNo", profile.memNo)
            .put("ptrMemSex", profile.gender)
            .put("procSlct", "y")
            .put("likeSlct", if (isPhoto) "b" else "c")
            .put("comment", comment)
            .put("commentLang", InitialConstants.mySubStringLanguage)
            .put("photoNo", if (isPhoto) media.id else "")
            .put("photoUrl", if (isPhoto) media.url else "")
            .put("videoNo", if (isPhoto) "" else media.id)
            .put("videoUrl", if (isPhoto) "" else media.url)
            .put("videoImageUrl", if (!isPhoto) media.thumbnailUrl else "")
            .put("specLikeYn", specLikeYn.toYn())
            .put("pageSlct", "a")
            .toJsonRequestBody()
    }

    // Same shape as the media body, with likeSlct "f" and the about-me text, prompt code and
    // number in place of media fields.
    private fun getAboutMeParams(comment: String, aboutMe: String, aboutMePromptCode: Int, aboutMeNo: Int, specLikeYn: Boolean): RequestBody? {
        val profile: OtherProfileMemberModel = container.stateFlow.value.profileData ?: return null
        val myInfo: CommonMyInfo? = AppConfig.myInfo
        return JSONObject()
            .put("memSex", myInfo?.member?.gender ?: "")
            .put("ptrMemNo", profile.memNo)
            .put("ptrMemSex", profile.gender)
            .put("procSlct", "y")
            .put("likeSlct", "f")
            .put("aboutMe", aboutMe)
            .put("aboutMePromptCode", aboutMePromptCode)
            .put("aboutMeNo", aboutMeNo)
            .put("comment", comment)
            .put("commentLang", InitialConstants.mySubStringLanguage)
            .put("specLikeYn", specLikeYn.toYn())
            .put("pageSlct", "a")
            .toJsonRequestBody()
    }

    // Voice comments use likeSlct "e" and send the media's promptCode, id and url as voice fields.
    private fun getVoiceParams(media: ReceiveLikesMediaModel, comment: String, specLikeYn: Boolean): RequestBody? {
        val profile: OtherProfileMemberModel = container.stateFlow.value.profileData ?: return null
        val myInfo: CommonMyInfo? = AppConfig.myInfo
        return JSONObject()
            .put("memSex", myInfo?.member?.gender ?: "")
            .put("ptrMemNo", profile.memNo)
            .put("ptrMemSex", profile.gender)
            .put("procSlct", "y")
            .put("likeSlct", "e")
            .put("comment", comment)
            .put("commentLang", InitialConstants.mySubStringLanguage)
            .put("voicePromptCode", media.promptCode)
            .put("voiceNo", media.id)
            .put("voiceUrl", media.url)
            .put("specLikeYn", specLikeYn.toYn())
            .put("pageSlct", "a")
            .toJsonRequestBody()
    }

    // A special like is not sent here; the built body goes out in ConfirmSpecialLike, and anything
    // else is posted at once through postParams.
    fun sendAboutMe(comment: String, aboutMe: String, aboutMePromptCode: Int, aboutMeNo: Int, specLikeYn: Boolean) {
        val params = getAboutMeParams(comment, aboutMe, aboutMePromptCode, aboutMeNo, specLikeYn) ?: return
        if (specLikeYn) {
            intent { postSideEffect(ProfileEvent.ConfirmSpecialLike(params)) }
        } else {
            postParams(params)
        }
    }

    // Follows the same special-like split as sendAboutMe, using the voice body.
    fun sendVoiceComment(media: ReceiveLikesMediaModel, comment: String, specLikeYn: Boolean) {
        val params = getVoiceParams(media, comment, specLikeYn) ?: return
        if (specLikeYn) {
            intent { postSideEffect(ProfileEvent.ConfirmSpecialLike(params)) }
        } else {
            postParams(params)
        }
    }

    /** Translates a comment typed for the shown member; the translation comes back as ShowTranslation. */
    fun sendTransComment(comment: String) = intent { translateCommentCoroutine(comment) }

    // The specLikeYn argument is separate from the flag already inside the body and defaults to
    // false; ObserveProfileFlow receives both the body and this intent's syntax.
    fun postParams(params: RequestBody, specLikeYn: Boolean = false) = intent {
        ObserveProfileFlow(this@ProfileV2VieModel, params, this, specLikeYn).collectProfile()
    }

    // Follows the same special-like split as sendAboutMe, using the photo or video body.
    fun sendMediaComment(media: ReceiveLikesMediaModel, comment: String, specLikeYn: Boolean) {
        val params = getMediaParams(media, comment, specLikeYn) ?: return
        if (specLikeYn) {
            intent { postSideEffect(ProfileEvent.ConfirmSpecialLike(params)) }
        } else {
            postParams(params)
        }
    }

    /** Translates one introduce of the shown member (TranslateIntroduceContinuation). */
    fun translateIntroduces(introduces: ProfileContentIntroduces) = intent {
        TranslateIntroduceContinuation(this, this@ProfileV2VieModel, introduces).execute()
    }

    /** An up (isLiked) or a down on the shown member. */
    fun updateLikeState(isLiked: Boolean) = intent {
        HandleSendUpDownResult(this, this@ProfileV2VieModel, isLiked).handle()
    }

    // Throws on an empty list, so its only caller checks isNullOrEmpty first.
    private fun firstOf(list: List<Int>): Int = list[0]

    /** Runs [block] on each value the use case's flow gives, in order. */
    private suspend fun <T> Flow<T>.toBaseEvent(block: suspend T.() -> Unit) = collect { it.block() }

    /**
     * Resets the screen when a coroutine fails.
     */
    class ProfileExceptionHandler(
        private val model: ProfileV2VieModel

    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        /**
         * The exception and context are not inspected; each failure starts a new intent on the
         * model that posts Reset.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {

            model.intent {
                postSideEffect(ProfileEvent.Reset)
            }
        }
    }

    // Loads the head of state.list and then shortens the list. If the list is empty or null,
    // nothing happens, no events are posted and onDone is not called.
    private suspend fun SimpleSyntax<ProfileUiState, ProfileEvent>.likeLoadCoroutine(onDone: (() -> Unit)?) {
        // filterIsInstance keeps only Int entries, so values of any other type in the state list
        // are dropped before the head is chosen.
        val list = this.state.list?.filterIsInstance<Int>()
        if (!list.isNullOrEmpty()) {

            val ptrMemNo = firstOf(list)

            checkMemberStatusUseCase(ptrMemNo).toBaseEvent {
                // The code is compared as text, so a numeric 1 and the string "1" both let the
                // load continue.
                if (this.code?.toString() == "1") {
                    getProfileOtherUseCase.loadOtherProfile(ptrMemNo)
                        .catch {
                            // When the profile request fails, catchErrorCoroutine handles it;
                            // nothing is collected, so the member stays at the head of the list.
                            catchErrorCoroutine(this@likeLoadCoroutine)
                        }
                        .collect { other ->
                            this@ProfileV2VieModel.source?.takeIf { it == "fromLikeList" }
                                ?.let {
                                    // Confirmation runs only for the like-list source, and its
                                    // result decides which reducer applies.
                                    getReceiveLikesUseCase.confirmReceiveLikes(ptrMemNo)
                                        .catch {
                                            // A failed confirmation hands the current list and
                                            // loaded profile to catchResultCoroutine.
                                            catchResultCoroutine(
                                                this@likeLoadCoroutine,
                                                list,
                                                other
                                            )
                                        }
                                        .collect { likes ->
                                            if (likes.code == "1") {
                                                // A code of "1" lets ApplyConfirmReducer combine
                                                // list, profile and likes.
                                                reduce(ApplyConfirmReducer(list, other, likes)::reduceState)
                                            } else {
                                                // Any other code still shows the profile in the
                                                // LikesSection status.
                                                reduce {
                                                    state.copy(
                                                        status = ProfileLoadStatus.LikesSection,
                                                        list = list,
                                                        profileData = other.result,
                                                    )
                                                }
                                            }
                                        }
                                } ?: kotlin.run {
                                reduce {
                                    state.copy(
                                        status = ProfileLoadStatus.LikesSection,
                                        list = list,
                                        profileData = other.result,
                                    )
                                }
                            }

                            // Runs after the profile reduction, so state first holds the full list
                            // and then the trimmed one. removeIf drops every copy of the member,
                            // so [5, 8, 5] becomes [8].
                            list.toMutableList()
                                .apply {
                                    removeIf {
                                        it == ptrMemNo
                                    }
                                }
                                .also {
                                    reduce {
                                        state.copy(
                                            list = it,
                                        )
                                    }
                                }
                            // Called once for each profile the flow emits, after the list has been
                            // trimmed.
                            onDone?.invoke()
                        }
                } else {
                    // On a non-"1" status the raw code goes out in ShowError and the list is left
                    // unchanged, so the same member is tried first on the next load.
                    postSideEffect(ProfileEvent.ShowError(
                        this.code
                    ))
                }
            }
        }
    }

    // Sends the comment and the shown member's number to the translation use case.
    private suspend fun SimpleSyntax<ProfileUiState, ProfileEvent>.translateCommentCoroutine(comment: String) {
        if (comment.isEmpty() ||
            comment.isBlank()
        ) {
            // A blank comment gets an empty translation without a request.
            postSideEffect(ProfileEvent.ShowTranslation(""))
            return
        }
        // When no profile is loaded, memNo is null, and org.json's put with a null value removes
        // the key, so the body then carries only the comment.
        JSONObject().apply {
            put(
                "ptrMemNo",
                this@translateCommentCoroutine.state.profileData?.memNo
            )
            put(
                "comment",
                comment,
            )
        }
            .toJsonRequestBody()
            .apply {
                // Every value the flow emits posts its own ShowTranslation.
                transCommentUseCase(this)
                    .toBaseEvent {
                        postSideEffect(ProfileEvent.ShowTranslation(
                            translation = this.result.transComment
                        ))
                    }
            }
    }

    // Posts the shown member's number and nickname only when a profile is loaded.
    private suspend fun SimpleSyntax<ProfileUiState, ProfileEvent>.memberInfoUpdater() {
        if (this.state.profileData != null)
            postSideEffect(ProfileEvent.MemberInfo(
                no = this.state.profileData!!.memNo,
                nickName = this.state.profileData!!.nickName,
            ))
    }

    // Puts btnClickable back to a fresh ProfileBtnClickableStatus and leaves the rest of the state
    // unchanged.
    private suspend fun SimpleSyntax<ProfileUiState, ProfileEvent>.resetStateUpdater() {
        reduce {
            state.copy(
                btnClickable = ProfileBtnClickableStatus(),
            )
        }
    }

}
