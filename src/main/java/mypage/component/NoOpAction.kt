/*
 * Shared no-argument callback that does nothing, used as a default handler.
 */
package mypage.component

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
