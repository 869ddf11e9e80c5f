/*
 * requireContext throws IllegalStateException if the fragment isn't attached, so call this from
 * onCreateView or later.
 */
package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

/** The view a fragment returns from onCreateView: a ComposeView in the fragment's context showing [content]. */
fun createComposeView(fragment: Fragment, content: @Composable () -> Unit): ComposeView =
    ComposeView(fragment.requireContext()).apply { setContent(content) }

/**
 * The JvmName keeps this extension from clashing on the JVM with the two-argument function above,
 * since both compile to static methods taking a Fragment and a lambda.
 */
@JvmName("createComposeViewOf")
fun Fragment.createComposeView(content: @Composable () -> Unit): ComposeView = createComposeView(this, content)
