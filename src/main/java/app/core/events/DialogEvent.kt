package app.core.events

/** Dialog requests posted on the EventBus for the screen that is showing to open. */
sealed class DialogEvent : EventBus.Event {

    /** The member was logged out; [contents] is the message the dialog shows. */
    class UserLogout(val contents: String) : DialogEvent()
}
