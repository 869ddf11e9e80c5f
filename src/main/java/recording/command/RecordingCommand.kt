/*
 * A closed set of recording commands; only start and finish carry a path, and finish's path may be
 * null.
 */
package recording.command

sealed class RecordingCommand {
    object Cancel : RecordingCommand()
    data class StartRecording(val path: String) : RecordingCommand()
    data class Finish(val path: String?) : RecordingCommand()
    object Resume : RecordingCommand()
    object Pause : RecordingCommand()
}
