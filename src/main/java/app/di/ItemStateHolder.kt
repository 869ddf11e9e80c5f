package app.di

import com.zaldebex.global.core.model.core_bm_model.AmberInfoModel
import com.zaldebex.global.core.model.core_bm_model.ItemInfoResultModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

object ItemStateHolder {
    private val _itemInfo: MutableStateFlow<ItemInfoResultModel?> = MutableStateFlow(null)
    val itemInfo: StateFlow<ItemInfoResultModel?> = _itemInfo.asStateFlow()

    /**
     * Holds 100 * 100f, i.e. 10000, until the first updateItemInfo call replaces it.
     */
    private val _boostRemainTime: MutableStateFlow<Float> = MutableStateFlow(100 * 100f)
    val boostRemainTime: StateFlow<Float> = _boostRemainTime.asStateFlow()

    val boostRemainTime2 :Float get() = boostRemainTime.value

    fun currentItemInfo() = itemInfo.value
    /**
     * When no item info is loaded the value stays null and the amount is dropped.
     */
    fun addAmber(amount: Int) = _itemInfo.update {
        currentItemInfo()?.let { ItemInfoResultModel(it.subscribeInfo, AmberInfoModel(amberCount = it.amberInfo.amberCount + amount), it.boostInfo) }
    }
    /** Sets the amber count the main screen is told of; dropped, as in addAmber, while no item info is loaded. */
    fun update(count: Int) = _itemInfo.update { it?.copy(amberInfo = AmberInfoModel(amberCount = count)) }
    fun updateItemInfo(itemInfoResultModel: ItemInfoResultModel){
        // Boost time is set before item info, so the boost time is already updated when the new
        // item info is published.
        _boostRemainTime.update { itemInfoResultModel.boostInfo.boostRemainTime }
        _itemInfo.update { itemInfoResultModel }
    }
    // Counts the boost time down by one, or calls endTime once it has run out
   fun tickBoostTime(endTime: () -> Unit) {
       // Once the time reaches zero or below, endTime runs on every later tick, not just once.
       if(boostRemainTime2 > 0) _boostRemainTime.value = _boostRemainTime.value - 1 else endTime()
   }
}
