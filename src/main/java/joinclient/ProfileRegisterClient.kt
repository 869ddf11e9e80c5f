/*
 * Gathers a member's saved answers for one join stage and posts them in a single JSON request.
 * setMemNo must be called first. register then reads each step of the stage in order, wraps the
 * answers with the member number and stage, and calls exactly one of its three callbacks.
 */
package joinclient

import app.core.context.FirebaseManager
import app.join.domain.GetJoinDataUseCase
import app.join.domain.ProfileRegisterUseCase
import com.zaldebex.global.common_util.extension.serialize
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends a join stage's stored answers to profile/registerV2 for the member set with setMemNo.
 */
class ProfileRegisterClient(
    private val getJoinDataUseCase: GetJoinDataUseCase,
    private val profileRegisterUseCase: ProfileRegisterUseCase,
    private val firebaseManager: FirebaseManager,
) {
    /**
     * Starts empty, which register treats as no member set.
     */
    private var memNo = ""

    fun setMemNo(memNo: String) {
        this.memNo = memNo
    }

    /**
     * Code 1 completes; any other answer, or a failed call, fails. With no member set there is
     * nothing to register, and the join starts over.
     */
    suspend fun register(stage: Int, onSuccess: () -> Unit, onReset: () -> Unit, onFailure: () -> Unit) {
        if (memNo.isEmpty()) return onReset()
        val answers = JSONArray()
        // A stage not in STEP_COUNTS gives the range 1..0, which is empty, so the request goes out
        // with an empty profile array. Stage 2 reads steps 1 to 10.
        for (step in 1..(STEP_COUNTS[stage] ?: 0)) {
            // A step with no stored data is left out instead of being sent as null, so the array
            // can be shorter than the step count.
            getJoinDataUseCase(memNo, stage, step).firstOrNull()?.let { answers.put(JSONObject(it.serialize())) }
        }
        val body = JSONObject().put("memNo", memNo).put("stage", stage).put("profile", answers)
        // runCatching turns any thrown error into null, whether it comes from the call or from
        // first() on an empty flow. A null result then goes to onFailure.
        val result = runCatching { profileRegisterUseCase(body.toJsonRequestBody()).first() }.getOrNull()
        if (result?.code == 1) onSuccess() else onFailure()
    }

    /**
     * Stage numbers 1 to 3 are the only keys.
     */
    private companion object {
        /** Steps per stage, as the join screens number them. */
        val STEP_COUNTS = mapOf(1 to 7, 2 to 10, 3 to 11)
    }
}
