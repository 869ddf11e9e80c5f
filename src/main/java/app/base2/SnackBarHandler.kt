/*
 * Receives the values from SnackBarScope's pipeline for the given activity.
 */
package app.base2

import com.zaldebex.global.common_util.util.eventbus.CommonEvent

// ShowSnackBar 이벤트 처리
class SnackBarHandler(
    private val activity: ComponentActivityBase,
) {
    suspend fun handleEvent(value: Any?) {
        // Null or a non-ShowSnackBar value throws at this cast.
        value as CommonEvent.ShowSnackBar
        throw NullPointerException()
    }
}
