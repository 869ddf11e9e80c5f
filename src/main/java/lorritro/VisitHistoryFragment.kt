/*
 * onViewReady builds the adapter from the view model and onCommand, attaches it, collects
 * getListFlow on the lifecycle scope and then requests the first page. Each success pairs a
 * first-page flag with the rows for that page. Opening a closed visitor, or the whole list, sends
 * the user to billing, and an OK result there resets paging and calls observeVisitListOpen.
 */
package lorritro

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.events.ScreenAction
import app.preferences.AppPreferences
import app.databinding.VisitHistoryBinding
import app.history.adapter.VisitHistoryAdapter
import com.zaldebex.global.common_model.history.VisitHistoryItemData
import com.zaldebex.global.common_util.extension.handleStatesWithDefaults
import com.zaldebex.global.feature_history.viewmodel.VisitHistoryViewModel
import kotlinx.coroutines.flow.launchIn

/**
 * HistoryActivity's visit tab ("gotoHistoryVisit"): the members who
 * visited my profile, paged from VisitHistoryViewModel into VisitHistoryAdapter; a row opens the
 * member's profile. Its Hilt base injects it and gives its view model from the app's graph.
 */
class VisitHistoryFragment : Hilt_VisitHistoryFragment<VisitHistoryBinding>() {
    /**
     * lateinit: reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var preferenceUtil: AppPreferences

    val viewModel: VisitHistoryViewModel by viewModels()

    /**
     * Created in onViewReady, because it takes viewLifecycleOwner and requireContext(), which are
     * valid only once the view exists.
     */
    private lateinit var adapter: VisitHistoryAdapter

    /** A visitor's profile opens for an open list; a closed one (and "listOpen") goes to billing, as in LorriTroFragment. */
    private val onCommand: (Bundle) -> Unit = { data ->
        when (data.getString("cmd")) {
            "openProfile" -> if (data.getBoolean("isOpen")) {
                // A missing ptrMemNo is passed on as an empty string.
                requireHost().startActivityEvent(ScreenAction.ProfileSwipe(data.getString("ptrMemNo", "")))
            } else openVisitList()
            "listOpen" -> openVisitList()
        }
    }

    private fun openVisitList() {
        requireHost().showBillingActivity {
            // Any result other than RESULT_OK, such as a cancel, leaves paging and the list
            // untouched.
            if (it.resultCode == Activity.RESULT_OK) {
                viewModel.resetPageNo()
                viewModel.observeVisitListOpen()
            }
        }
    }

    override fun createFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): VisitHistoryBinding =
        VisitHistoryBinding.inflate(inflater, container, false)

    override fun initBinding() {
        // Hands the view model to the layout's data binding, so binding expressions can read it.
        binding.setViewModel(viewModel)
    }

    override fun shouldHandleBack(): Boolean = true

    override fun onViewReady(savedInstanceState: Bundle?) {
        adapter = VisitHistoryAdapter(getLifecycleOwner().lifecycleScope, requireContext(), viewLifecycleOwner, viewModel, onCommand)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // A first page replaces the list; later pages are appended.
        viewModel.getListFlow.handleStatesWithDefaults(onSuccess = { page ->
            @Suppress("UNCHECKED_CAST")
            val typed = page as Pair<Boolean, List<VisitHistoryItemData>>
            val (isFirst, items) = typed
            if (isFirst) adapter.replaceItems(items) else adapter.addItems(items)
        }).launchIn(getLifecycleOwner().lifecycleScope)
        // The first page is requested only after the collector has been launched.
        viewModel.loadHistoryPage()
    }
}
