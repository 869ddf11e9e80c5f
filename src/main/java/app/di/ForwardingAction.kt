/*
 * Wraps an action in a new lambda that just invokes it.
 */
package app.di

fun createForwardingAction(action: () -> Unit): () -> Unit =
    {
        action.invoke()
    }
