package com.zaldebex.global.feature_message.viewmodel

import android.app.Application
import base.BaseViewModel

/**
 * Holds no state of its own; all behavior comes from BaseViewModel.
 */
class BottomMenuViewModel(
    app: Application
) : BaseViewModel(app) {
}
