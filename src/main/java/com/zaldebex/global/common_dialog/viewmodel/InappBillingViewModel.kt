/*
 * Fetches billing items from the server, enriches them through billingManager.getProductInfo, and
 * exposes the full list, a filtered list and the selected item as LiveData. loadBillingItems and
 * applyFilter both go through selectDefaultAndNotify, which marks a default selection and then
 * passes the enriched list to the matching setter.
 */
package com.zaldebex.global.common_dialog.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.base2.PaymentViewModel
import app.profile3.GetItemInfoUseCase
import com.zaldebex.global.common_model.ItemListResponseData
import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.common_util.extension.asLiveData
import com.zaldebex.global.common_util.extension.toJsonRequestBody
import kotlinx.coroutines.launch
import org.json.JSONObject

class InappBillingViewModel(app: Application, private val getItemInfoUseCase: GetItemInfoUseCase): PaymentViewModel(app) {
    private val itemList = MutableLiveData<List<BillingItemData>>(listOf())
    val itemListData = itemList.asLiveData()

    private val filteredItems = MutableLiveData<List<BillingItemData>>(listOf())
    val filteredItemsData = filteredItems.asLiveData()

    private val selectedItem = MutableLiveData<BillingItemData?>(null)
    val selectedItemData = selectedItem.asLiveData()

    fun setFilteredItems(list: List<BillingItemData>) {  filteredItems.value = list }

    fun setSelectedItem(item: BillingItemData) {  selectedItem.value = item }

    /**
     * If getProductInfo returns an empty list, neither the selection nor the callback is touched,
     * so the previously published list stays.
     */
    private fun selectDefaultAndNotify(list: List<BillingItemData>, function: (list: List<BillingItemData>) -> Unit) {
        viewModelScope.launch {
            // This suspends inside viewModelScope, so it is cancelled if the view model is cleared
            // before product info arrives.
            val result = billingManager.getProductInfo(list)

            result.takeIf { it.isNotEmpty() }?.let { filteredList ->
                // 초기 기본값(첫번째 아이템 선택)
                if (selectedItem.value == null) {
                    // A default is chosen only while nothing is selected. Later calls, including
                    // applyFilter, keep the existing choice.
                    filteredList.first().apply {
                        // This sets the flag on the item object itself, so any list holding that
                        // same object sees it as selected.
                        isSelected = true
                        setSelectedItem(this)
                    }
                }
                function(filteredList)
            }
        }
    }

    fun loadBillingItems() {
        val json = JSONObject().apply {
            put("itemLclss", 11)
        }.toJsonRequestBody()

        getItemInfoUseCase(json).collectInViewModel {
            if (it is ResultState.Success<*>) {
                // Items are sorted by ascending itemCnt. For example, counts 50, 10, 30 become 10,
                // 30, 50. A null result list skips the rest.
                val data = (it.data as ItemListResponseData).result?.sortedBy { item -> item.itemCnt }
                data?.let { filteredList -> selectDefaultAndNotify(filteredList) { result -> setItemList(result) } }
            }
        }
    }

    private fun setItemList(list: List<BillingItemData>) { itemList.value = list }

    /**
     * This updates only filteredItems. itemList keeps what loadBillingItems published.
     */
    fun applyFilter(filterItems: List<BillingItemData>) {
        selectDefaultAndNotify(filterItems) {
            setFilteredItems(it)
        }
    }
}
