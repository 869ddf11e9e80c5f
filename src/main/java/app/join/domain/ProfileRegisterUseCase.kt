/*
 * Wraps the repository's profile registration call as an invocable use case and converts each
 * emitted response into a ProfileRegisterModel.
 */
package app.join.domain

import app.data.repository.AppRepository
import com.zaldebex.global.core.model.core_join_model.ProfileRegisterModel
import com.zaldebex.global.core.model.core_join_model.toProfileRegisterModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.RequestBody

class ProfileRegisterUseCase(private val repository: AppRepository) {
    operator fun invoke(param: RequestBody): Flow<ProfileRegisterModel> {
        // Each value the flow emits is mapped separately.
        return repository.profileRegister(param).map { it.toProfileRegisterModel() }
    }
}
