/*
 * onViewReady attaches the adapter, starts collecting the list and filter flows on the lifecycle
 * scope, and then asks for the first page. Each list success appends rows. A filter success resets
 * pageNo to 1, clears the adapter and reloads. Closing the filter dialog with saveFilter set
 * triggers applyFilter, which in turn leads to that reload.
 */
package lorritro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.banner.showDialogForResult
import app.core.events.ScreenAction
import app.databinding.FragmentNewMemberBinding
import app.history.adapter.NewMemberAdapter
import app.history.filter.MemberFilterDialog
import com.zaldebex.global.common_model.history.NewMemberItemData
import com.zaldebex.global.common_util.extension.handleStatesWithDefaults
import com.zaldebex.global.feature_history.viewmodel.NewMemberViewModel
import kotlinx.coroutines.flow.launchIn

/**
 * HistoryActivity's new-member tab ("gotoNewMember"): the members who
 * joined lately, paged from NewMemberViewModel into NewMemberAdapter; a row opens the member's
 * profile, and the filter button opens MemberFilterDialog, whose saved ranges reload the list. Its Hilt base injects it and gives its view model from the app's graph.
 */
class NewMemberFragment : Hilt_NewMemberFragment<FragmentNewMemberBinding>() {
    val viewModel: NewMemberViewModel by viewModels()

    /**
     * Lazy so that requireContext() and onCommand, which is declared below, are read at first use
     * in onViewReady; if built at construction, requireContext() would throw and onCommand would
     * not be set yet.
     */
    private val adapter by lazy { NewMemberAdapter(getLifecycleOwner().lifecycleScope, requireContext(), onCommand) }

    /**
     * Only the openProfile command acts; a missing ptrMemNo is passed on as an empty string.
     */
    private val onCommand: (Bundle) -> Unit = { data ->
        if (data.getString("cmd") == "openProfile") {
            requireHost().startActivityEvent(ScreenAction.ProfileSwipe(data.getString("ptrMemNo", "")))
        }
    }

    override fun createFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentNewMemberBinding =
        FragmentNewMemberBinding.inflate(inflater, container, false)

    override fun shouldHandleBack(): Boolean = true

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        // Each page is appended, keyed by the last member's join date.
        viewModel.listFlow.handleStatesWithDefaults(onSuccess = { (_, items) ->
            adapter.appendItems(items.filterIsInstance<NewMemberItemData>())
        }).launchIn(getLifecycleOwner().lifecycleScope)
        // The order matters: pageNo is reset and the rows are cleared before loadPage, so the
        // reload starts at page 1 with no old rows left over.
        viewModel.filterFlow.handleStatesWithDefaults(onSuccess = {
            viewModel.pageNo = 1
            adapter.replaceItems(emptyList())
            viewModel.loadPage()
        }).launchIn(getLifecycleOwner().lifecycleScope)
        binding.btnFilter.setFirstClickEvent {
            // Only a Bundle result with saveFilter true applies the filter; a cancel or any other
            // result leaves the list as it is.
            showDialogForResult(MemberFilterDialog(), dismissListener = { result ->
                if ((result as? Bundle)?.getBoolean("saveFilter") == true) viewModel.applyFilter()
            })
        }
        // The first page is requested last, after both collectors are launched.
        viewModel.loadPage()
    }
}
