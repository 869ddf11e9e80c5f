/*
 * Maps an index to mapper applied to items at that index.
 */
package app.messagechat

private class ListItemMapperAlt(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = mapper(items[index])
}
