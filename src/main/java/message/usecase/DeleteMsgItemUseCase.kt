/*
 * Deletes one message item and maps each service response to a ResultState, starting with Loading
 * and ending with Finish.
 */
package message.usecase

import app.repository.MessageService
import com.zaldebex.global.common_model.state.ResultState
import okhttp3.RequestBody
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class DeleteMsgItemUseCase(private val msgRepository: MessageService) {
    fun execute(param: RequestBody, msgNo : String) = msgRepository.deleteMsgItem(param)
        .map {
            // Any non-null code other than "0" counts as success, returning true with msgNo so the
            // caller knows which item was removed.
            if (it.code != "0" && it.code!=null) ResultState.Success(Pair(true, msgNo))
            else ResultState.Error(Throwable(it.description))
        }
        .onStart { emit(ResultState.Loading) }
        .catch { emit(ResultState.Error(it)) }
        .onCompletion { emit(ResultState.Finish) }
}
