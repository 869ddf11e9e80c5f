/*
 * Chooses which list the repository reads, based on a type string.
 */
package app.profile4

import com.zaldebex.global.core_data.repository.profile.ProfileRepository
import javax.inject.Inject

class LikeListUseCase @Inject constructor(
    private val repository: ProfileRepository
) {
    /**
     * Only the exact string "fromLikeList" reads likes; any other value reads the up-down list.
     */
    operator fun invoke(type: String) =
        if (type == "fromLikeList") repository.readLike() else repository.readUpDown()
}
