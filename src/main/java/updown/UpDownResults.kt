/*
 * Declares three ProfileEvent outcomes. Two data classes carry the up flag or the matchSlct value,
 * and a data object stands for the outcome with no payload.
 */
package updown

import com.zaldebex.global.feature_profile_compose.ProfileEvent

// The outcomes of an up or down sent from a member's profile, as HandleSendUpDownResult posts
// them: the answer stored, a match made, or the member blocked.
data class UpdatedResult(val isUp: Boolean) : ProfileEvent
data class MatchedResult(val matchSlct: String) : ProfileEvent
data object BlockedResult : ProfileEvent
