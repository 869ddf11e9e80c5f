/*
 * Maps a list index to a key by passing the index and its item to keyFunction.
 */
package app.messagebox

import functions.ComposableFunction2
import kotlin.jvm.internal.Lambda

class IndexedItemKey constructor(private val keyFunction: ComposableFunction2, private val items: List<Any?>) :
    Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(i: Int) = keyFunction.invoke(i, items[i])
}
