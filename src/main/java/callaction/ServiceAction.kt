/*
 * Lists the five commands; a constant's ordinal follows this order, SERVICE_START first.
 */
package callaction

/** What VideoCallService is asked to do, carried in its intents' "KEY_SERVICE_ACTION" extra. */
enum class ServiceAction {
    SERVICE_START,
    SERVICE_STOP,
    MUTE_MIC,
    MUTE_VIDEO,
    SWITCH_CAMERA,
}
