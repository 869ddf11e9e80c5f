package app.di

/** AmberBillingState's status: Absent until the amber purchase gives one, Success once the list is loaded with the store's prices. */
sealed interface ChatMessageComponents {
    data object Absent : ChatMessageComponents
    data object Success : ChatMessageComponents
}
