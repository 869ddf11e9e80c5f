/*
 * Wraps member numbers in a Serializable class so the list travels as one intent extra.
 */
package navigation

import java.io.Serializable

/**
 * Arguments of the profile screens: [MemNoList] is the "ptrMemNoList"
 * extra, the member numbers a profile screen pages through (a deep link or a shared profile opens
 * a list of one).
 */
object ProfileArgs {
    data class MemNoList(val memNoList: List<Int>) : Serializable
}
