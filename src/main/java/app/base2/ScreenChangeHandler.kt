/*
 * Maps ScreenAction events to activity work: StateChange and Reload trigger a forced refresh, and
 * anything else is ignored.
 */
package app.base2

import app.core.events.ScreenAction

// 이벤트별 분기 처리
class ScreenChangeHandler(
    private val activity: ComponentActivityBase,
) {
    suspend fun handleEvent(value: Any?) {
        // Because the cast is nullable, null falls to else, but a non-ScreenAction value throws.
        when (value as ScreenAction?) {
            is ScreenAction.StateChange,
            is ScreenAction.Reload,
            -> activity.refresh(
                force = true,
            )
            else -> Unit
        }
    }
}
