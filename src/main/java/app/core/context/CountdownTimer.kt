package app.core.context

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class CountdownTimer(private val initialValue: Long = 0) {

    private val stateFlow: MutableStateFlow<TimerEvent> = MutableStateFlow(TimerEvent.Tick(initialValue))
    val flow : StateFlow<TimerEvent> = stateFlow

    private var paused = false
    private var job: Job? = null
    private val counter: AtomicLong = AtomicLong(0)

    val isRunning: Boolean get() = job?.isActive == true

    fun pause() {
        paused = true
    }

    fun resume() {
        paused = false
    }

    /**
     * 카운트 다운 타이머
     * @param timerScope 어떤 scope에서 돌리는지
     * @param count 카운트 시작 수 (count번 만큼 1씩 감소)
     * @param periodMs 카운트를 뺄 텀 간격 1000 = 1초
     */
    fun start(timerScope: CoroutineScope, count: Int = initialValue.toInt(), periodMs: Long = 1000L) {
        // Any earlier job is cancelled first, so only one loop ever writes to the counter and the
        // flow.
        cancel()

        // One flow element per step, so count = 3 emits Tick 3, then 2, 1, 0, then Finished. A
        // count of 0 or less gives no steps, so Tick(count) is followed at once by Finished.
        job = (count downTo 1).asFlow().onStart {
            counter.set(count.toLong())
            stateFlow.emit(TimerEvent.Tick(counter.get()))
        }.onEach {
            delay(periodMs)
            // A paused period still uses up one of the steps without changing the value, so
            // pausing shortens how far the count gets.
            if (!paused) {
                val valueDecrease = counter.decrementAndGet()
                stateFlow.emit(TimerEvent.Tick(valueDecrease))
            }
        }.onCompletion {
            stateFlow.emit(TimerEvent.Finished)
        }.catch { e ->
            stateFlow.emit(TimerEvent.Failed(e.message ?: "에러 발견"))
        }.launchIn(scope = timerScope)
    }

    /**
     * 카운트 증가 방향의 타이머
     * @param timerScope 어떤 scope에서 돌리는지
     * @param count 카운트 시작 수
     * @param max 카운트를 증가시키는 횟수 (0이면 증가 없이 끝남)
     * @param periodMs 카운트를 더 할 텀 간격 1000 = 1초
     */
    fun startRange(timerScope: CoroutineScope, count: Int = initialValue.toInt(), max: Int = Int.MAX_VALUE, periodMs: Long = 1000L) {
        cancel()

        // The loop runs max times from the start value, so count = 5, max = 3 ends on Tick 8. When
        // max is 0 or less, only the first Tick and Finished are emitted.
        job = (0 until max).asFlow().onStart {
            counter.set(count.toLong())
            stateFlow.emit(TimerEvent.Tick(counter.get()))
        }.onEach {
            delay(periodMs)
            if (!paused) {
                val valueIncrease = counter.incrementAndGet()
                stateFlow.emit(TimerEvent.Tick(valueIncrease))
            }
        }.onCompletion {
            stateFlow.emit(TimerEvent.Finished)
        }.catch { e ->
            stateFlow.emit(TimerEvent.Failed(e.message ?: "에러 발견"))
        }.launchIn(scope = timerScope)
    }

    /**
     * 카운트가 max에 도달할 때까지 증가시키는 타이머
     * @param timerScope 어떤 scope에서 돌리는지
     * @param count 카운트 시작 수
     * @param max 카운트가 이 수 이상이 되면 타이머 끝남
     * @param periodMs 카운트를 더 할 텀 간격 1000 = 1초
     */
    fun startRepeating(timerScope: CoroutineScope, count: Int = initialValue.toInt(), max: Int = Int.MAX_VALUE, periodMs: Long = 1000L) {
        cancel()

        job = timerScope.launch {
            counter.set(count.toLong())
            stateFlow.emit(TimerEvent.Tick(counter.get()))

            // When the start value already reaches max, only one Tick is sent before Finished.
            if (counter.get() < max) {
                while (true) {
                    kotlinx.coroutines.delay(periodMs)
                    // While paused, the loop keeps waiting each period without counting, so it
                    // only ends after it resumes.
                    if (!paused) {
                        val valueIncrease = this@CountdownTimer.counter.incrementAndGet()
                        stateFlow.emit(TimerEvent.Tick(valueIncrease))
                    }

                    if (counter.get() < max) {
                        continue
                    } else {
                        break
                    }
                }
            }
            stateFlow.emit(TimerEvent.Finished)
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
    }
}
