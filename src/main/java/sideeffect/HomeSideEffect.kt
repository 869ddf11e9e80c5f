/*
 * One-off messages for the home screen. The sealed interface's objects carry no data, and its two
 * like cases carry the request body to send. ClearErrorAction, ListLoaded and RefreshDone stand
 * outside the interface.
 */
package sideeffect

import okhttp3.RequestBody

/** Side effects the home view model posts to its screen. */
sealed interface HomeSideEffect {
    object PermissionsGranted : HomeSideEffect
    object RequireProfile : HomeSideEffect
    object GpsUpdateRequested : HomeSideEffect
    data class ConfirmSpecialLike(val params: RequestBody) : HomeSideEffect
    data class AmbassadorSpecialLike(val params: RequestBody) : HomeSideEffect
}

/** The main list failed and its error is to be cleared. */
class ClearErrorAction

/** The main list's first load finished. */
object ListLoaded

/** A pull-to-refresh of the main list finished. */
object RefreshDone
