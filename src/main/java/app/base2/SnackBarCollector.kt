/*
 * Casts each value to CommonEvent.ShowSnackBar and forwards it; null or any other type throws
 * before anything reaches downstream.
 */
package app.base2

import com.zaldebex.global.common_util.util.eventbus.CommonEvent
import kotlinx.coroutines.flow.FlowCollector

// ShowSnackBar 다운캐스트
class SnackBarCollector(
    private val downstream: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(
        value: Any?,
    ) {
        value as CommonEvent.ShowSnackBar
        downstream.emit(value)
    }
}
