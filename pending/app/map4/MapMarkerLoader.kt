/*
 * Turns the repository's flow of raw map-marker responses into a flow of marker models, converting
 * each item as it passes through. The request body goes straight to the repository. The conversion
 * runs only when a caller collects the returned flow, and each collection collects the repository
 * flow again.
 */
package app.map4

import app.profile.repository.ProfileRepository
import com.zaldebex.global.core.entities.map.MapMarkerResponse
import com.zaldebex.global.core.model.core_map_model.MapMarkerResponseModel
import com.zaldebex.global.core.model.core_map_model.toMapMarkerResponseModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody

class MapMarkerLoader(private val mapRepository: ProfileRepository) {
    fun loadMarkers(params: RequestBody): Flow<MapMarkerResponseModel> {
        val coreFlow: Flow<MapMarkerResponse> = mapRepository.getMapMarkerData(params)

        return MarkerFlow(coreFlow)
    }

    // 수집한 각 응답을 모델로 변환해 내보낸다
    private class MarkerFlow(private val flow: Flow<MapMarkerResponse>) : Flow<MapMarkerResponseModel> {
        override suspend fun collect(collector: FlowCollector<MapMarkerResponseModel>) {
            // Each response yields exactly one model, emitted in source order and directly inside
            // the source's emit call.
            flow.collect(object : FlowCollector<MapMarkerResponse> {
                override suspend fun emit(value: MapMarkerResponse) {
                    collector.emit(value.toMapMarkerResponseModel())
                }
            })
        }
    }

}
