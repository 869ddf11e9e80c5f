/*
 * Immutable admin state; Absent status and empty list by default.
 */
package app.di

data class AdminState(
	val status: AdminStatus = AdminStatus.Absent,
	val list: List<Any> = listOf(),
	val listType: String = "a"
)
