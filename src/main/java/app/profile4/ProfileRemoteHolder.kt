/*
 * Injectable holder that keeps a ProfileRepository reference but declares no members.
 */
package app.profile4

import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import javax.inject.Inject

class ProfileRemoteHolder @Inject constructor(private val repository: ProfileRepository) {
}
