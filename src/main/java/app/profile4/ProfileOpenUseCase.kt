/*
 * Returns the repository's profile-open response stream for a request body unchanged;
 * ProfileOpenStateUseCase wraps it into ResultState values.
 */
package app.profile4

import com.zaldebex.global.common_model.profile.ProfileResponseData
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import okhttp3.RequestBody
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ProfileOpenUseCase @Inject constructor(
    private val repository: ProfileRepository
) {
    operator fun invoke(param: RequestBody): Flow<ProfileResponseData> {
        return repository.getProfileOpen(param)
    }
}
