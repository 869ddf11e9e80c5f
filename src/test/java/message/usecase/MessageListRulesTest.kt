/*
 * Checks how MessageListUseCase.loadMessageList turns one page reply into the room's item list.
 * page builds a reply from a result code, a count and message dates, newest first. A reflection
 * proxy answers every MessageService call with a flow of that one reply. The use case also gets
 * one pending resend, and page collects every state it emits. list then picks out the single
 * Success payload.
 */
package message.usecase

import app.repository.MessageService
import com.zaldebex.global.common_model.message.MsgItemData
import com.zaldebex.global.common_model.message.MsgItemResponseData
import com.zaldebex.global.common_model.message.MsgListData
import com.zaldebex.global.common_model.message.MsgListResponseData
import com.zaldebex.global.common_model.message.MsgListResultData
import com.zaldebex.global.common_model.message.ResendMsgData
import com.zaldebex.global.common_model.state.ResultState
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The room list's rules: day separators, the top of the room, resends and failed pages. */
@RunWith(RobolectricTestRunner::class)
class MessageListRulesTest {
    /**
     * Seconds in a day, used as the step between message dates; first is the base timestamp the
     * dates are offset from.
     */
    private val day = 86_400L
    private val first = 1_700_000_000L

    /**
     * The item at index i gets msgNo "10 - i", so index 0 is "10" and index 1 is "9"; the resend
     * passed in is ("r1", "failed text").
     */
    private fun page(code: String, cnt: Int, vararg dates: Long): List<ResultState<Pair<Boolean, MsgListData>>> {
        val reply = MsgListResponseData(code, "", MsgListResultData(cnt,
            dates.mapIndexed { i, date -> MsgItemResponseData(msgNo = "${10 - i}", msgType = "0", msgCont = "m$i", insDate = date) }))
        // The handler ignores which method is called and its arguments, so every service call
        // yields the same reply.
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessageService::class.java)) { _, _, _ ->
            flowOf(reply)
        } as MessageService
        return runBlocking {
            MessageListUseCase(service).loadMessageList("{}".toRequestBody(), "", 0, 20,
                listOf(ResendMsgData("r1", "failed text"))).toList()
        }
    }

    /**
     * single() fails the test unless exactly one Success was emitted.
     */
    private fun list(states: List<ResultState<Pair<Boolean, MsgListData>>>) =
        states.filterIsInstance<ResultState.Success<Pair<Boolean, MsgListData>>>().single().data

    @Test
    fun daySeparatorsCloseEachDayAndTheLastPageEndsWithTheProfile() {
        // The dates are first + 2 days, then first + 1 day twice, so m1 and m2 fall on the same
        // day and m0 is alone on the newest day.
        val (onload, data) = list(page("1", 3, first + 2 * day, first + day, first + day))
        assertTrue(onload)
        val shape = data.msgList.map {
            when (it) {
                is MsgItemData.DateItem -> "date ${it.date}"
                is MsgItemData.TextItem -> it.msgCont
                else -> it.javaClass.simpleName
            }
        }
        val texts = data.msgList.filterIsInstance<MsgItemData.TextItem>().associate { it.msgCont to it.date }
        // The pending resend first, then newest to oldest; each day's messages are closed by a
        // separator with that day's date, the oldest one before the profile at the top.
        assertEquals(listOf("failed text", "date ${texts["failed text"]}", "m0", "date ${texts["m0"]}", "m1", "m2",
            "date ${texts["m2"]}", "ProfileItem"), shape)
        assertEquals(texts["m1"], texts["m2"])
        // lastMsgNo is "10", the msgNo of index 0, the newest message in the reply.
        assertEquals("10", data.lastMsgNo)
        // The resend heads the list and is marked with errorYn "y".
        assertEquals("y", (data.msgList[0] as MsgItemData.TextItem).errorYn)
    }

    @Test
    fun anEmptyRoomShowsTheProfileAndAFailedPageIsAnError() {
        // A count of 0 with no items still loads; the list is the no-message item followed by the
        // profile.
        val (onload, empty) = list(page("1", 0))
        assertTrue(onload)
        assertEquals(listOf(MsgItemData.NoMessageItem, MsgItemData.ProfileItem), empty.msgList)
        // Code "0" yields Loading, Error and Finish but no Success.
        val failed = page("0", 0)
        // Only classes are compared, so what the Error carries doesn't matter.
        assertEquals(listOf(ResultState.Loading, ResultState.Error(), ResultState.Finish).map { it.javaClass }, failed.map { it.javaClass })
    }
}
