/*
 * Keeps one list that is edited in place; append re-assigns it to notify observers, and
 * clear(false) empties it silently.
 */
package app.upload

import androidx.lifecycle.MutableLiveData

class ListLiveData : MutableLiveData<MutableList<Any?>>(ArrayList()) {
    fun append(list: List<Any?>) {
        val current = value
        current?.addAll(list)
        value = current
    }

    fun clear(notify: Boolean) {
        val current = value
        current?.clear()
        if (notify) {
            value = current
        }
    }
}
