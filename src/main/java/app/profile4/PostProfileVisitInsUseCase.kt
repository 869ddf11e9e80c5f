package app.profile4

import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import okhttp3.RequestBody as c0_2

class PostProfileVisitInsUseCase(private val repository: ProfileRepository) {
    /**
     * Pass-through: param goes to the repository unchanged and its result is returned.
     */
    fun postProfileVisitIns(param: c0_2) = repository.postProfileVisitIns(param)
}
