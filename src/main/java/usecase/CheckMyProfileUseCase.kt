/*
 * Wraps one suspend call on ProfileDataSource and maps its response into MapCheckProfileModel.
 * Exceptions from checkMyProfile propagate to the caller unchanged.
 */
package usecase

import app.profile.datasource.ProfileDataSource
import com.zaldebex.global.core.model.core_map_model.MapCheckProfileModel
import com.zaldebex.global.core.model.core_map_model.toMapCheckProfileModel

/** Whether the map service is usable where I live. */
class CheckMyProfileUseCase(private val dataSource: ProfileDataSource) {
    suspend fun execute(): MapCheckProfileModel = dataSource.checkMyProfile().toMapCheckProfileModel()
}
