package com.zaldebex.global.common_util.extension

import android.view.View
import app.util2.clicksThrottled
import kotlinx.coroutines.flow.Flow

/**
 * Every click on this view, as a flow; callers throttle it themselves (throttleEmissions).
 */
fun View.clicks(): Flow<View> = clicksThrottled(0L)
