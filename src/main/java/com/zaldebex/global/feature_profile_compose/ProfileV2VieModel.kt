package com.zaldebex.global.feature_profile_compose

import com.zaldebex.global.common_util.extension.toJsonRequestBody
import ii.FlowScope
import ii.dispatch
import ii.dispatchSafely
import ii.reduce
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.catch
import org.json.JSONObject
import app.profile2.ProfileBtnClickableStatus

class ProfileV2VieModel
@Inject
constructor(

) {

    /**
     * Resets the screen when a coroutine fails.
     */
    class ProfileExceptionHandler(
        private val model: ProfileV2VieModel

    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {

            // The exception itself is not used. Any failure leads to a reset.
            model.dispatchSafely {
                ProfileEvent.Reset.dispatch()
            }
        }
    }

    private suspend fun FlowScope<ProfileUiState>.likeLoadCoroutine(onDone: (() -> Unit)?) {
        val list = this.state.list
        // A null or empty list does nothing and never calls onDone.
        if (!list.isNullOrEmpty()) {

            val ptrMemNo = nextPtrMemNo(list)

            checkMemberStatusUseCase(ptrMemNo).toBaseEvent {
                // The code is compared as text, so a null code counts as a failure and shows an
                // error.
                if (this.code?.toString() == "1") {
                    getProfileOtherUseCase(ptrMemNo)
                        .catch {
                            // On failure the collect below never runs, so the list is not trimmed.
                            CatchErrorCoroutine(this@likeLoadCoroutine)
                        }
                        .collect { other ->
                            this@ProfileV2VieModel.source?.takeIf { it == "fromLikeList" }
                                ?.let {
                                    getReceiveLikesUseCase(ptrMemNo)
                                        .catch {
                                            CatchResultCoroutine(
                                                this@likeLoadCoroutine,
                                                list,
                                                other
                                            )
                                        }
                                        .collect { likes ->
                                            if (likes.code == "1") {
                                                reduce(ApplyConfirmReducer(list, other, likes))
                                            } else {
                                                reduce {
                                                    this.copy(
                                                        status = ProfileLoadStatus.LikesSection,
                                                        list = list,
                                                        profileData = other.result,
                                                    )
                                                }
                                            }
                                        }
                                } ?: kotlin.run {
                                reduce {
                                    this.copy(
                                        status = ProfileLoadStatus.LikesSection,
                                        list = list,
                                        profileData = other.result,
                                    )
                                }
                            }

                            // The served member is dropped from the list snapshot taken at the
                            // start, so it is not picked next time. Any change made to the list in
                            // state while loading is overwritten. This step also runs when the
                            // likes request fails, because that failure is caught above.
                            list.toMutableList()
                                .apply {
                                    removeIf {
                                        it == ptrMemNo
                                    }
                                }
                                .also {
                                    reduce {
                                        this.copy(
                                            list = it,
                                        )
                                    }
                                }
                            // Runs only after a profile arrives. An empty list, a status code
                            // other than "1" or a failed profile request never calls it.
                            onDone?.invoke()
                        }
                } else {
                    ProfileEvent.ShowError(
                        this.code
                    ).dispatch()
                }
            }
        }
    }

    private suspend fun FlowScope<ProfileUiState>.translateCommentCoroutine(comment: String) {
        // A blank comment shows an empty translation without sending a request.
        if (comment.isEmpty() ||
            comment.isBlank()
        ) {
            ProfileEvent.ShowTranslation("").dispatch()
            return
        }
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
                transCommentUseCase(this)
                    .toBaseEvent {
                        ProfileEvent.ShowTranslation(
                            translation = this.result.transComment
                        ).dispatch()
                    }
            }
    }

    private suspend fun FlowScope<ProfileUiState>.memberInfoUpdater() {
        if (this.state.profileData != null)
            ProfileEvent.MemberInfo(
                no = this.state.profileData!!.memNo,
                nickName = this.state.profileData!!.nickName,
            ).dispatch()
    }

    private suspend fun FlowScope<ProfileUiState>.resetStateUpdater() {
        reduce {
            this.copy(
                btnClickable = ProfileBtnClickableStatus(),
            )
        }
    }

}
