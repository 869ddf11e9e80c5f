package com.zaldebex.global.feature_profile_compose

/**
 * One-off events of the member profile screen that ProfileV2VieModel posts (absent from the first commit; written
 * with the cases its callers post). Left open: app.profile2's results implement it too.
 */
interface ProfileEvent {
    data object Reset : ProfileEvent
    data object ErrorEffect : ProfileEvent
    data class ShowError(val code: String) : ProfileEvent
    data class ShowTranslation(val translation: String) : ProfileEvent
    data class MemberInfo(val no: Int, val nickName: String) : ProfileEvent
}
