/*
 * Shared constant code tables and a replaceable extras map, all held in one global object.
 */
package app.config

object ErrorCodes {
    var extras: Map<String, Any> = emptyMap()
    val codes = listOf(4, 5, 6, 11, 9, 10)
    /**
     * The first four entries of codes, in the same order, without 9 and 10.
     */
    val shortCodes = listOf(4, 5, 6, 11)

    val primaryCodes = intArrayOf(-101, -102, -103)
    private val secondaryCodes = intArrayOf(-111, -112, -113)
    val tertiaryCodes = intArrayOf(-121, -122, -123)
    val quaternaryCodes = intArrayOf(-131, -132, -133)
}
