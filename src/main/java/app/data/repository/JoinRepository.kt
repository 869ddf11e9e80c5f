/*
 * All methods key on memNo as a String; loads return Flows while saves are suspend calls, so a
 * save can be awaited before reloading.
 */
package app.data.repository

import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import kotlinx.coroutines.flow.Flow

/**
 * The join progress kept on the device, per member number: current stage and step, each step's
 * answer, the current member and whether the join succeeded.
 */
interface JoinRepository {
    fun loadMemberInfo(memNo: String): Flow<Int>
    suspend fun saveJoinData(memNo: String, stage: Int, step: Int, data: BaseJoinData)
    /**
     * Nullable, so callers must handle a stage and step with nothing stored.
     */
    fun loadMemberPage(memNo: String, stage: Int, step: Int): Flow<BaseJoinData?>
    suspend fun saveCurrentStep(memNo: String, step: Int)
    fun loadMember(memNo: String): Flow<Int>
    suspend fun saveCurrentMemNo(memNo: String)
    suspend fun saveCurrentStage(memNo: String, stage: Int)
    /**
     * Takes no memNo, unlike the rest.
     */
    fun fetchDefaultValue(): Flow<String?>
    fun getMemberInfo(memNo: String): Flow<Boolean?>
    suspend fun saveSuccessJoin(memNo: String, isSuccess: Boolean)
}
