package login.usecase

/** The stored login state as LoginStatusFlowHolder hands it on: ErrorEvent for true, Other for false. */
sealed interface ApiEvents {
    data object ErrorEvent : ApiEvents
    data object Other : ApiEvents
}
