package app.styles

import android.content.Intent

/** The record screen's host (absent from the first commit): it hands RecordFragment's result to its caller and closes. */
interface UiMessage {
    fun setResultAndFinish(intent: Intent?)
}
