/*
 * A sealed parent for these events, so collectors can match its subtypes with an exhaustive when.
 */
package com.zaldebex.global.common_util.util.eventbus

import app.core.events.UiEvent

/**
 * The app-wide events posted on EventBus and told apart by their collectors; a UiEvent declared
 * outside UiEvent's file.
 */
sealed class CommonEvent : UiEvent.CustomEvent() {
    /** Fields are filled in one by one before posting, as UiEvent.MemberFilter's are. */
    class SearchFilter(
        var minAge: Int = -1,
        var memSex: String = "",
        var selectType: String = "",
        var maxAge: Int = -1
    ) : CommonEvent()

    /**
     * violation is typed List<*>, so a collector must check each element's type before using it.
     */
    class Violations(val violation: List<*>) : CommonEvent()
    /**
     * These classes carry no data and do not override equals, so two posted instances are never
     * equal.
     */
    class UserViolation : CommonEvent()
    class ShowInvalidProfileHeadUp : CommonEvent()
    class ShowServerChangeFragment : CommonEvent()
    class ShowSnackBar : CommonEvent()
    class ActionBase : CommonEvent()
    /** The profile items ("photo", "media", ...) the notice dialog lists. */
    class Notice(val items: List<String> = emptyList()) : CommonEvent()
    /**
     * Track passes its four values through unchanged; nothing here checks them.
     */
    class Track(val type: Int, val category: String, val action: String, val label: String) : CommonEvent()
}
