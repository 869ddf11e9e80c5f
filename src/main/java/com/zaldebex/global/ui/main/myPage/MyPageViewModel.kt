/*
 * Turns two use-case flows into state flows for the my-page screen: one holds the page data, the
 * other holds item info fetched with a JSON request body. Each load replaces its whole state
 * object on every emission or error rather than editing fields. The two loads are independent and
 * may be called in any order.
 */
package com.zaldebex.global.ui.main.myPage

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.amber.ItemInfoFetcher
import app.base2.BaseViewModel
import app.mypage.ItemInfoState
import app.mypage.ItemInfoStatus
import app.mypage.MyPageScreenState
import app.mypage.MyPageStatus
import app.request.MyPageDataUseCase
import com.zaldebex.global.common_model.mypage.MyPageResponseData
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class MyPageViewModel(
    app: Application,
    private val getMyPageUseCase: MyPageDataUseCase,
    private val getItemInfoUseCase: ItemInfoFetcher
) : BaseViewModel(app) {

    /**
     * Starts at the default MyPageScreenState, and loadMyPage puts it back to that default each
     * time collection starts.
     */
    private val myPageMutableState = MutableStateFlow(MyPageScreenState())
    val myPageState = myPageMutableState.asStateFlow()
    private val itemInfoMutableState = MutableStateFlow(ItemInfoState())
    private val itemInfoState = itemInfoMutableState.asStateFlow()

    fun loadSearchItems(){
        viewModelScope.launch {
            // The body is a JSON object whose searchItems key holds a two-element array, turned
            // into a request body by the shared extension.
            val body = JSONObject()
                .put("searchItems", JSONArray(listOf("a", "s"))).toJsonRequestBody()

            // catch sits before collect, so it handles only failures from the fetch flow,
            // replacing the state with a Fail that carries the exception and drops any earlier
            // data.
            getItemInfoUseCase.getItemInfo(body)
                .catch { e ->
                    itemInfoMutableState.value = ItemInfoState(status = ItemInfoStatus.Fail(e))
                }
                .collect { response ->
                    itemInfoMutableState.value = ItemInfoState(
                        status = ItemInfoStatus.Success,
                        data = response.result
                    )
                }
        }
    }

    /**
     * onStart clears any earlier Success or Fail, so a reload shows the default state until the
     * first response or error arrives.
     */
    fun loadMyPage(){
        getMyPageUseCase.getMyPageData()
            .onStart { myPageMutableState.value = MyPageScreenState() }
            .catch { e -> myPageMutableState.value = MyPageScreenState(status = MyPageStatus.Fail(e)) }
            .collectInViewModel { response: MyPageResponseData ->
                myPageMutableState.value = MyPageScreenState(status = MyPageStatus.Success, data = response.result)
            }
    }
}
