/*
 * Holds the state and actions of the introduction join step. The state starts with a default
 * prompt, empty text and no prompts to pick from.
 */
package introduce

import com.zaldebex.global.core.model.core_join_model.ProfileCodeModel
import com.zaldebex.global.core.model.core_join_model.Stage2JoinData

/**
 * The introduction step: the chosen prompt, the text written for it and the prompts to choose
 * from.
 */
data class IntroduceUiState(
    val prompt: ProfileCodeModel = ProfileCodeModel(),
    val text: String = "",
    val profileCodes: List<ProfileCodeModel> = emptyList(),
)

/**
 * Because the interface is sealed, a when expression over these actions needs only these two
 * cases. Adding a third action makes such a when fail to compile until the new case is handled.
 */
sealed interface IntroduceAction {
    data class SubmitPrompt(val prompt: ProfileCodeModel) : IntroduceAction
    data class SaveIntro(val introduction: Stage2JoinData.Introduction) : IntroduceAction
}
