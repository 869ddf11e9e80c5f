/*
 * Stores an object, a registration function, an optional function and a new ch.c, returning each
 * through d's getters.
 */
package ch

class e(
    private val a: Any,
    private val b: (Any, l_2<*>, Any?) -> Unit,
    private val c: ((l_2<*>, Any?, Any?) -> Any?)? = null,
) : d {
    private val d = ch.c()

    override fun a() = b

    override fun b() = c

    override fun c() = d

    override fun d() = a
}
