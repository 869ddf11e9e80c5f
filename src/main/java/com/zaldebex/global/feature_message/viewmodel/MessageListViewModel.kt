package com.zaldebex.global.feature_message.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import app.core.context.AdConsentManager
import app.core.context.AppConfig
import app.profile3.EnergyCheckUseCase
import app.profile3.EnergyUseUseCase
import app.profile3.GetPtrMemStatusUseCase
import com.google.android.gms.ads.nativead.NativeAd
import com.zaldebex.global.common_model.AdUnitData
import com.zaldebex.global.common_model.PtrStatusData
import com.zaldebex.global.common_model.message.MessageListData
import com.zaldebex.global.common_model.message.MessageListItemData
import com.zaldebex.global.common_model.message.MessageListItemData.AdMobNativeItem
import com.zaldebex.global.common_model.message.MessageListItemData.DateItem
import com.zaldebex.global.common_model.message.MessageListItemData.MsgBoxItem
import com.zaldebex.global.common_model.message.NewMsgSessionData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_model.state.mutableResultState
import com.zaldebex.global.common_model.util.convertTimeStamp
import com.zaldebex.global.common_util.extension.asLiveData
import com.zaldebex.global.common_util.extension.handleStates
import com.zaldebex.global.common_util.extension.handleStatesWithDefaults
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import message.usecase.DeleteMsgBoxUseCase
import message.usecase.MsgBoxListUseCase
import message.usecase.UpListUseCase
import message.usecase.UpListUseCase2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.random.Random

/**
 * Keeps the message box list in mList, a mix of MsgBoxItem, DateItem and AdMobNativeItem entries,
 * edits it in place and republishes that same list instance through liveData after each change;
 * network results go out on separate state flows.
 */
class MessageListViewModel(
    app: Application,
    private val getMsgBoxListUseCase: MsgBoxListUseCase,
    private val deleteMsgListUseCase: DeleteMsgBoxUseCase,
    private val getUpListUseCase: UpListUseCase,
    private val readUpListUseCase: UpListUseCase2,
    private val getPtrMemStatusUseCase: GetPtrMemStatusUseCase,
    private val energyCheckUseCase: EnergyCheckUseCase,
    private val energyUseUseCase: EnergyUseUseCase
) : BaseViewModel(app) {

    // -------------------- 리스트 --------------------
    private val _listState: MutableStateFlow<ResultState<MessageListData>> = mutableResultState()
    /**
     * Carries the state of each page request; the merged list itself goes out through liveData.
     */
    val listFlow: StateFlow<ResultState<MessageListData>> = _listState.asStateFlow()

    /**
     * Result of the server delete started by deleteChecked; the local list is not changed by that
     * call.
     */
    private val _deleteState: MutableStateFlow<ResultState<Any?>> = mutableResultState()
    val deleteFlow: StateFlow<ResultState<Any?>> = _deleteState.asStateFlow()
    /**
     * Result of loadPage requests.
     */
    private val _actionState: MutableStateFlow<ResultState<Any?>> = mutableResultState()
    val actionFlow: StateFlow<ResultState<Any?>> = _actionState.asStateFlow()

    /**
     * No replay, so a collector that subscribes late misses earlier ticks.
     */
    private val _refreshFlow = MutableSharedFlow<Unit>()
    val refreshFlow: SharedFlow<Unit> = _refreshFlow.asSharedFlow()

    private val _liveData = MutableLiveData<ResultState<List<MessageListItemData>>>()
    val liveData: LiveData<ResultState<List<MessageListItemData>>> = _liveData.asLiveData()

    private var pollingJob: Job? = null

    /** The up list's blink tick: each emission replays the match icons' shake. */
    val upListType = MutableSharedFlow<Unit>()

    /**
     * Ordered newest first: new or updated conversations go in at index 0, and ads sit right after
     * the message box they follow.
     */
    val mList: MutableList<MessageListItemData> = ArrayList()

    /**
     * Read by loadMsgBox; page 1 clears the list and re-inserts ads, while any later page only
     * appends.
     */
    var currentPage = 1
        private set
    var isEndReached = false
    var pageItems: MutableList<Any> = ArrayList()
        private set
    var pageSlct: Int = 1
    var isCheckable = false
    var isAllChecked = false
        private set

    /**
     * Returns the date of the topmost message box, or null when the list holds no MsgBoxItem.
     */
    fun lastMsgDate(): Long? {
        return mList.filterIsInstance<MsgBoxItem>().firstOrNull()?.dateLong
    }

    fun checkedCount(): Int =
        mList.count { it is MsgBoxItem && it.isChecked }

    fun msgBoxCount(): Int {
        return mList.count { it is MsgBoxItem }
    }

    /**
     * memNo goes to the use case as its own argument and not into the JSON body; call
     * changeCurrentPage first to pick the page.
     */
    fun loadMsgBox(noReadYn: String = "", memNo: Long = 0L) {
        val msg = JSONObject()
        msg.put("memNo", AppConfig.userInfo.memNo)
        msg.put("noReadYn", noReadYn)
        msg.put("pageNo", currentPage)
        val requestBody = msg.toJsonRequestBody()

        getMsgBoxListUseCase.execute(requestBody, memNo)
            .handleStatesWithDefaults(
                onLoading = {
                    _listState.value = ResultState.Loading
                },
                onSuccess = { data ->
                    if (currentPage == 1) {
                        // A first page replaces everything, including ads and date items, while
                        // later pages append after the current entries.
                        mList.clear()
                    }
                    mList.addAll(data.list)
                    isEndReached = msgBoxCount() == data.totalCnt || data.list.isEmpty()
                    _listState.value = ResultState.Success(data)

                    if (currentPage == 1) {
                        // Ads are placed only after a first page; items from later pages get no ad
                        // slots until refreshList runs again.
                        refreshList()
                    }
                    _liveData.value = ResultState.Success(data = mList)
                },
                onError = {
                    _listState.value = ResultState.Error(it) // 에러 상태 방출
                },
                onFinish = {
                    _listState.value = ResultState.Finish // 완료 상태 방출
                }
            )
            .launchIn(viewModelScope) // 뷰모델의 생명주기에 맞춰 실행
    }

    /**
     * Rebuilds ad slots: it drops every AdMobNativeItem, then inserts one after the message box at
     * each 1-based position in nativePosition, counting only MsgBoxItem entries.
     */
    fun refreshList() {
        val admobUnitData = AppConfig.admobUnitData
        val data: AdUnitData = admobUnitData.messageHistoryNativeId
        // Returning here skips the removal below, so ad items already in the list stay.
        if (data.printYn.isEmpty()) {
            return
        }

        mList.removeIf { item ->
            item is AdMobNativeItem
        }

        val nonAdItems = mList.filterIsInstance<MsgBoxItem>()
        val nativePosition: MutableList<Int> = java.util.ArrayList<Int>()
        with(nativePosition) {
            // With stNum 3, afterNum 5 and repeatNum 2, the positions are 3, 8 and 13; with stNum
            // 0, the first slot comes from the loop.
            if (data.stNum != 0) {
                add(data.stNum)                                //첫시작값이 옵션에 있다면 광고추가
            }
            // The value -1 repeats once per message box, which gives more positions than boxes,
            // and positions past the end are skipped below.
            val counter = if (data.repeatNum == -1) {      //반복횟수가 무한인경우
                nonAdItems.size
            } else {
                data.repeatNum
            }
            for (i in 1..counter) {
                add(data.stNum + (data.afterNum * i))      //nativePosition 리스트 위치값을 만들어준다
            }
        }

        // Declared outside the loop, so when no native units are loaded an item keeps the ad
        // picked for an earlier slot, or null if none was picked.
        var nativeAd: NativeAd? = null

        for (i in nativePosition.indices) {
            val loc = nativePosition[i]
            if (nonAdItems.size >= loc) {
                val searchPosition = nonAdItems[loc - 1]
                // Looked up again on each pass because earlier inserts shift indices; indexOf uses
                // equals, so the first equal item wins.
                val firstIndex = mList.indexOf(searchPosition)
                if (firstIndex >= 0) {
                    if (AdConsentManager.nativeUnits.isNotEmpty()) {
                        // Each slot picks a loaded native ad at random, so the same ad can appear
                        // twice.
                        val index = (0 until AdConsentManager.nativeUnits.size).random(Random)
                        nativeAd = AdConsentManager.nativeUnits[index]
                    }

                    val item = AdMobNativeItem(nativeAd)
                    mList.add(firstIndex + 1, item)
                }
            }
        }
    }

    /**
     * Items are swapped for copies rather than changed, so observers comparing items see a new
     * object at that index.
     */
    fun toggleChecked(memNo: Int) {
        val index = mList.indexOfFirst { it is MsgBoxItem && it.memNo == memNo }
        if (index >= 0) {
            val item = mList.removeAt(index) as MsgBoxItem
            mList.add(index, item.copy(isChecked = !item.isChecked))
            _liveData.value = ResultState.Success(data = mList)
        }
    }

    /**
     * Flips check mode for every message box and clears all checks, whichever way it flips.
     */
    fun toggleAll() {
        isAllChecked = !isAllChecked
        mList.forEachIndexed { i, item ->
            if (item is MsgBoxItem) {
                mList[i] = item.copy(isChecked = false, isCheckMode = isAllChecked)
            }
        }
        _liveData.value = ResultState.Success(data = mList)
    }

    /**
     * Local only: removes checked boxes and, for each, the first DateItem with the same dd-MM-yyyy
     * day, then repositions ads.
     */
    fun removeChecked() {
        val checked = mList.filterIsInstance<MsgBoxItem>().filter { it.isChecked }
        checked.forEach { item ->
            val date = convertTimeStamp(item.lastMsgDate, "dd-MM-yyyy")
            mList.removeAt(mList.indexOf(item))

            // 해당 날짜 구분선 제거
            val dateItem = mList.filterIsInstance<DateItem>().firstOrNull {
                convertTimeStamp(it.date, "dd-MM-yyyy") == date
            }
            dateItem?.let { mList.removeAt(mList.indexOf(it)) }
        }
        refreshList()
        _liveData.value = ResultState.Success(data = mList)
    }

    /**
     * Sends the partner numbers of the checked boxes under ptrMemNo; it does not remove them from
     * mList.
     */
    fun deleteChecked() {
        val checked = mList.filterIsInstance<MsgBoxItem>().filter { it.isChecked }
        val memNos = checked.map { it.memNo }
        val msg = JSONObject()
        msg.put("memNo", AppConfig.userInfo.memNo)
        msg.put("ptrMemNo", memNos)
        val requestBody = msg.toJsonRequestBody()

        val flow = deleteMsgListUseCase.execute(requestBody)
            .handleStatesWithDefaults(
                onLoading = {
                    _deleteState.value = ResultState.Loading
                },
                onSuccess = {
                    _deleteState.value = ResultState.Success(data = it)
                },
                onError = {
                    _deleteState.value = ResultState.Error(it) // 에러 상태 방출
                },
                onErrorWithData = {
                    _deleteState.value = ResultState.ErrorWithData(it.first, it.second)
                },
                onFinish = {
                    _deleteState.value = ResultState.Finish // 완료 상태 방출
                }
            )
        flow.launchIn(viewModelScope) // 뷰모델의 생명주기에 맞춰 실행
    }

    /**
     * Page size is fixed at 10; the result goes to actionFlow.
     */
    fun loadPage(pageNo: Int) {
        val msg = JSONObject()
        msg.put("pageNo", pageNo)
        msg.put("pagePerCnt", 10)
        val requestBody = msg.toJsonRequestBody()

        getUpListUseCase.loadUpList(requestBody)
            .handleStatesWithDefaults(
                onLoading = { _actionState.value = ResultState.Loading },
                onSuccess = {
                    _actionState.value = ResultState.Success(it)
                },
                onError = {
                    _actionState.value = ResultState.Error(it)
                },
                onErrorWithData = {
                    _actionState.value = ResultState.ErrorWithData(it.first, it.second)
                },
                onFinish = {
                    _actionState.value = ResultState.Finish
                }
            )
            .launchIn(viewModelScope)
    }

    /**
     * Collected only in viewModelScope; nothing from it is stored here.
     */
    fun observeUpList() {
        readUpListUseCase.observeUpList()
            .launchIn(viewModelScope) // 뷰모델의 생명주기에 맞춰 실행
    }

    /**
     * The callback gets the server code on success or "0" on error; loading and finish use the
     * defaults.
     */
    fun requestStatus(ptrMemNo: String, callback: (PtrStatusData) -> Unit) {
        val msg = JSONObject()
        msg.put("memNo", AppConfig.userInfo.memNo)
        msg.put("ptrMemNo", ptrMemNo)
        val requestBody = msg.toJsonRequestBody()

        getPtrMemStatusUseCase(requestBody)
            .handleStatesWithDefaults(
                onSuccess = {
                    callback(PtrStatusData(code = it.code))
                },
                onError = {
                    callback(PtrStatusData(code = "0"))
                }
            )
            .launchIn(viewModelScope)
    }

    /**
     * Matches on both partner and message number, so an edit to any message but the last shown one
     * changes nothing.
     */
    fun updateMessage(memNo: Int, lastMsgNo: Int, message: String) {
        val msg = mList.filterIsInstance<MsgBoxItem>().firstOrNull { it.memNo == memNo && it.lastMsgNo == lastMsgNo }
        if (msg != null) {
            val index = mList.indexOf(msg)
            mList[index] = msg.copy(lastMsg = message)
            _liveData.value = ResultState.Success(data = mList)
        }
    }

    fun clearUnread(memNo: Int) {
        val index = mList.indexOfFirst { it is MsgBoxItem && it.memNo == memNo }
        if (index >= 0) {
            val item = mList[index] as MsgBoxItem
            mList[index] = item.copy(noReadTotCnt = 0)
            _liveData.value = ResultState.Success(data = mList)
        }
    }

    /**
     * A message from an unknown partner creates a box at the top, while a known partner's box is
     * moved to the top with updated text and counters.
     */
    fun onNewMessage(data: NewMsgSessionData) {
        val index = mList.indexOfFirst { it is MsgBoxItem && it.memNo == data.ptrMemNo }
        if (index < 0) {
            // Positional arguments, so their order must follow MsgBoxItem's declaration; a
            // positive plusSendCnt means the user sent it, so the unread count starts at 0 rather
            // than 1.
            val item = MsgBoxItem(
                false,
                data.ptrMemNo,
                data.memNick,
                data.memSex,
                data.country,
                data.countryCode,
                data.location,
                data.rprsnPhoto,
                data.msgType,
                data.msgCont,
                data.msgNo,
                data.lastMsgType,
                data.insDate,
                if (data.plusSendCnt > 0) 0 else 1,
                data.ptrPhotoCnt,
                data.ptrVideoCnt,
                (data.sendCnt ?: 0) + data.plusSendCnt,
                (data.rcvCnt ?: 0) + 1,
                "n",
                "n",
                "n",
                "n",
                0,
                data.timezone
            )
            mList.add(0, item)
        } else {
            if (index >= mList.size) {
                return
            }
            val existItem = mList[index] as MsgBoxItem
            mList.removeAt(index)

            //이전아이템 날짜 계산
            val oldDate = existItem.convertedData()

            //이전 아이템삭제후 구분분리
            val sizeOldDate = mList
                .count { it is MsgBoxItem && it.convertedData() == oldDate }
            // When the moved box was the last one on its old day, that day's divider is removed
            // too.
            if (sizeOldDate == 0) {
                val dateIndex = mList.indexOfFirst { it is DateItem && it.convertedData() == oldDate }
                if (dateIndex >= 0) {
                    mList.removeAt(dateIndex)
                }
            }

            //메세지카운터 보정
            val plusCnt = data.plusSendCnt > 0
            // Server counts win when present: sendCnt null, mySendMsgCnt 4 and plusSendCnt 1 give
            // 5; rcvCnt 7 gives 8, and null keeps the old receive count.
            val mySend = (data.sendCnt ?: (existItem.mySendMsgCnt)) + data.plusSendCnt
            val myReceive = (data.rcvCnt?.toInt()?.plus(1)) ?: existItem.myRcvMsgCnt

            //새로운아이템 삽입
            val item = existItem.copy(
                lastMsg = data.msgCont,
                lastMsgNo = data.msgNo,
                lastMsgType = data.lastMsgType,
                lastMsgDate = data.insDate,
                noReadTotCnt = if (plusCnt) 0 else existItem.noReadTotCnt + 1,
                mySendMsgCnt = mySend,
                myRcvMsgCnt = myReceive
            )
            mList.add(0, item)
        }
        // Ads are placed again because moving a box changes which boxes sit at the ad positions.
        refreshList()
        _liveData.value = ResultState.Success(data = mList)
    }

    /** A main-socket message: a new message ("glNewMessage") loads the box again from its first page. */
    fun handleSocketMessage(message: JSONObject) {
        if (message.optString("command") == "glNewMessage") {
            // Must come before loadMsgBox so the reload clears the list instead of appending.
            changeCurrentPage(1)
            loadMsgBox()
        }
    }

    fun changeCurrentPage(pageSelected: Int) {
        currentPage = pageSelected
    }

    /**
     * Acts only in check mode; each box's check becomes the opposite of the argument, so true
     * unchecks all.
     */
    fun setAllCheckedRead(isChecked: Boolean) {
        if (isAllChecked) {
            val items = mList.filterIsInstance<MsgBoxItem>()
            items.forEach { item ->
                val index = mList.indexOf(item)
                mList[index] = item.copy(isChecked = !isChecked)
            }
            _liveData.value = ResultState.Success(data = mList)
        }
    }

    // 2080ms 마다 새로고침 신호 방출
    fun startPolling() {
        // Each call makes a new job; emit suspends until current subscribers take the tick, so the
        // gap can exceed the delay.
        pollingJob = viewModelScope.launch {
            while (true) {
                _refreshFlow.emit(Unit)
                delay(2080L)
            }
        }
    }

    fun stopPolling() {
        // Cancellation ends the loop at its next suspension in emit or delay.
        pollingJob?.cancel()
    }

    fun energyCheckCall(pageSlct: Int, callback: (isEmpty: Boolean) -> Unit) {
        val msg = JSONObject()
        msg.put("pageSlct", pageSlct)
        val requestBody = msg.toJsonRequestBody()
        collectFlow(energyCheckUseCase(requestBody)) {
            // A result of "-1" means no energy is left, so the callback receives true.
            callback(it.result == "-1")
        }
    }

    fun energyUseCall(pageSlct: Int, callback: (isUse: Boolean) -> Unit) {
        val msg = JSONObject()
        msg.put("pageSlct", pageSlct)
        val requestBody = msg.toJsonRequestBody()
        collectFlow(energyUseUseCase(requestBody)) {
            // Any result other than "-1" counts as energy used.
            callback(it.result != "-1")
        }
    }

}
