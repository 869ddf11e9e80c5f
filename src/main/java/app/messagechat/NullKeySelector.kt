/*
 * Function object that ignores its argument and always returns null.
 */
package app.messagechat

private object NullKeySelector : (Any?) -> Nothing? {
    override fun invoke(ignored: Any?): Nothing? = null
}
