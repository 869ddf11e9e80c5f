/*
 * Defines UI events for EventBus; CustomEvent's protected constructor lets only subclasses create
 * instances.
 */
package app.core.events

sealed class UiEvent : EventBus.Event {

    /**
     * Unset numeric filters keep -1.
     */
    class MemberFilter(
        var firstValue: Int = -1,
        var memSex: String = "",
        var slct: String = "",
        var secondValue: Int = -1
    ) : UiEvent()

    /**
     * As a data class, two events with the same state compare equal.
     */
    data class OnThePhoneCall(val state: String?) : UiEvent()

    // Base for events declared outside this file
    abstract class CustomEvent protected constructor() : UiEvent()

    class ViolationDetected(val violation: List<*>) : UiEvent()

}
