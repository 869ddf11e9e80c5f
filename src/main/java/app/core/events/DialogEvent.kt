package app.core.events

/**
 * Dialog requests posted on the EventBus for the screen that is showing to open. The main screen
 * builds the dialog or fragment and hands it to [callback], which shows it.
 */
sealed class DialogEvent(var callback: ((Any) -> Unit)? = null) : EventBus.Event {

    /** The member was logged out; [contents] is the message the dialog shows. */
    class UserLogout(val contents: String) : DialogEvent()

    class Confirm(
        val message: String,
        val header: String? = null,
        val highlight: String? = null,
        val buttonRes: Int = 0
    ) : DialogEvent()

    class ProfileMap(
        val ptrNo: Int,
        val isMine: Boolean,
        val markerType: String,
        val latitude: Double,
        val longitude: Double,
        val nickname: String,
        val profileImage: String,
        val gender: String,
        val age: Int,
        val country: String,
        val city: String,
        val distance: String,
        val lastLoginTime: String,
        val address: String,
        val introduce: String,
        val isOnline: Boolean,
        val bgColor: String
    ) : DialogEvent()

    class Match(
        val ptrNo: Int,
        val nickname: String,
        val profileImage: String,
        val myProfileImage: String
    ) : DialogEvent()

    class Profile(
        val ptrNo: String,
        val visitPath: String = "",
        val isTranslated: Boolean = false,
        val swipeCondition: String = ""
    ) : DialogEvent()

    class Account(val title: String, val message: String) : DialogEvent()
}
