/*
 * Holds observable state for a BaseViewModel: a UI-state flow seeded with a fresh AdminState, a
 * loading flag and a message. Each is kept in a private MutableStateFlow and handed out read-only
 * through asStateFlow, so only this class can emit, while a page counter and a list stay internal.
 */
package com.zaldebex.global.ui.main.home

import android.app.Application
import app.admin.AdminListUseCase
import app.base2.BaseViewModel
import app.di.AdminState
import app.profile3.UpdateTranslatedIntroductionUseCase
import app.profile4.TranslateUseCase
import app.request.RepositoryWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AdminViewModel(
    app: Application,
    private val getAdminListUseCase: AdminListUseCase,
    private val translateIntroductionUseCase: TranslateUseCase,
    private val updateTranslatedIntroductionUseCase: UpdateTranslatedIntroductionUseCase,
    private val deleteIntroductionUseCase: RepositoryWrapper,
) : BaseViewModel(app) {

    private var currentPage = 1
    private var adminList = mutableListOf<Any>()

    private val _uiState = MutableStateFlow(AdminState())
    val uiState: StateFlow<AdminState> = _uiState.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    private val _message = MutableStateFlow("a")
    /**
     * The holder is a non-null String flow, but it is exposed as String? through StateFlow
     * covariance, so collectors must still handle null.
     */
    val message: StateFlow<String?> = _message.asStateFlow()
}
