package app.home.ui

import androidx.compose.runtime.MutableFloatState
import app.di.ItemStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlin.math.floor

/**
 * Updates the boost progress state, rounded down to three decimals.
 * Without item info the progress is full.
 */
internal class BoostProgressCollector(
    private val state: MutableFloatState
) {

    suspend fun emit(scope: CoroutineScope, value: Float) {
        // Item info is read on each emission, so it may change between values.
        val model = ItemStateHolder.itemInfo.value
        // A zero boostTime gives Infinity or NaN.
        val progress = if (model != null) value / model.boostInfo.boostTime else 1.0f
        // Floors to three decimals, e.g. 0.12345 becomes 0.123.
        state.floatValue = floor(progress * 1000f) / 1000f
    }
}
