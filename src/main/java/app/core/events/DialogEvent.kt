/*
 * Each subclass carries one dialog's data; callback takes Any, so the receiver must cast it to the
 * dialog or fragment it expects, and like ActivityEvent it is null until set.
 */
package app.core.events

/**
 * Dialog requests posted on the EventBus for the screen that is showing to open. The main screen
 * builds the dialog or fragment and hands it to [callback], which shows it.
 */
sealed class DialogEvent(var callback: ((Any) -> Unit)? = null) : EventBus.Event {

    /** The member was logged out; [contents] is the message the dialog shows. */
    class UserLogout(val contents: String) : DialogEvent()

    /**
     * Only message is required; header and highlight default to null and buttonRes to 0, an id
     * Android never gives a resource.
     */
    class Confirm(
        val message: String,
        val header: String? = null,
        val highlight: String? = null,
        val buttonRes: Int = 0
    ) : DialogEvent()

    /**
     * Plain data for a map dialog: both locations as Double pairs plus the partner's profile
     * fields, with nothing computed here.
     */
    class ProfileMap(
        val ptrNo: Int,
        val isMine: Boolean,
        val userLocation: Pair<Double, Double>,
        val ptrLocation: Pair<Double, Double>,
        val nickname: String,
        val gender: String,
        val profileImage: String,
        val continentCode: String,
        val continentDetailCode: String,
        val countryCode: String,
        val locationCode: String,
        val age: Int,
        val marriageType: String,
        val status: String,
        val country: String
    ) : DialogEvent()

    /** A new match: both members' photo URLs and genders (the placeholder each photo falls back to). */
    class Match(
        val myProfileUrl: String,
        val myProfileImage: String,
        val partnerProfileUrl: String,
        val partnerProfileImage: String
    ) : DialogEvent()

    /**
     * Unlike ActivityEvent.Profile, swipeCondition is a String here and there is no swipe type or
     * swipeable flag.
     */
    class Profile(
        val ptrNo: String,
        val visitPath: String = "",
        val isTranslated: Boolean = false,
        val swipeCondition: String = ""
    ) : DialogEvent()

    class Account(val title: String, val message: String) : DialogEvent()
}
