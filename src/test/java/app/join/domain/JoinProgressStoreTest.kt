/*
 * Runs the join screen's use cases against a real Preferences DataStore held in a temp file,
 * through JoinRepositoryImpl and JoinPreferenceStore. Values are written per member number, then
 * read back from their flows with first(). It also covers what reads return when nothing was
 * stored: "-1" as the current member, 0 as the stage, and null for join data or the success flag.
 */
package app.join.domain

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.data.repository.JoinRepositoryImpl
import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData
import java.io.File
import java.nio.file.Files
import join.JoinPreferenceStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The join's progress kept on the device, through the use cases the join screen calls. */
@RunWith(RobolectricTestRunner::class)
class JoinProgressStoreTest {
    /**
     * Every run gets a fresh temp directory, and JUnit makes a new instance per test method, so
     * each test starts from an empty store.
     */
    private val file = File(Files.createTempDirectory("join").toFile(), "join.preferences_pb")
    private val repository = JoinRepositoryImpl(JoinPreferenceStore(PreferenceDataStoreFactory.create { file }))

    @Test
    fun stageStepAnswersAndTheJoinResultAreKeptPerMember() = runBlocking {
        // Before any member number is saved the default is "-1"; after
        // SaveCurrentMemNoUseCase("100") the same call returns "100".
        assertEquals("-1", DefaultValueUseCase(repository)())
        SaveCurrentMemNoUseCase(repository)("100")
        SaveCurrentStageUseCase(repository)("100", 2)
        SaveCurrentStepUseCase(repository)("100", 3)
        val language = Stage2JoinData.Language(true, listOf(ProfileCodeModel("L01", "English", 1)))
        // Join data is keyed by member, stage and step, here 100, 2 and 1, so reading step 2 of
        // the same stage below gives null.
        SaveJoinDataUseCase(repository)("100", 2, 1, language)
        SaveSuccessJoinUseCase(repository)("100", true)

        assertEquals("100", DefaultValueUseCase(repository)())
        assertEquals(2, GetCurrentStageUseCase(repository)("100").first())
        assertEquals(3, GetCurrentStepUseCase(repository)("100").first())
        assertEquals(language, GetJoinDataUseCase(repository)("100", 2, 1).first())
        assertEquals(true, MemberInfoUseCase(repository)("100").first())
        // Another member, or a step never answered, has nothing stored.
        assertEquals(0, GetCurrentStageUseCase(repository)("200").first())
        assertNull(GetJoinDataUseCase(repository)("100", 2, 2).first())
        assertNull(MemberInfoUseCase(repository)("200").first())
    }
}
