package app.lorritro

/**
 * Defaults describe the screen before any load: idle, zero count, empty list, not refreshing.
 */
data class LorriTroScreenState(
    val status: LorriTroStatus = LorriTroStatus.Idle,
    val cnt: Int = 0,
    val list: List<Any> = emptyList(),
    val isRefresh: Boolean = false,
)
