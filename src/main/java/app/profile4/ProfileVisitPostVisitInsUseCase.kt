/*
 * Passes a prepared request body unchanged to the repository's post-visit-insert profile fetch and
 * returns its result.
 */
package app.profile4

import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import okhttp3.RequestBody

class ProfileVisitPostVisitInsUseCase(private val repository: ProfileRepository) {
    fun fetchProfileVisitPostVisitIns(param: RequestBody) = repository.getProfileVisitPostVisitIns(param)
}
