// Stand-in for the Agora SDK's video settings (io.agora.rtc2.video): kept, not applied.
package io.agora.rtc2.video

import android.view.View

class VideoCanvas(val view: View?, val renderMode: Int, val mirrorMode: Int, val uid: Int) {
    constructor(view: View?, renderMode: Int, uid: Int) : this(view, renderMode, 0, uid)
}

class CameraCapturerConfiguration(val cameraDirection: CAMERA_DIRECTION, val captureFormat: CaptureFormat) {
    enum class CAMERA_DIRECTION { CAMERA_REAR, CAMERA_FRONT }
    class CaptureFormat(val width: Int, val height: Int, val fps: Int)
}

class VideoEncoderConfiguration {
    enum class MIRROR_MODE_TYPE(val value: Int) { MIRROR_MODE_AUTO(0), MIRROR_MODE_ENABLED(1), MIRROR_MODE_DISABLED(2) }
    /**
     * Only 24 fps is defined here, while Agora's FRAME_RATE enum also offers other rates such as
     * 15 and 30.
     */
    enum class FRAME_RATE(val value: Int) { FRAME_RATE_FPS_24(24) }
    enum class ORIENTATION_MODE { ORIENTATION_MODE_ADAPTIVE }
    class VideoDimensions(val width: Int, val height: Int)

    var mirrorMode = MIRROR_MODE_TYPE.MIRROR_MODE_AUTO
    var frameRate = FRAME_RATE.FRAME_RATE_FPS_24.value
    var bitrate = STANDARD_BITRATE
    var dimensions = VD_640x360
    var orientationMode = ORIENTATION_MODE.ORIENTATION_MODE_ADAPTIVE

    companion object {
        const val STANDARD_BITRATE = 0
        @JvmField val VD_640x360 = VideoDimensions(640, 360)
    }
}
