package app.profile4

import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import okhttp3.RequestBody as c0_2

class ProfileVisitUseCase(private val repository: ProfileRepository) {
    /**
     * Pass-through to the plain visit endpoint, with no mapping or error handling here.
     */
    fun fetchProfileVisit(param: c0_2) = repository.getProfileVisit(param)
}
