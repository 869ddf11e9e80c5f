/*
 * Cuts a part out of a video with FFmpeg without re-encoding and reports the result to a listener.
 * The Builder creates instances and requires all four values. The caller must then assign
 * videoCuttingListener before calling cut. cut calls onStart, runs the prebuilt command
 * asynchronously, maps the return code to one listener call, and then deletes the input file.
 */
package app.upload

import com.arthenica.mobileffmpeg.Config.RETURN_CODE_CANCEL
import com.arthenica.mobileffmpeg.Config.RETURN_CODE_SUCCESS
import com.arthenica.mobileffmpeg.FFmpeg
import java.io.File
import kotlin.properties.Delegates

/**
 * minTime goes to -ss as the start offset and maxTime to -t, which FFmpeg reads as a duration, not
 * an end time. Both streams are copied as they are, and +faststart moves the index to the front of
 * the output.
 */
class VideoCutter(minTime: Long, maxTime: Long, private val input: String, private val output: String) {
    
    // ffmpeg command to cut video file
    private val command = "-i $input -ss $minTime -t $maxTime -threads 5 -preset ultrafast " +
            "-acodec copy -vcodec copy -strict experimental " +
            "-movflags " + "+faststart " +  output
    /**
     * Reading it before assignment, as cut does, throws UninitializedPropertyAccessException.
     */
    lateinit var videoCuttingListener: VideoCuttingListener

    interface VideoCuttingListener {
        fun onStart()
        /**
         * cut calls this without an argument for any code other than success or cancel, so
         * progress is null there.
         */
        fun onProgress(progress: Progress? = null)
        fun cancel()
        fun onSuccess(path: String)
    }

    class Builder {
        /**
         * With Delegates.notNull, build throws IllegalStateException if any of the four with calls
         * was skipped.
         */
        private var min: Long by Delegates.notNull()
        private var max: Long by Delegates.notNull()
        private var input: String by Delegates.notNull()
        private var output: String by Delegates.notNull()

        fun withMin(min : Long): Builder {
            this.min = min
            return this
        }

        fun withMax(max: Long): Builder {
            this.max = max
            return this
        }

        fun withInput(input: String): Builder {
            this.input = input
            return this
        }

        fun withOutput(output: String): Builder {
            this.output = output
            return this
        }

        fun build(): VideoCutter {
            return VideoCutter(
                min,
                max,
                input,
                output,

                )
        }

    }




    fun cut() {
        with(videoCuttingListener) {
            onStart()
            // Only the return code is used. The first callback argument is ignored.
            FFmpeg.executeAsync(command) { _, returnCode ->
                when (returnCode) {
                    RETURN_CODE_SUCCESS -> {
                        onSuccess(output)
                    }
                    RETURN_CODE_CANCEL -> {
                        cancel()
                    }
                    else -> {
                        onProgress()
                    }
                }
                // delete temp file
                val split = File(input)
                // The input is removed whatever the return code, also after a failure or cancel.
                if (split.exists()) {
                    split.delete()
                }
            }
        }
    }



}
