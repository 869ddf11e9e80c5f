/*
 * Holds an object and three functions as an h_2; the last defaults to null.
 */
package ch

class i_2(
    private val a: Any,
    private val b: (Any, l_2<*>, Any?) -> Unit,
    private val c: (Any, Any?, Any?) -> Any?,
    private val d: ((l_2<*>, Any?, Any?) -> Any?)? = null,
) : h_2
