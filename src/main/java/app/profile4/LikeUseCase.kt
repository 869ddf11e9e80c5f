/*
 * Forwards the request body to the repository's sendLike call and applies withLoadingAndFinish to
 * that result before returning it.
 */
package app.profile4

import com.zaldebex.global.common_util.extension.withLoadingAndFinish
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import okhttp3.RequestBody

class LikeUseCase(
    private val repository: ProfileRepository
) {
    fun fetchLike(param: RequestBody) = repository.sendLike(param).withLoadingAndFinish()
}
