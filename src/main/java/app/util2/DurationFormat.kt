/*
 * Splits a duration into minutes and seconds: 125 gives "02 : 05".
 */
package app.util2

fun formatDuration(duration: Long): String {
    val (min, sec) = (duration / 60).toInt() to (duration % 60).toInt()

    return String.format("%02d", min) + " : " + String.format("%02d", sec)
}
