// Stand-in for the device's camera as the record screen drives it (camera.*: a builder over the preview surface, a
// controller that records to a file, its callback and the lens facing). This machine has no camera, so the
// controller films a given scene: the clip file the device sees ([CameraController.scene], which the launcher's
// `camera <file>` step or a test sets); a recording started at a path is that clip written there when it stops
// (onError when the device sees nothing). The preview surface is only held; no frames are drawn.
package camera

import android.app.Activity
import android.opengl.GLSurfaceView
import java.io.File

enum class CameraFacing { FRONT, BACK }

interface CameraCallback {
    fun onConnected()
    fun onRecordingChanged(recording: Boolean)
    fun onError(error: Exception)
    fun onCameraSwitched()
    fun onClosed()
}

class CameraBuilder(private val activity: Activity, private val surface: GLSurfaceView?) {
    private var callback: CameraCallback? = null
    private var facing = CameraFacing.BACK

    fun callback(callback: CameraCallback) = apply { this.callback = callback }
    fun facing(facing: CameraFacing) = apply { this.facing = facing }
    fun build() = CameraController(facing, callback).also { callback?.onConnected() }
}

class CameraController(val facing: CameraFacing, private val callback: CameraCallback?) {
    private var path: String? = null
    var flashOn = false
        private set

    fun startRecording(path: String) {
        this.path = path
        callback?.onRecordingChanged(true)
    }

    /** Ends a recording: the scene the camera saw is written to the recording's path. */
    fun stopRecording() {
        val target = path ?: return
        path = null
        val seen = scene
        if (seen == null || !seen.exists()) callback?.onError(IllegalStateException("the camera saw nothing"))
        else seen.copyTo(File(target), overwrite = true)
        callback?.onRecordingChanged(false)
    }

    /** The device's back lens has a flash, the front one none. */
    fun isFlashAvailable() = facing == CameraFacing.BACK

    fun toggleFlash() {
        flashOn = !flashOn
    }

    /** The toggled flash is on the lens at once. */
    fun applyFlash() {}

    /** The camera is let go: its thread ends (onCameraSwitched), then it is closed. */
    fun release() {
        stopRecording()
        callback?.onCameraSwitched()
        callback?.onClosed()
    }

    companion object {
        /** What the device's camera sees: a clip file it records. */
        @JvmStatic
        var scene: File? = null
    }
}
