// Stand-in for androidx.databinding.ViewDataBindingKtx (androidx.databinding:databinding-ktx): a binding field that follows a
// Flow (collected while the binding's lifecycle owner is STARTED).
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object ViewDataBindingKtx {
    @JvmStatic
    fun updateStateFlowRegistration(viewDataBinding: ViewDataBinding, localFieldId: Int, observable: Flow<*>?): Boolean =
        viewDataBinding.updateSource(localFieldId, observable)

    @JvmStatic
    fun collect(owner: LifecycleOwner, flow: Flow<*>, onChange: Runnable): AutoCloseable {
        val job = owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { onChange.run() } }
        }
        return AutoCloseable { job.cancel() }
    }
}
