/*
 * Merges three LiveData sources into one Triple that updates whenever any source changes. The
 * other two slots take their sources' current values, which may be null.
 */
package app.core.context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class TripleLiveData<I1, I2, I3>(first: LiveData<I1>, second: LiveData<I2>, third: LiveData<I3>) : MediatorLiveData<Triple<I1?, I2?, I3?>>() {
    init {
        addSource(first) {
            value = Triple(it, second.value, third.value)
        }
        addSource(second) {
            value = Triple(first.value, it, third.value)
        }
        addSource(third) {
            value = Triple(first.value, second.value, it)
        }
    }
}
