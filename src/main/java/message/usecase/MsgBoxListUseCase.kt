/*
 * Loads the message box list and turns each response into a ResultState, inserting date header
 * rows between messages from different days. A code of "0" yields an Error with no arguments, and
 * any other code yields Success with the rebuilt list and the total count. Loading is emitted
 * first, thrown errors become Error, and Finish closes the flow.
 */
package message.usecase

import app.repository.MessageService
import com.zaldebex.global.common_model.message.MessageListData
import com.zaldebex.global.common_model.message.MessageListItemData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_model.util.convertTimeStampLocaleUS
import com.zaldebex.global.common_util.extension.formatCurrentDateUS
import okhttp3.RequestBody
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class MsgBoxListUseCase(private val msgRepository: MessageService) {
    fun execute(param: RequestBody, date: Long) = msgRepository.getMsgBoxList(param)
        .map {
            if (it.code == "0") {
                ResultState.Error()
            } else {
                val list = arrayListOf<MessageListItemData>()
                val todayDate = formatCurrentDateUS("dd-MM-yyyy")
                // Holds the date of the last header added, and items that get no header leave it
                // unchanged.
                var lastHeaderDate : Long = 0
                it.result.list.forEach { item ->
                    val timeItem = convertTimeStampLocaleUS(item.lastMsgDate , "dd-MM-yyyy")
                    val timeRequest = convertTimeStampLocaleUS(date , "dd-MM-yyyy")
                    val timeLast = convertTimeStampLocaleUS(lastHeaderDate , "dd-MM-yyyy")
                    // Insert a date header when the day changes, except for today and the requested day
                    if (timeLast != timeItem && (timeItem != todayDate) && timeRequest != timeItem) {
                        list.add(MessageListItemData.DateItem(item.lastMsgDate))
                        lastHeaderDate = item.lastMsgDate
                    }
                    list.add(item)
                }
                ResultState.Success(MessageListData(list, it.result.totalCnt))
            }
        }
        .onStart { emit(ResultState.Loading) }
        .catch { emit(ResultState.Error(error = it)) }
        .onCompletion { emit(ResultState.Finish) }
}
