/*
 * Inserts a comma after every third digit counted from the right, so 1234567 becomes "1,234,567".
 */
package app.core.context

object ThousandsFormatter {
    fun format(value: Int): String {
        val strValue = value.toString()
        val len = strValue.length

        return buildString {
            for (i in len - 1 downTo 0) {
                append(strValue[i])
                // Digits are appended in reverse and the whole result is reversed at the end.
                if ((len - i) % 3 == 0 && i != 0) {
                    append(",")
                }
            }
        }.reversed()
    }
}
