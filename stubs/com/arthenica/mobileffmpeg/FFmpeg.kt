// Stand-in for mobile-ffmpeg (com.arthenica.mobileffmpeg): runs the command with the machine's own
// ffmpeg when there is one on the PATH; without it every command fails (return code 1).
package com.arthenica.mobileffmpeg

import java.util.concurrent.Executors

object Config {
    const val RETURN_CODE_SUCCESS = 0
    const val RETURN_CODE_CANCEL = 255
}

fun interface ExecuteCallback {
    fun apply(executionId: Long, returnCode: Int)
}

object FFmpeg {
    private val executor = Executors.newSingleThreadExecutor()
    @Volatile private var running: Process? = null
    @Volatile private var cancelled = false
    private var nextId = 0L

    /** Splits on spaces outside quotes, as the command strings are written. */
    private fun split(command: String) = Regex("\"([^\"]*)\"|'([^']*)'|(\\S+)").findAll(command)
        .map { m -> m.groupValues.drop(1).first { it.isNotEmpty() } }.toList()

    @JvmStatic
    fun execute(command: String): Int {
        cancelled = false
        return try {
            // The added "-y" makes ffmpeg overwrite an existing output without asking;
            // mobile-ffmpeg runs only the arguments given and sends the output, read and dropped
            // here, to its log callback.
            val p = ProcessBuilder(listOf("ffmpeg", "-y") + split(command)).redirectErrorStream(true).start()
            running = p
            p.inputStream.readBytes()
            val code = p.waitFor()
            if (cancelled) Config.RETURN_CODE_CANCEL else code
        } catch (e: Exception) {
            if (cancelled) Config.RETURN_CODE_CANCEL else 1
        } finally {
            running = null
        }
    }

    @JvmStatic
    fun executeAsync(command: String, callback: ExecuteCallback): Long {
        val id = ++nextId
        executor.execute { callback.apply(id, execute(command)) }
        return id
    }

    @JvmStatic
    fun cancel() {
        cancelled = true
        running?.destroy()
    }
}
