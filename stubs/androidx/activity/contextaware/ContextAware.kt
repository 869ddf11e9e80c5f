// Stand-in for androidx.activity.contextaware (androidx.activity:activity): listeners told once the activity has its context.
package androidx.activity.contextaware

import android.content.Context

fun interface OnContextAvailableListener {
    fun onContextAvailable(context: Context)
}

/**
 * The library's interface also has peekAvailableContext.
 */
interface ContextAware {
    fun addOnContextAvailableListener(listener: OnContextAvailableListener)
    fun removeOnContextAvailableListener(listener: OnContextAvailableListener)
}
