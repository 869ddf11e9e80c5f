/*
 * Passes a prepared request body unchanged to the repository's plain profile-visit fetch and
 * returns its result.
 */
package app.profile4

import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import okhttp3.RequestBody

class ProfileVisitUseCase(private val repository: ProfileRepository) {
    fun fetchProfileVisit(param: RequestBody) = repository.getProfileVisit(param)
}
