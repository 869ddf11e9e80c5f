// Stand-in for androidx.lifecycle.SavedStateViewModelFactory (lifecycle-viewmodel-savedstate): builds a view model through its
// (Application, SavedStateHandle), (Application), (SavedStateHandle) or no-argument constructor.
package androidx.lifecycle

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class SavedStateViewModelFactory(private val application: Application?, private val defaultArgs: Bundle?) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
        val app = extras[APPLICATION_KEY] ?: application
        val handle = { extras.createSavedStateHandle(defaultArgs) }
        val cls = modelClass.java
        // Takes the first constructor that fits, in the unspecified order of getConstructors; the
        // library prefers one taking a SavedStateHandle.
        for (ctor in cls.constructors) {
            val types = ctor.parameterTypes
            val args: Array<Any?>? = when {
                types.isEmpty() -> arrayOf()
                types.size == 1 && types[0] == SavedStateHandle::class.java -> arrayOf(handle())
                types.size == 1 && Application::class.java.isAssignableFrom(types[0]) && app != null -> arrayOf(app)
                types.size == 2 && Application::class.java.isAssignableFrom(types[0]) && types[1] == SavedStateHandle::class.java && app != null -> arrayOf(app, handle())
                else -> null
            }
            if (args != null) return cls.cast(ctor.newInstance(*args))
        }
        throw RuntimeException("Cannot create an instance of $cls")
    }

    companion object {
        @JvmField val APPLICATION_KEY = object : CreationExtras.Key<Application> {}
        @JvmField val DEFAULT_ARGS_KEY = object : CreationExtras.Key<Bundle> {}
    }
}

/** A handle seeded from the owner's arguments (an activity's intent extras, a fragment's arguments). */
fun CreationExtras.createSavedStateHandle(fallbackArgs: Bundle? = null): SavedStateHandle =
    SavedStateHandle.createHandle(null, this[SavedStateViewModelFactory.DEFAULT_ARGS_KEY] ?: fallbackArgs)
