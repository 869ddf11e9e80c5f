/*
 * Two stateless singletons, so callers can match them with is or == without allocating.
 */
package login.usecase

/** The stored login state as LoginStatusFlowHolder hands it on: ErrorEvent for true, Other for false. */
sealed interface LoginStatus {
    data object ErrorEvent : LoginStatus
    data object Other : LoginStatus
}
