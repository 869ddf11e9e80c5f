/*
 * Declares a view model that only passes its Application to BaseViewModel and adds no members.
 */
package com.zaldebex.global.feature_message.viewmodel

import android.app.Application
import app.base2.BaseViewModel

class BottomMenuViewModel(
    app: Application
) : BaseViewModel(app) {
}
