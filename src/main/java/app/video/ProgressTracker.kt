/*
 * Keeps a growing list of clip end times as LiveData, starting empty.
 */
package app.video

import androidx.lifecycle.LiveData

/** The recorded clips' end times (ms) the record screen's progress bar marks. */
class ProgressTracker : LiveData<List<Long>>(emptyList()) {
    fun reportProgress(time: Long) {
        // Appends by building a new list; assigning value must happen on the main thread.
        value = value.orEmpty() + time
    }

    /** Forgets the clips; [notify] tells the observers at once. */
    fun reset(notify: Boolean) {
        if (notify) value = emptyList() else postValue(emptyList())
    }
}
