/*
 * Defines screen state payloads sent through EventBus. Each case can carry two optional callbacks
 * that can be set after construction: onResult hands a value back and payload is a no-argument
 * action.
 */
package app.core.events

sealed class ScreenState(var onResult: ((Any?) -> Unit)? = null,
                         var payload: (() -> Unit)? = null) : EventBus.Event {
    /**
     * title is nullable while bodyText falls back to an empty string, so a popup with no title
     * passes null.
     */
    class TextPopup(
        val title: String? = null,
        val bodyText: String = "",
        val iconRes: Int = 0,
        val badgeCount: Int = 0
    ) : ScreenState()

    /**
     * Every field is required and none has a default, so senders must supply the whole profile.
     */
    class MemberProfile(
        val latitude: Double,
        val longitude: Double,
        val age: Int,
        val photoUrl: String,
        val memNick: String,
        val gender: String,
        val continentCode: String,
        val continentDetailCode: String,
        val countryCode: String,
        val locationCode: String,
        val marriageType: String,
        val country: String,
        val location: String,
        val heightCm: Int,
        val weightKg: Int,
        val userLocation: Pair<Double, Double>,
        val distance: Int,
    ) : ScreenState()

    class PhotoPreview(
        val gender: String,
        val photoUrl: String,
        val ptrGender: String,
        val ptrPhotoUrl: String
    ) : ScreenState()

    /**
     * With no arguments this gives an empty ptrNo, page index 0, page size 0 and refreshing false.
     */
    class PullRefreshState(
        val ptrNo : String = "",
        val pageIndex: Int = 0,
        val pageSize: Int = 0,
        val refreshing : Boolean = false,
    ) : ScreenState()

    class TextContent(val contents: String) : ScreenState()

    class MemberWarning(val memNo: String, val warnReason: String) : ScreenState()

}
