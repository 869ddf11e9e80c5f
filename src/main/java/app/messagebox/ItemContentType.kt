package app.messagebox

import kotlin.jvm.internal.Lambda

class ItemContentType constructor(private val items: List<Any?>) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The item is read, but no content type is used
        items[index]
        return null
    }

}
