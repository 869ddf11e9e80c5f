/*
 * Checks where initJoin with PROFILE_SAVE resumes a join from stored progress. The test writes
 * stage 2, step 5 and some stage-2 answers for two member numbers straight into the local store.
 * It then opens a fresh view model for each member and compares the resulting stage and step data.
 */
package com.zaldebex.global.feature_join

import app.join.JoinStage
import com.zaldebex.global.common_model.join.AuthResultData
import com.zaldebex.global.common_model.join.JoinType
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage1JoinData
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A member who left the join in stage 2 and signs in again resumes at the first unanswered stage-2 step. */
@RunWith(RobolectricTestRunner::class)
class JoinResumeTest {
    private val graph = JoinGraph()

    @After
    fun stop() = graph.backend.shutdown()

    /**
     * Each call builds a new view model over the shared store. It returns the state value once the
     * stage has left NONE and settle has let any follow-up steps finish.
     */
    private fun resume(memNo: String) = graph.joinViewModel().apply {
        initJoin(AuthResultData("g", "key", memNo, "a@example.com", JoinType.PROFILE_SAVE))
        awaitUntil { container.stateFlow.value.stageType != JoinStage.NONE }
        settle()
    }.container.stateFlow.value

    @Test
    fun aLeftJoinResumesAtTheFirstUnansweredStage2StepElseAtTheLocation() {
        // Stored with false as its flag, unlike the language answers stored with true.
        val ethnicity = Stage2JoinData.Ethnicity(false, ProfileCodeModel("e1", "Asian", 1))
        runBlocking {
            // Both members are left at stage 2, step 5. The assertions show that the resume point
            // comes from the stored answers, not from this step number.
            listOf("201", "202").forEach { graph.local.saveCurrentStage(it, 2); graph.local.saveCurrentStep(it, 5) }
            graph.local.saveJoinData("201", 2, 1, Stage2JoinData.Language(true))
            graph.local.saveJoinData("201", 2, 3, ethnicity)
            graph.local.saveJoinData("202", 2, 1, Stage2JoinData.Language(true))
        }
        // Member 201 has a complete language answer at step 1 and the flagged ethnicity answer at
        // step 3. The join resumes at stage 2 with that ethnicity data exactly as stored.
        val left = resume("201")
        assertEquals(JoinStage.STAGE2, left.stageType)
        assertEquals(ethnicity, left.data)
        // Every stored stage-2 answer complete: the join starts over at stage 1's location step.
        val answered = resume("202")
        assertEquals(JoinStage.STAGE1, answered.stageType)
        assertEquals(Stage1JoinData.Location(), answered.data)
    }
}
