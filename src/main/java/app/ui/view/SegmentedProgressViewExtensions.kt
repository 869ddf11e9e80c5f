package app.ui.view

/**
 * Extension function to set the blink state of a SegmentedProgressView.
 */
fun com.lib.videocamera.wiget.SegmentedProgressView.setBlinkState(isBlinking: Boolean) {
    setBlink(isBlinking)
}

/**
 * Extension function to update the segments and current progress of a SegmentedProgressView.
 */
fun com.lib.videocamera.wiget.SegmentedProgressView.updateSegments(
    durationMs: Long,
    durations: List<Long>,
    progressIndex: Int,
    state: Int
) {
    // Arguments are passed through unchanged, in the same order update expects.
    update(durationMs, durations, progressIndex, state)
}
