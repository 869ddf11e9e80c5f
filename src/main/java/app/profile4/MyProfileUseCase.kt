/*
 * Reads the current user's profile stream from the repository and exposes it as MyProfileModel
 * values.
 */
package app.profile4

import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileModel
import com.zaldebex.global.core.model.core_edit_profile_model.toMyProfileModel
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class MyProfileUseCase @Inject constructor(
    private val repository: ProfileRepository
) {
    operator fun invoke(): Flow<MyProfileModel> {
        // Each emitted response is converted with toMyProfileModel; errors from the repository
        // flow pass through, since map does not catch them.
        return repository.getProfileMy().map { it.toMyProfileModel() }
    }
}
