/*
 * The five states are singletons, so callers compare them by identity and a when over them can be
 * exhaustive.
 */
package a5

/** The trim range view's touch: which part a drag holds. */
sealed class TouchState {
    object Idle : TouchState()
    object DragLeft : TouchState()
    object DragRight : TouchState()
    object DragCenter : TouchState()
    object Released : TouchState()
}
