/*
 * Injectable use case that sends a caller-built request body to sendProfileUpdate and wraps the
 * returned entity flow as ProfileUpdateModel values.
 */
package app.profile4

import okhttp3.RequestBody
import com.zaldebex.global.core.model.core_edit_profile_model.ProfileUpdateModel
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class ProfileUpdateUseCase @Inject constructor(
    private val repository: ProfileRepository
) {
    /**
     * sendProfileUpdate is invoked when this function is called, while mapping only happens once
     * the returned flow is collected.
     */
    fun updateProfile(param: RequestBody): Flow<ProfileUpdateModel> =
        ProfileUpdateFlow(repository.sendProfileUpdate(param))

}
