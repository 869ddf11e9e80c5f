/*
 * Defines the one-off results the map profile hands to its screen, each a MapProfileSideEffect.
 * The data objects carry nothing but their type, so a handler tells them apart with when. The data
 * classes carry a room number, an up/down flag or a request body to send later. Because they are
 * data classes, two results with equal fields compare equal.
 */
package mapprofile

import com.zaldebex.global.feature_map.profile.MapProfileSideEffect
import okhttp3.RequestBody

// The map profile's results that MapProfileScreenViewModel posts and MapRoute handles.

/** A loaded queue moved on to its next member. */
data object NextProfileLoaded : MapProfileSideEffect

/** No member is left to show, or the profile can't be shown. */
data object CloseProfile : MapProfileSideEffect

/** Move on to the next member of the queue. */
data object NextProfile : MapProfileSideEffect

/** An up ([isUp]) or down was stored for the shown member. */
data class UpDownResult(val isUp: Boolean) : MapProfileSideEffect

/** An up was answered with a match; [roomNo] is the room the match opened. */
data class MatchSuccess(val roomNo: String) : MapProfileSideEffect

/** A like was answered with a match; [roomNo] is the room the match opened. */
data class MatchLikeSuccess(val roomNo: String) : MapProfileSideEffect

/**
 * These carry no data. The like, pass and animation cases differ only by type.
 */
data object LikeSuccess : MapProfileSideEffect
data object PassSuccess : MapProfileSideEffect
data object LikeAnimationStart : MapProfileSideEffect
data object MatchAnimationStart : MapProfileSideEffect

/** A paid like spends amber: [body] waits for the member's confirmation before it is sent. */
data class ConfirmInsLike(val body: RequestBody) : MapProfileSideEffect

/** A like waits for the member's plain confirmation before [body] is sent. */
data class ConfirmMediaLike(val body: RequestBody) : MapProfileSideEffect

/**
 * These outcome markers have no payload, so the screen's handler can tell them apart only by which
 * object arrived.
 */
data object NeedSubscription : MapProfileSideEffect
data object GoSubscription : MapProfileSideEffect
data object LimitExceeded : MapProfileSideEffect
data object NotEnoughAmber : MapProfileSideEffect
data object NoAction : MapProfileSideEffect
data object Skipped : MapProfileSideEffect
data object ServerError : MapProfileSideEffect
data object RequestError : MapProfileSideEffect
data object BlockedProfile : MapProfileSideEffect
