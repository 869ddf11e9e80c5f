/*
 * Feeds language-detection results into EditProfileViewModel's DetectStateCollector and reads the
 * edit state it writes. The container runs on Dispatchers.Unconfined, so each reduction finishes
 * before collect returns, and the state can be asserted straight away.
 */
package com.zaldebex.global.feature_edit_profile

import app.core.context.LanguageIdentificationUtil
import com.zaldebex.global.common_util.util.DetectLanguageState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.robolectric.RobolectricTestRunner

/** An edited introduce's language is detected into the edit state (the update sends it), and a reset clears it. */
@RunWith(RobolectricTestRunner::class)
class EditProfileLanguageTest {

    @Test
    fun theDetectedLanguageIsKeptAndAResetClearsIt() = runBlocking {
        val container = Container<EditProfileState, Nothing>(EditProfileState(), CoroutineScope(Dispatchers.Unconfined))
        val collector = EditProfileViewModel.DetectStateCollector(SimpleSyntax(container))

        // collect returns after the last emission, so the state holds the final one, Success with
        // ko.
        LanguageIdentificationUtil().detectLanguage("안녕하세요, 반가워요").collect(collector)
        assertEquals(DetectLanguageState.Success("ko"), container.stateFlow.value.languageState)

        // A Reset collected afterwards overwrites the earlier result.
        flowOf(DetectLanguageState.Reset).collect(collector)
        assertEquals(DetectLanguageState.Reset, container.stateFlow.value.languageState)
    }
}
