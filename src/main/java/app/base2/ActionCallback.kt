/*
 * Wraps an optional no-argument action as a callback that ignores its argument.
 */
package app.base2

class ActionCallback(private val action: (() -> Unit)?) : (Any?) -> Unit {
    override fun invoke(argument : Any?){
        action?.invoke()
    }
}
