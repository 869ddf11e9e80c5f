/*
 * Returns null for any input, including null itself.
 */
package app.messagechat

private object NullKeySelectorAlt : (Any?) -> Nothing? {
    override fun invoke(ignored: Any?): Nothing? = null
}
