package app.profile4

import com.zaldebex.global.common_util.extension.flowRestApiResult
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import okhttp3.RequestBody as c0_2
import javax.inject.Inject

class MapLocationUseCase @Inject constructor(private val repository: ProfileRepository) {
    /**
     * The params pass to the repository as given; flowRestApiResult wraps the response flow.
     */
    operator fun invoke(params: c0_2) = repository.getMapLocData(params).flowRestApiResult()
}
