/*
 * Callback object that accepts a string key, ignores it and returns Unit.
 */
package mypage.component

internal object NoOpStringHandler : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
