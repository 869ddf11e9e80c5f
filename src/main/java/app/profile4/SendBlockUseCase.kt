/*
 * Forwards a prepared block request to the repository and, unlike the neighbouring use cases,
 * wraps the result with withLoadingAndFinish.
 */
package app.profile4

import com.zaldebex.global.common_util.extension.withLoadingAndFinish
import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import okhttp3.RequestBody

class SendBlockUseCase(private val repository: ProfileRepository) {
    fun sendBlock(param: RequestBody) =
        repository.sendBlock(param).withLoadingAndFinish()
}
