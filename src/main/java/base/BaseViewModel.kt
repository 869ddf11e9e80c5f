/*
 * Gives view models a main-dispatcher coroutine scope whose Job is a child of viewModelScope's
 * Job, so its coroutines are cancelled along with viewModelScope. A separate lazily built IO
 * context with a SupervisorJob is cancelled in onCleared.
 */
package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

open class BaseViewModel : ViewModel(), CoroutineScope {
    private var scopeJob: Job = Job(viewModelScope.coroutineContext[Job])

    private val dispatchContextLazy: Lazy<CoroutineContext> = lazy { Dispatchers.IO + SupervisorJob() }

    private fun getDispatchContext(): CoroutineContext = dispatchContextLazy.value

    open fun getScopeJob(): Job  = scopeJob



    override val coroutineContext: CoroutineContext
        get() {
            return Dispatchers.Main + getScopeJob()
        }

    override fun onCleared() {
        // Reading the lazy value here builds the context if nothing built it before.
        val dispatchContext = getDispatchContext()
        if (dispatchContext.isActive)
            dispatchContext.cancel()
        super.onCleared()
    }

}
