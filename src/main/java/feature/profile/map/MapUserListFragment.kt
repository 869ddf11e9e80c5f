/*
 * A full-screen dialog lists map users in a RecyclerView and loads more pages as the user scrolls.
 * Three ProfileViewModel result streams add each page to `users`, and the whole list is then given
 * to the adapter again. When a fling or drag reaches the bottom, `loadNextPage` picks a request
 * type from the zoom level. Tapping an item sends a bundle to `bundleHandler`, which checks the
 * member's status. Depending on the status it returns the member number as the result and
 * dismisses, or shows a snackbar or a dialog. `coordinatesZoomData` must be assigned before the
 * first scroll reaches the end.
 */
package feature.profile.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.base2.BaseDialogFragment
import com.zaldebex.global.common_ui.ScrollLinearLayoutManager
import com.zaldebex.global.common_util.extension.dpToPx
import com.zaldebex.global.common_util.extension.getStringValue
import com.zaldebex.global.common_util.extension.setSpacing
import com.zaldebex.global.feature_profile.ProfileViewModel
import app.databinding3.RecyclerScreenBinding
import app.ui.permission.DialogButton
import app.ui.permission.bodyText
import app.banner.showDialogForResult
import app.dialog2.ConfirmDialogRequest
import app.map3.ClusterMarkerAdapter
import app.ui3.showFragmentSnackbarRes
import app.res.ColorIds
import app.res.IndicatorTheme
import app.res.StringIds

class MapUserListFragment : BaseDialogFragment<RecyclerScreenBinding, String>() {
    lateinit var coordinatesZoomData: Pair<*, Float>
    private val profileViewModel: ProfileViewModel by activityViewModels()
    /**
     * Grows with every page and is never cleared here, so the adapter always gets the full
     * accumulated list.
     */
    val users = mutableListOf<Any>()
    private lateinit var layoutManager: ScrollLinearLayoutManager

    /**
     * Read only once, when the lazy adapter is first built, so later changes do not reach the
     * adapter.
     */
    var selectedIndex: Int = 0

    // Bundle handler
    private val bundleHandler: (Bundle) -> Unit = { bundle ->
        if (bundle.getStringValue("cmd") == "openMarkerProfile") {
            val memNo = bundle.getStringValue("ptrMemNo")
            val memNick = bundle.getStringValue("ptrMemNick")
            // Codes "1" and "-9" return `memNo` and close, and "0" shows a snackbar. "-4" and any
            // other code show an OK-only dialog with `statusDisableConfirmMsg` formatted with the
            // nickname.
            profileViewModel.checkPtrStatus(memNo) { status ->
                when (status.code) {
                    "0" -> showFragmentSnackbarRes(StringIds.memberUnavailable)

                    // Hand the member number back to the caller and close
                    "1" -> { setResult(memNo); dismiss() }

                    "-4" -> {
                        val disableMsg = getString(status.statusDisableConfirmMsg, memNick)
                        showDialogForResult(ConfirmDialogRequest().apply {
                            setBody(bodyText(disableMsg))
                            setOptions(DialogButton(false, StringIds.ok))
                        })
                    }

                    "-9" -> {
                        setResult(memNo)
                        dismiss()
                    }

                    else -> {
                        val disableMsg = getString(status.statusDisableConfirmMsg, memNick)
                        showDialogForResult(ConfirmDialogRequest().apply {
                            setBody(bodyText(disableMsg))
                            setOptions(DialogButton(false, StringIds.ok))
                        })
                    }
                }
            }
        }
    }

    /**
     * Built on first access in `setupRecyclerView`, so it needs an attached context.
     */
    private val adapter: ClusterMarkerAdapter by lazy {
        ClusterMarkerAdapter(
            requireContext(),
            getLifecycleOwner().lifecycleScope,
            bundleHandler
        ).apply {
            currentMemNo = selectedIndex
        }
    }

    private fun observeProfiles() = with(profileViewModel){
        // All three streams feed the same list, so a success from any of them appends rather than
        // replaces.
        launchInUiState(allUserResult, success = { data -> appendUsers(data.result.list) })
        launchInUiState(groupUserResult, success = { data -> appendUsers(data.result.list) })
        launchInUiState(clusterUserResult, success = { data -> appendUsers(data.result.list) })
    }

    private var page = 1
    /**
     * `page` rises before the request, so the first call from here asks for page 2. The thresholds
     * are checked in order: zoom 4.5 fails `< 3` and passes `< 5`, so it sends "a". A zoom of 11
     * or more sends nothing and leaves `page` unchanged.
     */
    private fun loadNextPage() {
        if(coordinatesZoomData.second < 3) {
            page++
            profileViewModel.requestMapUsers("d", page, false)
        }
        else if(coordinatesZoomData.second < 5) {
            page++
            profileViewModel.requestMapUsers("a", page, false)
        }
        else if(coordinatesZoomData.second < 11) {
            page++
            profileViewModel.requestMapUsers("b", page, false)
        }

    }

    /**
     * Both branches add the page the same way, and an empty page is ignored, so the adapter is not
     * refreshed.
     */
    private fun appendUsers(list:List<Any>){
        if (list.size == 20) {
            users.addAll(list)
            adapter.replaceItems(users)
        }else if (list.isNotEmpty()) {
            users.addAll(list)
            adapter.replaceItems(users)
        }
    }

    private fun setupListeners() {
        binding.also { bind: RecyclerScreenBinding ->
            bind.icon.setOnClickListener { this.dismiss() }
            bind.list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lastCompletelyVisibleItemPosition =
                        layoutManager.findLastCompletelyVisibleItemPosition()
                    val lastItemPosition = adapter.itemCount - 1
                    // Loads only when items exist and the last item is fully visible. The list
                    // must also be unable to scroll further down while still moving, so an idle
                    // list resting at the bottom does not load again. For example, with 20 items
                    // the last visible index must be 19.
                    if (adapter.itemCount > 0 && lastCompletelyVisibleItemPosition == lastItemPosition && !recyclerView.canScrollVertically(
                            1
                        ) && recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                        loadNextPage()
                    }
                }

            })
        }
    }

    private fun setupRecyclerView() {
        // Must be assigned before `setupListeners` runs, since the scroll listener reads this
        // lateinit field.
        layoutManager = ScrollLinearLayoutManager(
            requireContext() // Context
        )
        binding.also { bind: RecyclerScreenBinding ->
            bind.list.apply{
                setSpacing(22.dpToPx(requireContext()))
                // The qualified `this` is needed because, inside `apply`, a plain `layoutManager`
                // refers to the RecyclerView's own property.
                layoutManager = this@MapUserListFragment.layoutManager
                adapter = this@MapUserListFragment.adapter
            }
            // Shows users already collected, for example when the view is created again for the
            // same fragment.
            adapter.replaceItems(users)
        }
    }

    // Method to create the view binding
    override fun createFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerScreenBinding {
        return RecyclerScreenBinding.inflate(inflater)
    }

    // Called when the fragment's view is ready
    override fun onViewReady(savedInstanceState: Bundle?) {
        super.onViewReady(savedInstanceState)
        // This order ensures the layout manager and adapter exist before the scroll listener and
        // the result streams can use them.
        setupRecyclerView()
        setupListeners()
        observeProfiles()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This will make the dialog full-screen
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Remove the title for a full-screen experience
        setStyle(STYLE_NO_TITLE, IndicatorTheme.dialogStyle)
    }

    override fun onStart() {
        super.onStart()
        // Set the status bar color to match the background
        dialog?.window?.statusBarColor = ContextCompat.getColor(requireContext(), ColorIds.statusBar)
    }
}
