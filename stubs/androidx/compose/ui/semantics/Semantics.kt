// Stand-in for Compose UI's semantics: properties are kept in a map and not read by this stand-in.
package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier

class SemanticsPropertyKey<T>(val name: String, val mergePolicy: (T?, T) -> T? = { parent, _ -> parent })

class SemanticsPropertyReceiver {
    private val values = mutableMapOf<SemanticsPropertyKey<*>, Any?>()
    operator fun <T> set(key: SemanticsPropertyKey<T>, value: T) {
        values[key] = value
    }
}

/**
 * Returns the receiver and never runs properties, so nothing reaches accessibility or tests,
 * unlike Compose.
 */
fun Modifier.semantics(mergeDescendants: Boolean = false, properties: SemanticsPropertyReceiver.() -> Unit): Modifier = this

enum class Role { Button, Checkbox, Switch, RadioButton, Tab, Image, DropdownList }
