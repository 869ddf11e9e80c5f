/*
 * Runs a five-tab bottom navigation bar. Tab clicks only write a NavigationType into the
 * NavigationViewModel, which is shared with the hosting activity; the view model's navigation flow
 * then feeds updateNavIcons and navigateTo, so icons and screen requests change only through that
 * flow. Other flows from the same view model drive the message badge text, the like badge
 * visibility and the nav blur view. Each non-null item-info emission restarts the TickRunner
 * around ItemStateHolder.tickBoostTime, and its callback stops the runner and reloads item info.
 */
package main

import analytics.stay.PageType as StayScreen
import analytics.stay.TickRunner
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.base2.BaseFragment
import app.databinding2.PlayerState
import app.di.ItemStateHolder
import com.zaldebex.global.common_model.navigation.NavigationType
import com.zaldebex.global.common_util.extension.hideBlur
import app.core.context.BindingAdapters.setVisible
import com.zaldebex.global.common_util.extension.showBlur
import com.zaldebex.global.ui.navigation.NavigationViewModel

class MainFragment : BaseFragment<PlayerState>() {

    private val viewModel: NavigationViewModel by activityViewModels()

    /**
     * A single runner tied to the fragment's lifecycleScope, reused for every item-info emission.
     */
    private val adapter = TickRunner(lifecycleScope)

    /**
     * The getter rebuilds the list from the current binding on each read, so it is only usable
     * while the binding exists; its order (Swipe, LorriTro, Map, MessageList, MyPage) matches
     * offIcons.
     */
    private val onIcons
        get() = listOf(binding.imgSwipeOn, binding.imgLorriTroOn, binding.imgMapOn, binding.imgMessageListOn, binding.imgMyPageOn)
    private val offIcons
        get() = listOf(binding.imgSwipeOff, binding.imgLorriTroOff, binding.imgMapOff, binding.imgMessageListOff, binding.imgMyPageOff)

    override fun createFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): PlayerState {
        return PlayerState.inflate(inflater, container, false)
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        setupNavClicks()
        observeViewModel()

        // 아이템 부스트 카운트
        ItemStateHolder.itemInfo.collectInUiState { itemInfo ->
            if(itemInfo != null) {
                // Stopping before starting ends any earlier run before the new one begins, since
                // each emission calls start again on the same runner.
                adapter.stop()
                adapter.start {
                    // When tickBoostTime invokes this block, the runner is stopped and item info
                    // is requested again from the view model.
                    ItemStateHolder.tickBoostTime {
                        adapter.stop()
                        viewModel.loadItemInfo()
                    }
                }
            }
        }
    }

    /**
     * These calls repeat on every resume, and setNavBlur(false) clears any blur left on from an
     * earlier state.
     */
    override fun onResume() {
        super.onResume()
        viewModel.observeLikeNotice()
        viewModel.observeNewNotice()
        viewModel.loadItemInfo()
        viewModel.setNavBlur(false)
    }

    override fun shouldHandleBack(): Boolean = false

    /* -----------------------------
       네비게이션 아이콘 클릭
    ----------------------------- */
    private fun setupNavClicks() {
        binding.apply {

            // Each tab click is ignored while isNavigating() returns true; otherwise it only sets
            // the type, and the navigation flow collector updates icons and calls navigateTo.
            clMainList.collectClicks(200) {
                if (!viewModel.isNavigating()) {
                    viewModel.setNavigationType(NavigationType.Home)
                }
            }
            clLorriTro.collectClicks(200) {
                if (!viewModel.isNavigating()) {
                    viewModel.setNavigationType(NavigationType.Like)
                }
            }
            clMap.collectClicks(200) {
                if (!viewModel.isNavigating()) {
                    viewModel.setNavigationType(NavigationType.Map)
                }
            }
            clMessageList.collectClicks(200) {
                if (!viewModel.isNavigating()) {
                    viewModel.setNavigationType(NavigationType.Message)
                }
            }
            clMyPage.collectClicks(200) {
                if (!viewModel.isNavigating()) {
                    viewModel.setNavigationType(NavigationType.MyPage)
                }
            }
        }
    }

    /* -----------------------------
       ViewModel 관찰
    ----------------------------- */
    private fun observeViewModel() {
        viewModel.getNavigationTypeFlow().collectInUiState { type ->
            updateNavIcons(type)
            navigateTo(type)
        }

        // Counts above 99 are capped in the text, so 150 shows "99+" and 5 shows "5"; a count of 0
        // hides the badge.
        viewModel.getNewNoticeFlow().collectInUiState { count ->
            binding.badgeMessageList.text = if (count.cnt > 99) "99+" else count.cnt.toString()
            binding.badgeMessageList.setVisible(count.cnt > 0)
        }

        // The like badge only shows or hides, with no number, depending on whether the count is
        // above zero.
        viewModel.getBadgeCountFlow().collectInUiState { count ->
            binding.badgeLorriTro.setVisible(count > 0)
        }

        viewModel.blurVisible().collectInUiState { visible ->
            if (visible) binding.navBlurView.showBlur() else binding.navBlurView.hideBlur()
        }
    }


    /* -----------------------------
       Navigation 상태만 처리
    ----------------------------- */
    private fun updateNavIcons(type: NavigationType) = binding.run {

        // Every tab is reset to its off icon first so the previous selection is cleared;
        // NavigationType.None then leaves all five tabs off.
        offIcons.forEach { it.setVisible(true) }
        onIcons.forEach { it.setVisible(false) }

        when (type) {
            is NavigationType.Home -> {
                imgSwipeOff.setVisible(false)
                imgSwipeOn.setVisible(true)
            }
            is NavigationType.Like -> {
                imgLorriTroOff.setVisible(false)
                imgLorriTroOn.setVisible(true)
            }
            is NavigationType.Map -> {
                imgMapOff.setVisible(false)
                imgMapOn.setVisible(true)
            }
            is NavigationType.Message -> {
                imgMessageListOff.setVisible(false)
                imgMessageListOn.setVisible(true)
            }
            is NavigationType.MyPage -> {
                imgMyPageOff.setVisible(false)
                imgMyPageOn.setVisible(true)
            }
            is NavigationType.None -> Unit
        }
    }

    private fun navigateTo(type: NavigationType) {
        val model = viewModel
        // syncSubscription runs on every emission, None included, before the page-type dispatch.
        model.syncSubscription()

        when(type){
            is NavigationType.Home -> model.requestPurchase(StayScreen.Main)
            is NavigationType.Like -> model.requestPurchase(StayScreen.Like)
            is NavigationType.Map -> model.requestPurchase(StayScreen.Map)
            is NavigationType.Message -> model.requestPurchase(StayScreen.MList)
            is NavigationType.MyPage -> model.requestPurchase(StayScreen.MyPage)
            is NavigationType.None ->  Unit
        }
    }
}
