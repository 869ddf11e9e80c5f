/*
 * A sealed status type; Absent is its one shown case, a stateless singleton.
 */
package app.di

/** AdminState's status: Absent until the admin list gives one. */
sealed interface AdminStatus {
    data object Absent : AdminStatus
}
