/*
 * Data objects give the four plain outcomes one shared instance each, and MatchSelected compares
 * equal by its matchSlct text.
 */
package app.profile2

import com.zaldebex.global.feature_profile_compose.ProfileEvent

// The outcomes of a like sent from a member's profile, as
// LikeInsResultHandler posts them: sent, sent and confirmed, already done, over the limit, a match.
data object LikeSent : ProfileEvent
data object LikeConfirmed : ProfileEvent
data object LikeDone : ProfileEvent
data object LikeLimitReached : ProfileEvent
data class MatchSelected(val matchSlct: String) : ProfileEvent
