/*
 * Returns a new lambda whose only step is calling the given action.
 */
package app.di

fun createForwardingActionAlt(action: () -> Unit): () -> Unit =
    {
        action.invoke()
    }
