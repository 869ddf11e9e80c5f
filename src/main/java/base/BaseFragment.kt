/*
 * Inflates the view through createBinding, keeps the binding only between onCreateView and
 * onDestroyView, and calls setupAds once per created view.
 */
package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

/**
 * Fragment base of the ad pages: the subclass makes its binding, which is kept while the view
 * exists, and sets up its ads once the view is created.
 */
abstract class BaseFragment<Binding : ViewDataBinding> : Fragment() {

    private var _binding: Binding? = null

    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView.
     */
    protected val binding: Binding get() = _binding!!

    protected abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): Binding

    /** Whether this page may show its ad, as the page itself answers it. */
    open fun isAdAllowed(): Boolean = true

    protected abstract fun setupAds()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base onViewCreated with the binding already set, so setupAds may use it.
        setupAds()
    }

    override fun onDestroyView() {
        // Cleared before super, so the fragment, which can outlive its view, keeps no hold on the
        // old view tree.
        _binding = null
        super.onDestroyView()
    }
}
