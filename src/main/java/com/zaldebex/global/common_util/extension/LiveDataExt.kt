/*
 * Hands out a MutableLiveData typed as read-only LiveData.
 */
package com.zaldebex.global.common_util.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** 불변 `LiveData` 뷰를 반환합니다. */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> {
    return this
}
