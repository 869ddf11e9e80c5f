/*
 * Turns the repository's untyped join-registration flow into a Flow of JoinRegisterModel. invoke
 * only wraps the upstream in JoinRegisterFlow, so nothing runs until a caller collects, and each
 * emitted entity is then mapped through toJoinRegisterModel.
 */
package app.join.domain

import app.data.repository.AppRepository
import com.zaldebex.global.core.entities.join.JoinRegisterEntity
import com.zaldebex.global.core.model.core_join_model.JoinRegisterModel
import com.zaldebex.global.core.model.core_join_model.toJoinRegisterModel
import okhttp3.RequestBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JoinRegisterUseCase(
    private val repository: AppRepository
) {
    operator fun invoke(param: RequestBody): Flow<JoinRegisterModel> {
        return JoinRegisterFlow(repository.joinRegister(param))
    }

    private class JoinRegisterFlow(private val flow: Flow<Any?>) : Flow<JoinRegisterModel> {
        override suspend fun collect(collector: FlowCollector<JoinRegisterModel>) {
            // Every upstream item must be a non-null JoinRegisterEntity; any other value fails the
            // cast and ends collection with an exception.
            flow.collect { entity ->
                collector.emit((entity as JoinRegisterEntity).toJoinRegisterModel())
            }
        }
    }
}
