package app.di

/**
 * The defaults give the starting state: status Absent and an empty amber list.
 */
data class AmberBillingState(
	val status: ChatMessageComponents = ChatMessageComponents.Absent,
	val amberList: List<Any> = listOf(),
)
