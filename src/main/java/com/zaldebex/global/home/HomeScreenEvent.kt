package com.zaldebex.global.home

import okhttp3.RequestBody

/**
 * The user actions and screen signals of home; open, so that the home screen's events in
 * package id can be handed on as these too.
 */
interface HomeScreenEvent {
    object Refresh : HomeScreenEvent
    /** Carries what to reload; it runs once the posting intent has finished. */
    data class Retry(val action: () -> Unit) : HomeScreenEvent
    object Dismiss : HomeScreenEvent
    data class Error(val msg: String) : HomeScreenEvent

    data class CheckMemStatus(val code: String,val isUp : Boolean? = null) : HomeScreenEvent
    data class TranslateContent(val data: String) : HomeScreenEvent
    data class TransInputComment(val transInput: String) : HomeScreenEvent

    data class FreeAvailableLikeAmberConfirmDialog(val data: RequestBody): HomeScreenEvent
    data class OnlySpecialLikeAmberConfirmDialog(val data: RequestBody): HomeScreenEvent

    /**
     * Confirm and Cancel are nested here so they can be matched as one ConfirmAction group.
     */
    sealed interface ConfirmAction : HomeScreenEvent {
        object Confirm: ConfirmAction
        object Cancel: ConfirmAction
    }

    object RefreshMainList : HomeScreenEvent

    sealed interface Progress : HomeScreenEvent {
        object Show : Progress
        object Hide : Progress
    }

    object Back : HomeScreenEvent
    object Close : HomeScreenEvent
}
