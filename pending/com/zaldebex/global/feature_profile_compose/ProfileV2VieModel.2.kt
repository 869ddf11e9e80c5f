/*
 * Builds the like requests a member sends from another member's profile, and starts the screen's
 * other requests through its use cases. Every like body is built from the container state's
 * profileData, so loadOtherProfile must have stored a profile before sendAboutMe, sendMediaComment
 * or sendVoiceComment can send anything. Each send builds a body and then either posts it through
 * postParams or, for a special like, hands it to the UI as ConfirmSpecialLike to come back through
 * postParams. The state's isLoading flag is shared: reloadMedia and postParams raise it, and
 * postParams, the failure handlers and translateLikeContents lower it. mediaList is per-instance
 * state that updateMediaList must fill before translateLikeContents.
 */
package com.zaldebex.global.feature_profile_compose

import android.content.Context
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaldebex.global.common_model.InitialConstants
import com.zaldebex.global.common_model.main.CommonMyInfo
import com.zaldebex.global.common_util.extension.launchAndHandle
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import com.zaldebex.global.common_util.extension.toYnString
import com.zaldebex.global.core.model.core_profile_model.OtherProfileMemberModel
import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel
import app.profile3.GetTransCommentUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import profile.content.ProfileContentIntroduces
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import myinfo.MyInfoManager
import okhttp3.RequestBody
import org.json.JSONObject
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import app.profile4.BlockMemberUseCase
import app.profile4.CheckBlockUseCase
import app.profile4.LikeInsUseCase
import app.profile4.LikeListUseCase
import app.profile4.MemberStatusUseCase
import app.profile4.OtherProfileUseCase
import app.profile4.ReceiveLikesConfirmUseCase
import profileusecase.SendLikeInsUseCase
import app.profile4.TranslateContentUseCase
import app.profile4.TranslateLikeContsUseCase
import app.profile5.ProfileShareApi
import app.profile5.SendUpDownApi

@HiltViewModel
internal class ProfileV2VieModel {
	
	/**
	 * Null until updateMediaList runs, and nothing here sets it back to null, so once it is filled
	 * translateLikeContents always takes its launch branch.
	 */
	private var mediaList: List<Int>? = null
	private val _offset = MutableStateFlow(Offset.Zero)
	private val offset = _offset.asStateFlow()
	
	private val _offsetTwo = MutableStateFlow(Offset.Zero)
	private val offsetTwo = _offsetTwo.asStateFlow()
	
	private val _flag = MutableStateFlow(false)
	private val flag = _flag.asStateFlow()
	
	private val _size = MutableStateFlow(Size(0F, 0F))
	private val size = _size.asStateFlow()
	
	private val _flagTwo = MutableStateFlow(false)
	private val flagTwo = _flagTwo.asStateFlow()
	
	private var lastComment: String = ""
	
	/**
	 * Returns null while profileData is unset, for example after reloadProfile, and callers then
	 * drop the request without sending. A missing my-info sends memSex as an empty string.
	 */
	private fun getAboutMeParams(comment: String, aboutMe: String, aboutMePromptCode: Int, aboutMeNo: Int, specLikeYn: Boolean): RequestBody? {
		val profile: OtherProfileMemberModel = container.stateFlow.value.profileData ?: return null
		val myInfo: CommonMyInfo? = MyInfoManager.getMyInfo()
		// Of the fixed values, only likeSlct differs between the three builders: "f" here, "b" or
		// "c" for media and "e" for voice, while procSlct "y" and pageSlct "a" are the same in all
		// of them; commentLang is InitialConstants.mySubStringLanguage read at build time,
		// whatever language comment is written in.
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
			.put("specLikeYn", specLikeYn.toYnString())
			.put("pageSlct", "a")
			.toJsonRequestBody()
	}
	
	/**
	 * Any media type other than "photo" is sent as a video. It gets likeSlct "c", and the video
	 * fields are filled while the photo fields are empty strings.
	 */
	private fun getMediaParams(media: ReceiveLikesMediaModel, comment: String, specLikeYn: Boolean): RequestBody? {
		// The match is exact and case-sensitive, so a type of "Photo" or "image" builds a video
		// body.
		val isPhoto = media.type == "photo"
		val profile: OtherProfileMemberModel = container.stateFlow.value.profileData ?: return null
		val myInfo: CommonMyInfo? = MyInfoManager.getMyInfo()
		// Example: a media of type "video" with id 7 gives likeSlct "c", videoNo 7, videoUrl and
		// videoImageUrl from the media, and empty photoNo and photoUrl; type "photo" gives
		// likeSlct "b", the photo fields and an empty videoImageUrl.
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
			.put("specLikeYn", specLikeYn.toYnString())
			.put("pageSlct", "a")
			.toJsonRequestBody()
	}
	
	/**
	 * Voice likes use likeSlct "e" and add the prompt code alongside the id and url.
	 */
	private fun getVoiceParams(media: ReceiveLikesMediaModel, comment: String, specLikeYn: Boolean): RequestBody? {
		val profile: OtherProfileMemberModel = container.stateFlow.value.profileData ?: return null
		val myInfo: CommonMyInfo? = MyInfoManager.getMyInfo()
		// The voice body has no photo or video keys at all, not even the empty ones that
		// getMediaParams writes.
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
			.put("specLikeYn", specLikeYn.toYnString())
			.put("pageSlct", "a")
			.toJsonRequestBody()
	}
	
	/**
	 * onComplete runs only if getReceiveLikesUseCase returns without throwing.
	 */
	private fun loadLikeList(onComplete: (() -> Unit)? = null): Job = intent {
		// The request runs inside launchAndHandle on viewModelScope with no handleException, so a
		// failure here changes no state.
		viewModelScope.launchAndHandle {
			getReceiveLikesUseCase()
			onComplete?.invoke()
		}
	}
	
	/**
	 * Unlike postParams, this never raises isLoading itself; its handler only lowers it.
	 */
	fun sendTransComment(comment: String) {
		// The handler clears isLoading on failure so the screen does not stay in a loading state.
		viewModelScope.launchAndHandle(
			handleException = CoroutineExceptionHandler { _, _ ->
				intent { reduce { state.copy(isLoading = false) } }
			},
		) {
			intent {
				transCommentUseCase(comment)
			}
		}
	}
	
	/**
	 * Clearing profileData makes every send*Comment and sendAboutMe return early until
	 * loadOtherProfile stores a profile again.
	 */
	fun reloadProfile() {
		intent {
			reduce { state.copy(profileData = null) }
		}
	}
	
	/**
	 * Only raises isLoading; it is lowered later by postParams, by a failure handler, or by
	 * translateLikeContents when mediaList is null.
	 */
	fun reloadMedia() {
		intent {
			reduce { state.copy(isLoading = true) }
		}
	}
	
	/**
	 * No handleException is passed, so a failure here leaves isLoading as it was.
	 */
	fun checkBlockStatus(): Job = intent {
		viewModelScope.launchAndHandle {
			checkBlockStatusUseCase()
		}
	}
	
	/**
	 * With specLikeYn true, nothing is sent here. The built body goes to the UI as
	 * ConfirmSpecialLike, and postParams must be called with it to send.
	 */
	fun sendAboutMe(comment: String, aboutMe: String, aboutMePromptCode: Int, aboutMeNo: Int, specLikeYn: Boolean) {
		val params = getAboutMeParams(comment, aboutMe, aboutMePromptCode, aboutMeNo, specLikeYn) ?: return
		if (specLikeYn) {
			intent { postSideEffect(ProfileUiEvent.ConfirmSpecialLike(params)) }
		} else {
			postParams(params)
		}
	}
	
	/**
	 * specLikeYn defaults to false, so a confirmed special like must pass true here even though
	 * the body already holds specLikeYn as Y/N.
	 */
	fun postParams(params: RequestBody, specLikeYn: Boolean = false) {
		intent {
			// isLoading is set before the request starts and cleared after
			// sendLikeInsV2UseCase returns or fails.
			reduce { state.copy(isLoading = true) }
			viewModelScope.launchAndHandle(
				handleException = CoroutineExceptionHandler { _, _ ->
					intent { reduce { state.copy(isLoading = false) } }
				},
			) {
				// The second argument comes from this method's parameter and never from the body,
				// so calls from sendAboutMe, sendMediaComment and sendVoiceComment always pass
				// false.
				sendLikeInsV2UseCase(params, specLikeYn)
				reduce { state.copy(isLoading = false) }
			}
		}
	}
	
	/**
	 * Picks the photo or video body through getMediaParams and then takes the same confirm-or-send
	 * branch as sendAboutMe.
	 */
	fun sendMediaComment(media: ReceiveLikesMediaModel, comment: String, specLikeYn: Boolean) {
		val params = getMediaParams(media, comment, specLikeYn) ?: return
		if (specLikeYn) {
			intent { postSideEffect(ProfileUiEvent.ConfirmSpecialLike(params)) }
		} else {
			postParams(params)
		}
	}
	
	/**
	 * The same flow as sendMediaComment, using the voice body from getVoiceParams.
	 */
	fun sendVoiceComment(media: ReceiveLikesMediaModel, comment: String, specLikeYn: Boolean) {
		val params = getVoiceParams(media, comment, specLikeYn) ?: return
		if (specLikeYn) {
			intent { postSideEffect(ProfileUiEvent.ConfirmSpecialLike(params)) }
		} else {
			postParams(params)
		}
	}
	
	/**
	 * The like list loads only after the member status check succeeds and only when specLike is
	 * true. On failure the handler clears isLoading.
	 */
	fun fetchMemberInfo(specLike: Boolean): Job = intent {
		viewModelScope.launchAndHandle(
			handleException = CoroutineExceptionHandler { _, _ ->
				intent { reduce { state.copy(isLoading = false) } }
			},
		) {
			checkMemberStatusUseCase()
			// loadLikeList is called without onComplete and starts its own intent, so this block
			// does not wait for the list to load.
			if (specLike) loadLikeList()
		}
	}
	
	/**
	 * introduces is handed to the use case as it is; no state or loading flag changes here.
	 */
	fun translateIntroduces(introduces: ProfileContentIntroduces): Job = intent {
		viewModelScope.launchAndHandle {
			getTranslateContentUseCase(introduces)
		}
	}
	
	/**
	 * The fetched profile becomes the source of ptrMemNo and ptrMemSex for all like request
	 * bodies.
	 */
	fun loadOtherProfile(): Job = intent {
		viewModelScope.launchAndHandle {
			// If this throws, the reduce is skipped and profileData keeps its old value, which is
			// null after reloadProfile, so like sends keep returning early.
			val profile = getProfileOtherUseCase()
			reduce { state.copy(profileData = profile) }
		}
	}
	
	// Only a profile opened from the like list refreshes the badge; the collecting coroutine ends after the first value.
	fun sendBadgeUpdate() {
		viewModelScope.launchAndHandle {
			if (source == "fromLikeList") {
				source?.let { from ->
					updBdgUseCase(from).collect { cancel() }
				}
			}
		}
	}
	
	/**
	 * answerYn goes to the use case unchanged, inside an intent with no launch or failure handler
	 * of its own.
	 */
	fun sendAnswer(answerYn: String) {
		intent {
			sendUpDownUseCase(answerYn)
		}
	}
	
	fun sendBlock(blockType: Int): Job = intent {
		// The empty handler drops block failures with no state change or event.
		viewModelScope.launchAndHandle(
			handleException = CoroutineExceptionHandler { _, _ -> },
		) {
			sendBlockUseCaseV3(blockType)
		}
	}
	
	/**
	 * A null mediaList means nothing to translate, so it only clears isLoading. Otherwise only the
	 * first id in the list is translated.
	 */
	fun translateLikeContents(): Job = intent {
		// The launched block reads mediaList again instead of using the value checked here, so an
		// updateMediaList call in between decides which list is used.
		if (mediaList != null) {
			viewModelScope.launchAndHandle {
				mediaList?.let { list -> getTranslateLikeContsUseCase(firstOf(list)) }
			}
		} else {
			// Only this branch touches isLoading; the translate branch leaves it as it is.
			reduce { state.copy(isLoading = false) }
		}
	}
	
	/**
	 * The comment argument is not used. The callback always receives the current
	 * mySubStringLanguage.
	 */
	fun translateComment(comment: String, onLanguageCode: (String) -> Unit) {
		viewModelScope.launchAndHandle {
			onLanguageCode(InitialConstants.mySubStringLanguage)
		}
	}
	
	/**
	 * Replaces the list used by translateLikeContents. Set it before that call, or translation is
	 * skipped.
	 */
	fun updateMediaList(list: List<Int>) {
		mediaList = list
	}
	
	fun loadProfileInfo(): Job = intent {
		viewModelScope.launchAndHandle {
			// The use case takes no arguments and has no failure handler, and its result is not
			// stored here.
			checkProfileShareUseCase()
		}
	}
	
	companion object
}
