/*
 * Waits for a command on the channel and runs it with FFmpeg while holding the mutex, serialising
 * runs.
 */
package upload

import com.arthenica.mobileffmpeg.FFmpeg
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FfmpegExecutor(private val mutex: Mutex) {
    suspend fun executeLocked(channel: Channel<String>) = mutex.withLock { FFmpeg.execute(channel.receive()) }
}
