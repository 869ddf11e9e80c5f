/*
 * Holds composable lambdas that emit no UI, so each can stand in as an empty dialog slot.
 */
package dialogfragment

import androidx.compose.runtime.Composable

/**
 * Empty composable placeholders.
 */
internal object DialogDefaults {

    val Title : @Composable () -> Unit = {}
    val DismissIcon: @Composable () -> Unit = {}
    val Footer: @Composable () -> Unit = {}
    val DismissButton: @Composable () -> Unit = {}
    val ConfirmButton: @Composable () -> Unit = {}
}
