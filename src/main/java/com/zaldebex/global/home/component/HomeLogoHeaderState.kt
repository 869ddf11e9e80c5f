/*
 * Holds the header's visibility and loading flags in Compose snapshot state, so composables that
 * read isVisible or isLoading recompose when the values change.
 */
package com.zaldebex.global.home.component

import androidx.compose.runtime.mutableStateOf

/**
 * 홈 로고 헤더 상태.
 */
class HomeLogoHeaderState(visible: Boolean) {
    private val _isVisible = mutableStateOf(visible)
    val isVisible: Boolean
        get() = _isVisible.value

    private val _isLoading = mutableStateOf(false)
    val isLoading: Boolean
        get() = _isLoading.value

    fun setVisible(boolean: Boolean) {
        _isVisible.value = boolean
    }
}
