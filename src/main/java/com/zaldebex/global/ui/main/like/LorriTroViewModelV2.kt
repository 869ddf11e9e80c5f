/*
 * Keeps two independent paged lists, the up-list loaded by loadHistory and the like-list loaded by
 * loadUpList, each with its own page counter, has-next flag and pagination state. Each load sends
 * the page number and page size as a JSON body and skips duplicate later-page calls. It then
 * appends or replaces the result in a StateFlow screen state and advances the page only when a
 * full page came back. blockMember checks a member's status; on a failing code it posts an Orbit
 * side effect and removes that member from both lists. resetState returns both pagers to page one
 * and also runs when the view model is cleared.
 */
package com.zaldebex.global.ui.main.like

import android.app.Application
import androidx.compose.runtime.mutableIntStateOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.zaldebex.global.common_util.extension.launchCoroutine
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import app.like.LikeListV2UseCase
import app.like.UpListUseCase
import app.lorritro.LorriTroScreenState
import app.lorritro.LorriTroStatus
import app.lorritro.UpListState
import app.lorritro.UpListStatus
import app.core.context.AppLogger
import org.json.JSONObject
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.viewmodel.container
import like.component.PaginationState
import paging.UpLoadState
import app.profile4.LikeListUseCase
import app.profile4.MemberStatusUseCase
import state.LorriTroState
import state.MemStatus
import app.amber.SubscribeCheckSource

class LorriTroViewModelV2(
    private val application: Application,
    private val getLikeListUseCaseV2: LikeListV2UseCase,
    private val getUpListUseCaseV2: UpListUseCase,
    private val checkMemberStatusUseCase: MemberStatusUseCase,
    private val updBdgUseCase: LikeListUseCase,
    private val subscribeCheckUseCase: SubscribeCheckSource,
    private val defaultDispatcher : CoroutineDispatcher
) : AndroidViewModel(application), ContainerHost<LorriTroState, MemStatus> {
    /**
     * Only side effects (MemStatus) go through this Orbit container, from loadUpList and
     * blockMember; nothing in this class reduces LorriTroState.
     */
    override val container: Container<LorriTroState, MemStatus> = container(
        initialState = LorriTroState()
    )

    /**
     * LorriTro UI State Holder *
     */
    private val _homeState = MutableStateFlow(LorriTroScreenState())
    /**
     * Filled by loadUpList and narrowed by filterStatusList.
     */
    val homeState = _homeState.asStateFlow()


    private val _lorriTroUiState =
        MutableStateFlow(UpListState())
    /**
     * Filled by loadHistory and narrowed by filterStuList.
     */
    val lorriTroUiState = _lorriTroUiState.asStateFlow()

    /**
     * Next page number loadHistory will request; 1 means a first load, and it only grows after a
     * full page arrives.
     */
    private val _page = mutableIntStateOf(1)
    private val _hasNextPage = MutableStateFlow(false)
    val hasNextPage = _hasNextPage.asStateFlow()
    private val _paginationState = MutableStateFlow(PaginationState.IDLE)
    val paginationState = _paginationState.asStateFlow()


    /**
     * Same pager trio as above, owned by loadUpList.
     */
    private val _page2 = mutableIntStateOf(1)
    private val _hasNextPage2 = MutableStateFlow(false)
    val hasNextPage2 = _hasNextPage2.asStateFlow()
    private val _paginationState2 = MutableStateFlow(UpLoadState.IDLE)
    val paginationState2 = _paginationState2.asStateFlow()


    /**
     * Subscribe 상태처리를 위함 *
     */
    private val _subscribeState =
        MutableStateFlow(false)
    /**
     * True only when the subscribe check returns code 1.
     */
    val subscribeState = _subscribeState.asStateFlow()


    init {
        checkSubscribe()
    }

    /**
     * Only the page counters and flags are reset here; the loaded lists inside the screen states
     * stay as they are.
     */
    override fun onCleared() {
        resetState()
        super.onCleared()
    }

    /**
     * isRefresh only chooses replace over append and does not reset _page, so a refresh needs
     * resetState first to request page 1.
     */
    fun loadHistory(pagePerCnt: Int = 30, isRefresh : Boolean = false) {
        val params = JSONObject()
            .put("pageNo", _page.intValue)
            .put("pagePerCnt", pagePerCnt)

        val request = params.toJsonRequestBody()

        // Page 1 always goes ahead, even while a request is running. A later page needs hasNext
        // true and state IDLE: with _page at 3 and state PAGINATING, a second scroll trigger
        // returns without a request.
        when (_page.intValue == 1) {
            true ->  {
                _paginationState.value = PaginationState.LOADING
            }
            else -> {
                if (_hasNextPage.value
                    && _paginationState.value == PaginationState.IDLE
                )
                    _paginationState.value = PaginationState.PAGINATING
                else return
            }
        }

        viewModelScope.launchCoroutine(defaultDispatcher) {
            getUpListUseCaseV2.loadUpList(request)
                .catch { throwable ->
                    _paginationState.value = PaginationState.IDLE
                    // Unlike the non-"1" branch, which copies the previous state, a thrown error
                    // replaces the whole state, so the shown list and badge count are cleared;
                    // _page is not advanced, so a retry asks for the same page.
                    _lorriTroUiState.value = UpListState(
                        status = UpListStatus.Fail(throwable)
                    )
                }.collect {
                    // Any code other than "1" counts as failure; the list is kept and the same
                    // page is requested again on the next call.
                    if (it.code != "1") {
                        _lorriTroUiState.update { prev ->
                            prev.copy(status = UpListStatus.Fail())
                        }
                        _paginationState.value = PaginationState.IDLE
                        return@collect
                    }

                    // 해당 정보를 얻은 후 뱃지 카운트 업데이트 처리
                    if (it.result.badgeCnt > 0) {
                        // The badge update runs only for page 1 with a positive count, and its
                        // collect finishes before the list below is updated.
                        if (_page.intValue == 1) {
                            // This evaluates to the tag "CoroutineScope".
                            val simpleName = CoroutineScope::class.java.simpleName
                            updBdgUseCase("fromUpList")
                                .collect { bdgResult ->
                                    AppLogger.debug(
                                        simpleName,
                                        "updBdgUseCase invoked(BUNDLE_FROM_UP_LIST): $bdgResult"
                                    )
                                }
                        }
                    }

                    // With pagePerCnt 30, a page of 30 items gives true and 12 gives false; if the
                    // last page is exactly full, one more request follows and returns an empty
                    // page.
                    _hasNextPage.value = it.result.data.size == pagePerCnt

                    _lorriTroUiState.update { prev -> prev.copy(
                        status = UpListStatus.Success,
                        badgeCnt = it.result.badgeCnt,
                        list = if (isRefresh) it.result.data else prev.list + it.result.data,
                        isRefresh = isRefresh
                    )
                    }

                    // 페이지 값 증가
                    _paginationState.value = PaginationState.IDLE
                    // PAGINATION_EXHAUST blocks every later-page call, because those calls need
                    // IDLE; only resetState or a page-1 load gets past it.
                    when(_hasNextPage.value) {
                        true  -> _page.intValue += 1
                        else  -> _paginationState.value = PaginationState.PAGINATION_EXHAUST
                    }
                }
        }
    }
    /**
     * Follows the same guard, append and advance steps as loadHistory, but for the like-list
     * pager, with a default page size of 31, inside an Orbit intent.
     */
    fun loadUpList(pagePerCnt: Int = 31, isRefresh : Boolean = false) {
        intent {
            val params = JSONObject()
                .put("pageNo", _page2.intValue)
                .put("pagePerCnt", pagePerCnt)

            val request = params.toJsonRequestBody()

            when(_page2.intValue == 1) {
                true -> _paginationState2.value = UpLoadState.LOADING
                else -> {
                    if (_hasNextPage2.value
                        && _paginationState2.value == UpLoadState.IDLE)
                        _paginationState2.value = UpLoadState.PAGINATING
                    else return@intent
                }
            }

            // The work is launched in viewModelScope, so the intent returns at once, while
            // postSideEffect below still comes from this intent's syntax.
            viewModelScope.launchCoroutine(defaultDispatcher) {
                getLikeListUseCaseV2.observeLikeListV2(request)
                    .catch { throwable ->
                        _paginationState2.value = UpLoadState.IDLE
                        _homeState.value = LorriTroScreenState(
                            status = LorriTroStatus.Fail(throwable)
                        )
                    }
                    .collect {
                        if (it.code != "1") {
                            _homeState.update { prev ->
                                prev.copy(status = LorriTroStatus.Fail()) }
                            _paginationState2.value = UpLoadState.IDLE
                            return@collect
                        }
                        // An empty first page first triggers the badge update, then posts
                        // MemStatus.Idle.
                        if (_page2.intValue == 1 && it.result.data.isEmpty()) {
                            val simpleName = CoroutineScope::class.java.simpleName
                            updBdgUseCase("fromLikeList")
                                .collect { bdgResult ->
                                    AppLogger.debug(
                                        simpleName,
                                        "updBdgUseCase invoked(BUNDLE_FROM_LIKE_LIST): $bdgResult"
                                    )
                                }

                            postSideEffect(MemStatus.Idle)
                        }

                        // With the default 31, a 31-item page gives true and a 30-item page gives
                        // false.
                        _hasNextPage2.value = it.result.data.size == pagePerCnt
                        _homeState.update { prev -> prev.copy(
                            status = LorriTroStatus.Success,
                            count = it.result.cnt,
                            list = if (isRefresh) it.result.data else prev.list + it.result.data,
                            isRefresh = isRefresh
                        ) }

                        // 페이지 값 증가
                        _paginationState2.value = UpLoadState.IDLE
                        when(_hasNextPage2.value) {
                            true  -> _page2.intValue += 1
                            else  -> _paginationState2.value = UpLoadState.PAGINATION_EXHAUST
                        }
                    }
            }
        }
    }



    /**
     * Errors from the status check are only logged; in that case successCallback is not called and
     * neither list changes.
     */
    fun blockMember(memberNo:Int, nickName:String, successCallback: () -> Unit) {
        intent {
            viewModelScope.launchCoroutine(defaultDispatcher) {
                checkMemberStatusUseCase(memberNo)
                    .catch { throwable ->
                        val tag = FlowCollector::class.java.simpleName
                        AppLogger.debug(tag, "checkMemberStatus Error : $throwable")
                    }.collect {
                        // The codes "1" and "-11" alone run successCallback. Any other code posts an Error side
                        // effect with the nickname and removes that member from both lists.
                        if (it.code == "1" || it.code == "-11") {
                            successCallback.invoke()
                        } else {
                            // A non-numeric code is reported as 0.
                            postSideEffect(MemStatus.MemStatusError(it.code.toIntOrNull() ?: 0, nickName))
                            filterStuList(memberNo)
                            filterStatusList(memberNo)
                        }
                    }
            }
        }
    }

    /**
     * Here the code is compared as the number 1, while the list loaders compare the string "1".
     * init calls this once; later calls fetch again and overwrite the flag.
     */
    fun checkSubscribe() {
        viewModelScope.launchCoroutine {
            subscribeCheckUseCase.loadSubscribeCheck()
                .collect {
                    _subscribeState.value = it.code == 1
                }
        }
    }

    /**
     * A following load with isRefresh true replaces the stale list instead of appending to it.
     */
    fun resetState() {
        _page.intValue = 1
        _paginationState.value = PaginationState.IDLE
        _hasNextPage.value = false

        _page2.intValue = 1
        _paginationState2.value = UpLoadState.IDLE
        _hasNextPage2.value = false
    }

    /**
     * Keeps every up-list entry whose member number differs; if no entry matches, the list is
     * unchanged.
     */
    private fun filterStuList(memberNo:Int){
        val newList = _lorriTroUiState.value.list.filter { it.member.memNo != memberNo }
        _lorriTroUiState.update { prev ->
            prev.copy(list = newList)
        }
    }

    /**
     * Same removal as filterStuList, applied to the like-list in homeState.
     */
    private fun filterStatusList(memberNo:Int){
        val newList = _homeState.value.list.filter { it.member.memNo != memberNo }
        _homeState.update { prev ->
            prev.copy(list = newList)
        }
    }
}
