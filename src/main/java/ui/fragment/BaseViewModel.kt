/*
 * Base view model that is itself a CoroutineScope on the main dispatcher. Its supervisor job is a
 * child of viewModelScope's job, so one failing child leaves its siblings running, and cancelling
 * viewModelScope cancels it too. ioContext and defaultContext are separate supervisor contexts
 * with no parent, created lazily. onCleared cancels all three.
 */
package ui.fragment

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class BaseViewModel(
    application: Application
) : AndroidViewModel(application), CoroutineScope {
    open val ioContext by lazy {
        Dispatchers.IO + SupervisorJob(null)
    }

    open val defaultContext by lazy {
        Dispatchers.Default + SupervisorJob(null)
    }
    open val viewModelJob: Job = SupervisorJob(viewModelScope.coroutineContext[Job])

    open val appContext: Context
        get() = getApplication<Application>().applicationContext

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + viewModelJob

    override fun onCleared() {
        ioContext.cancel()
        defaultContext.cancel()
        viewModelJob.cancel()
        super.onCleared()
    }
}
