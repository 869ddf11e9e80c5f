// Stand-in for androidx.lifecycle.SavedStateHandle (lifecycle-viewmodel-savedstate): the key-value state a view model starts from.
package androidx.lifecycle

import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SavedStateHandle(initialState: Map<String, Any?> = emptyMap()) {
    private val values = LinkedHashMap<String, Any?>(initialState)
    private val flows = HashMap<String, MutableStateFlow<Any?>>()

    operator fun contains(key: String): Boolean = values.containsKey(key)

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String): T? = values[key] as T?

    operator fun <T> set(key: String, value: T?) {
        // Any value is stored here; the library throws IllegalArgumentException for a type a
        // Bundle cannot hold.
        values[key] = value
        flows[key]?.value = value
    }

    fun keys(): Set<String> = values.keys

    @Suppress("UNCHECKED_CAST")
    fun <T> getStateFlow(key: String, initialValue: T): StateFlow<T> {
        if (!values.containsKey(key)) values[key] = initialValue
        return (flows.getOrPut(key) { MutableStateFlow(values[key]) } as MutableStateFlow<T>).asStateFlow()
    }

    fun <T> remove(key: String): T? {
        flows.remove(key)
        @Suppress("UNCHECKED_CAST")
        return values.remove(key) as T?
    }

    companion object {
        @JvmStatic
        fun createHandle(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            val map = LinkedHashMap<String, Any?>()
            for (bundle in listOfNotNull(defaultState, restoredState)) for (key in bundle.keySet()) {
                @Suppress("DEPRECATION")
                map[key] = bundle.get(key)
            }
            return SavedStateHandle(map)
        }
    }
}
