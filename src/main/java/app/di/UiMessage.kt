package app.di

/** AdminState's status: Absent until the admin list gives one. */
sealed interface UiMessage {
    data object Absent : UiMessage
}
