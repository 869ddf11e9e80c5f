package com.zaldebex.global.common_util.extension

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * 마지막으로 값이 전달된 시간(lastTime)을 추적하며,
 * 지정된 간격(intervalMs) 이내의 연속된 값은 무시하고,
 * 일정 시간이 경과한 값만 downstream으로 전달하는 컬렉터입니다.
 *
 * 자주 발생하는 UI 이벤트를 제한할 때 유용합니다.
 *
 * @param lastTime 마지막으로 값을 전달한 시각을 추적하는 참조형 long 값
 * @param intervalMs 최소 허용 전달 간격 (밀리초)
 * @param downstream 실질적으로 값을 전달받는 FlowCollector
 */
internal class ThrottleCollector<T>(
    private val lastTime: Ref.LongRef,
    private val intervalMs: Long,
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Wall-clock time is used, so a system clock change can lengthen or cut the gap.
        val now = System.currentTimeMillis()

        // 마지막 값으로부터 설정한 시간 간격이 지난 경우에만 전달
        if (now - lastTime.element > intervalMs) {
            lastTime.element = now
            downstream.emit(value)
        }
    }
}
