package ui.fragment

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ug.z1_2
import util.cancelContext
import util.cancelJob

abstract class BaseViewModel(
    application: Application
) : AndroidViewModel(application), CoroutineScope {
    open val ioContext by lazy {
        Dispatchers.b() + z1_2.b(null)
    }

    open val defaultContext by lazy {
        Dispatchers.a() + z1_2.b(null)
    }
    open val viewModelJob = viewModelScope.launch {
    }

    open val appContext: Context
        get() = getApplication<Application>().applicationContext

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.c() + viewModelJob

    /**
     * Reading the lazy contexts here creates any that were never used, only to cancel them.
     */
    override fun onCleared() {
        cancelContext(ioContext)
        cancelContext(defaultContext)
        cancelJob(viewModelJob)
        super.onCleared()
    }
}
