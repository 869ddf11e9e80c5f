package com.zaldebex.global.ui.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * 라이프 사이클용 공통 메서드
 */
suspend fun LifecycleOwner.RepeatOnLifecycleCoroutine(state: Lifecycle.State, activity: MainActivity) {
    // Collection is cancelled when the lifecycle drops below state and restarted on return, so the
    // event handler runs only while active.
    repeatOnLifecycle(state) {
        // 이벤트 핸들러용 공통 메서드
        this.CommonEventCollectingCoroutine(activity)
    }
}
