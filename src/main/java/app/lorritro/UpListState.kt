package app.lorritro

/**
 * Defaults give an idle, empty list with a zero badge count before anything loads.
 */
data class UpListState(
    val status: UpListStatus = UpListStatus.Idle,
    val badgeCnt: Int = 0,
    val list: List<Any> = emptyList(),
    val isRefresh: Boolean = false,
)
