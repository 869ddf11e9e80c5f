/*
 * Holds two Boolean flags in Compose mutable state, so composables reading them through the
 * getters recompose whenever a setter changes a value.
 */
package header

import androidx.compose.runtime.mutableStateOf

class FlagHolder(firstDefault: Boolean, secondDefault: Boolean) {
    private val firstFlag = mutableStateOf(firstDefault)
    private val secondFlag = mutableStateOf(secondDefault)

    fun setFirstFlag(value: Boolean) {
        firstFlag.value = value
    }

    fun setSecondFlag(value: Boolean) {
        secondFlag.value = value
    }

    fun getFirstFlag(): Boolean = firstFlag.value
    fun getSecondFlag(): Boolean = secondFlag.value
}
