/*
 * The intent is nullable, so a host must accept null.
 */
package app.styles

import android.content.Intent

/** The record screen's host: it hands RecordFragment's result to its caller and closes. */
interface RecordResultHost {
    fun setResultAndFinish(intent: Intent?)
}
