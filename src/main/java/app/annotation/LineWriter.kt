/*
 * Writes a string plus a trailing newline to a stream as UTF-8 bytes, without flushing or closing
 * it.
 */
package app.annotation

import java.io.OutputStream

object LineWriter {

    fun writeLine(out: OutputStream, line: String) {
        writeEncoded(out, line)
    }

    private fun writeEncoded(
        out: OutputStream,
        line: String,
    ) {
        out.write("${line}\n".toByteArray(Charsets.UTF_8))
    }
}
