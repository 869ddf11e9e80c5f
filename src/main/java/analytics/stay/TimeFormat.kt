/*
 * Formats a second count as zero-padded minutes and seconds, for example 125 gives 02:05.
 */
package analytics.stay

fun formatDuration(seconds: Number): String {
    val s = seconds.toInt()
    val hours = s / 3600
    val minutes = (s % 3600) / 60
    val remainingSeconds = s % 60
    return String.format("%02d:%02d", minutes, remainingSeconds)
}
