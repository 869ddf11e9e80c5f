package app.di

/** AmberBillingState's status: Absent until the amber purchase gives one. */
sealed interface ChatMessageComponents {
    data object Absent : ChatMessageComponents
}
