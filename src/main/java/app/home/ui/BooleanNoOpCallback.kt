/*
 * Singleton Boolean callback that ignores its argument and does nothing.
 */
package app.home.ui

internal object BooleanNoOpCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean): Unit {}
}
