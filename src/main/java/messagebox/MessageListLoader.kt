/*
 * Builds paged message-list requests. loadMessages packs the page number, page time and page size
 * with getMessageType as lastMsgType into a JSON body, then hands it to the repository. Subclasses
 * choose only the type.
 */
package messagebox

import app.messagebox.repository.MessageBoxRepository
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import okhttp3.RequestBody
import org.json.JSONObject

abstract class MessageListLoader(
    private val messageBoxRepository: MessageBoxRepository
) {
    abstract fun getMessageType(): Int

    /**
     * getMessageType runs inside the lambda when a request is built, not while the base
     * constructor runs, so the subclass's override is always in place.
     */
    private val messagesFetcher: (Int, Long, Int) -> RequestBody =
        { pageNo, pageTime, pagePerCnt ->
            val likeJson = JSONObject()
                .put("lastMsgType", getMessageType())
                .put("pagePerCnt", pagePerCnt)
                .put("pageNo", pageNo)
                .put("pageTime", pageTime)
            likeJson.toJsonRequestBody()
        }

    suspend fun loadMessages(
        pageNo: Int,
        pageTime: Long,
        pagePerCnt: Int
    ) = messageBoxRepository.getMessages(messagesFetcher((pageNo), (pageTime), (pagePerCnt)))
}
