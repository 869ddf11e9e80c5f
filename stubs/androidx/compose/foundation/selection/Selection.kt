// Stand-in for Compose foundation's selection modifiers: clicks on the view select or toggle.
package androidx.compose.foundation.selection

import androidx.compose.foundation.Indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ClickElement
import androidx.compose.ui.semantics.Role

fun Modifier.selectable(selected: Boolean, enabled: Boolean = true, role: Role? = null, onClick: () -> Unit): Modifier =
    this then ClickElement(enabled, onClick)

fun Modifier.selectable(
    selected: Boolean,
    interactionSource: MutableInteractionSource?,
    indication: Indication?,
    enabled: Boolean = true,
    role: Role? = null,
    onClick: () -> Unit
): Modifier = this then ClickElement(enabled, onClick)

/**
 * Returns the modifier unchanged, while Compose adds group semantics for accessibility.
 */
fun Modifier.selectableGroup(): Modifier = this
