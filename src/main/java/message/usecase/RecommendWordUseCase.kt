/*
 * Fetches the recommended word list as a Flow of ResultState. Any response whose code is not "1"
 * is reduced to an empty list instead of an error.
 */
package message.usecase

import app.repository.MessageService
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_util.extension.withLoadingAndFinish
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * - 추천 단어 리스트 요청에 대한 비즈니스 로직을 담당하는 UseCase 클래스
 */
class RecommendWordUseCase(
    private val msgRepository: MessageService
) {
    fun loadRecommendWords(): Flow<ResultState<List<String>>> {
        return msgRepository.getRecommendList()
            .map { response ->
                if (response.code == "1") response.result.wordsList else emptyList()

            }
            .withLoadingAndFinish()
    }
}
