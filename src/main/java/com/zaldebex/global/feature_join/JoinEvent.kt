/*
 * One-shot events that JoinViewModel posts as Orbit side effects for the join screen to act on.
 * Most are plain signals, and a few carry a value such as a photo count, a login platform, a
 * loading flag, a photo list or a message.
 */
package com.zaldebex.global.feature_join

import com.zaldebex.global.core.model.core_join_model.BaseJoinData

sealed interface JoinEvent {
    data class CheckAlbumPermission(val count: Int) : JoinEvent
    object CloseJoin : JoinEvent
    object StartNowFail : JoinEvent
    object GoBack : JoinEvent
    data class JoinDuplicateError(val loginPlatform: String) : JoinEvent
    object StartNowSuccess : JoinEvent
    object MoveToLogin : JoinEvent
    object MoveToMain : JoinEvent
    object OpenAlbum : JoinEvent
    data class ShowLoadingDialog(val isShow: Boolean) : JoinEvent
    object RequestLocationPermission : JoinEvent
    object ShowExitDialog : JoinEvent
    object ShowNetworkError : JoinEvent
    object ShowPermissionDenied : JoinEvent
    object ShowTerms : JoinEvent
    /**
     * The list is star-projected, so a handler only gets untyped elements, unlike OpenPhotoList,
     * which carries MediaInfo items.
     */
    data class UploadPhoto(val mediaInfo: List<*>) : JoinEvent
    object Failure : JoinEvent
    /**
     * StartStage2, StartStage3, StartStage2Empty, CompleteJoin and Finish also go back into
     * JoinViewModel.handleSideEffect. There they load a stage, complete the join or post Finish
     * again.
     */
    object StartStage2 : JoinEvent
    object StartStage3 : JoinEvent
    object StartStage2Empty : JoinEvent
    object CompleteJoin : JoinEvent
    object Finish : JoinEvent
    object JoinSuccess : JoinEvent
    data class OpenPhotoList(val photoList: List<upload.media.MediaInfo>) : JoinEvent
    object JoinFailed : JoinEvent
    object UnexpectedError : JoinEvent
    object Reset : JoinEvent
    object Rejected : JoinEvent
    object Trigger : JoinEvent
    /** The join screen's dialogs, the account notices and a message, as JoinActivity shows them. */
    object ShowConfirmDialog : JoinEvent
    object ShowStartNowDialog : JoinEvent
    object ShowStartNowOrSkipDialog : JoinEvent
    object ShowGuideDialog : JoinEvent
    object AccountDeleted : JoinEvent
    object SessionExpired : JoinEvent
    data class ShowMessage(val message: String) : JoinEvent
}
