/*
 * Adapts a ProfileUpdateEntity flow into a ProfileUpdateModel flow, mapping each value as it
 * passes through the collector chain.
 */
package app.profile4

import com.zaldebex.global.core.entities.profile_my.ProfileUpdateEntity
import com.zaldebex.global.core.model.core_edit_profile_model.ProfileUpdateModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileUpdateFlow(private val source: Flow<ProfileUpdateEntity>) :
    Flow<ProfileUpdateModel> {
    /**
     * Every collection collects the source again, so a cold source redoes its work for each
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<ProfileUpdateModel>) {
        source.collect(ProfileUpdateMapCollector(collector))
    }
}
