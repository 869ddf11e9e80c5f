/*
 * Reloads item info when the zoom level read from state is zero or less, then stores the formatted
 * remaining boost time in the query state.
 */
package app.map2

import analytics.stay.TimeFormat
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.di.ItemStateHolder

fun boostTimerEffect(fragment: MapFragment, zoomState: State<Float>, queryState: MutableState<String>) {
    val zoomLevel = MapScreenContent.readZoomLevel(zoomState)
    if (zoomLevel<=0f) {
        fragment.navigationViewModel.loadItemInfo()
    }
    MapScreenContent.updateQuery(queryState,
        TimeFormat.formatDuration(ItemStateHolder.getBoostRemainTime2())
    )
}
