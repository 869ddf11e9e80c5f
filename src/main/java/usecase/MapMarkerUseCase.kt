/*
 * Forwards an already-built RequestBody to ProfileDataSource and maps each emitted response to
 * MapMarkerResponseModel. Flow.map is lazy, so each mapping runs only as the caller collects.
 */
package usecase

import app.profile.datasource.ProfileDataSource
import com.zaldebex.global.core.model.core_map_model.MapMarkerResponseModel
import com.zaldebex.global.core.model.core_map_model.toMapMarkerResponseModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.RequestBody

/** The markers of the members near me that the map shows, for the filter in [params]. */
class MapMarkerUseCase(private val dataSource: ProfileDataSource) {
    fun execute(params: RequestBody): Flow<MapMarkerResponseModel> =
        dataSource.getMapMarkerData(params).map { it.toMapMarkerResponseModel() }
}
