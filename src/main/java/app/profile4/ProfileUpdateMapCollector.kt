/*
 * Sits between a ProfileUpdateEntity source and a model collector, converting each emitted entity
 * with toProfileUpdateModel before passing it on.
 */
package app.profile4

import com.zaldebex.global.core.entities.profile_my.ProfileUpdateEntity
import com.zaldebex.global.core.model.core_edit_profile_model.ProfileUpdateModel
import com.zaldebex.global.core.model.core_edit_profile_model.toProfileUpdateModel
import kotlinx.coroutines.flow.FlowCollector

class ProfileUpdateMapCollector(
    private val collector: FlowCollector<ProfileUpdateModel>
) : FlowCollector<ProfileUpdateEntity> {
    /**
     * Conversion runs on the emitting coroutine, and an exception from it or from downstream
     * propagates back out of the source's collect.
     */
    override suspend fun emit(value: ProfileUpdateEntity) {
        collector.emit(value.toProfileUpdateModel())
    }
}
