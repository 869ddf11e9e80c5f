/*
 * Passes a prepared request body straight to the repository's visit-insert call, unchanged.
 */
package app.profile4

import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import okhttp3.RequestBody

class PostProfileVisitInsUseCase(private val repository: ProfileRepository) {
    fun postProfileVisitIns(param: RequestBody) = repository.postProfileVisitIns(param)
}
