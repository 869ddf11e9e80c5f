package app.profile4

import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import okhttp3.RequestBody as c0_2

class ProfileVisitPostVisitInsUseCase(private val repository: ProfileRepository) {
    /**
     * Pass-through: param and the repository result are neither checked nor transformed.
     */
    fun fetchProfileVisitPostVisitIns(param: c0_2) = repository.getProfileVisitPostVisitIns(param)
}
