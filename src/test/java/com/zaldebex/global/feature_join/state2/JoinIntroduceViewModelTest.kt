/*
 * Checks that the stage-2 introduction view model loads the stored introduction together with the
 * server's prompt codes. It also checks that saving writes the new introduction back and emits one
 * SaveIntro action. Member 1001 is made current and given an introduction at stage 2, step 9
 * before the view model is built. The view model then loads both without any further call.
 */
package com.zaldebex.global.feature_join.state2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.join.domain.DefaultValueUseCase
import app.join.domain.GetJoinDataUseCase
import app.join.domain.GetProfileCodesUseCase
import app.join.domain.SaveCurrentMemNoUseCase
import app.join.domain.SaveCurrentStageUseCase
import app.join.domain.SaveCurrentStepUseCase
import app.join.domain.SaveJoinDataUseCase
import app.join.presentation.JoinViewModel2
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData
import com.zaldebex.global.feature_join.JoinGraph
import com.zaldebex.global.feature_join.awaitUntil
import introduce.IntroduceAction
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JoinIntroduceViewModelTest {
    private val graph = JoinGraph()
    private val local = graph.local

    @After
    fun stop() = graph.backend.shutdown()

    @Test
    fun theStoredIntroductionAndTheServersPromptsAreShownAndASavedOneIsStored() {
        val prompt = ProfileCodeModel("2", "I am looking for", 2)
        runBlocking {
            // Made current before the view model exists. The answer below is stored under the same
            // number, at stage 2, step 9.
            SaveCurrentMemNoUseCase(local)("1001")
            SaveJoinDataUseCase(local)("1001", 2, 9, Stage2JoinData.Introduction(true, prompt, "Someone kind"))
        }
        // The view model reads the remote prompt codes and the local store of the graph, and its
        // nested JoinViewModel2 shares that store.
        val viewModel = JoinIntroduceViewModel(GetProfileCodesUseCase(graph.remote), DefaultValueUseCase(local), GetJoinDataUseCase(local),
            JoinViewModel2(GetJoinDataUseCase(local), SaveJoinDataUseCase(local), SaveCurrentStageUseCase(local), SaveCurrentStepUseCase(local)),
            SavedStateHandle())
        val actions = mutableListOf<IntroduceAction>()
        viewModel.viewModelScope.launch { viewModel.container.sideEffectFlow.collect { actions += it } }
        // A non-empty text shows that the stored introduction has loaded. The prompt and the codes
        // are then read from the same state value.
        awaitUntil { viewModel.container.stateFlow.value.text.isNotEmpty() }
        val state = viewModel.container.stateFlow.value
        assertEquals(prompt, state.prompt)
        // The backend serves prompt codes 1, 2 and 3. The stored prompt is code 2.
        assertEquals(listOf("1", "2", "3"), state.profileCodes.map { it.code })

        // The new introduction uses the first served prompt and new text, so it differs from the
        // stored one in both.
        val written = Stage2JoinData.Introduction(true, state.profileCodes[0], "Long walks")
        viewModel.saveIntroduction(written)
        awaitUntil { actions.isNotEmpty() }
        // single() also requires that exactly one action was emitted.
        assertEquals(IntroduceAction.SaveIntro(written), actions.single())
        // Read back through a new use case over the same store, so the value must have been
        // persisted, not only held in the view model.
        assertEquals(written, runBlocking { GetJoinDataUseCase(local)("1001", 2, 9).first() })
    }
}
