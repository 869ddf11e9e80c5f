/*
 * Hosts the like tab as a fragment whose whole view is a ComposeView running LorriTroContent. One
 * view model is scoped to this fragment and three are shared with the activity. The companion
 * exposes them and two screen launches as plain functions, so the tab's helper classes can work
 * from just the fragment reference.
 */
package app.like.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.zaldebex.global.ui.bm.AmberPurchaseViewModel
import com.zaldebex.global.ui.bm.BoostViewModel
import com.zaldebex.global.ui.main.editProfile.EditProfileActivity
import com.zaldebex.global.ui.main.like.LorriTroViewModelV2
import com.zaldebex.global.ui.main.profile.ProfileV2Activity
import com.zaldebex.global.ui.navigation.NavigationViewModel
import navigation.ProfileArgs

/**
 * The like tab: MainActivity adds it to
 * its tab container, and HiltFragmentBase attaches it to the fragment component. It shows
 * [LorriTroContent] on its view models; the action pieces beside it reach them through the
 * companion's accessors.
 */
class LorriTroFragmentV2 : HiltFragmentBase() {

    /**
     * Scoped to this fragment and created on first read. The three below come from
     * activityViewModels, so they live as long as the activity and are shared with its other
     * fragments.
     */
    internal val lorriTroViewModel: LorriTroViewModelV2 by viewModels()
    internal val navigationViewModel: NavigationViewModel by activityViewModels()
    internal val amberViewModel: AmberPurchaseViewModel by activityViewModels()
    internal val boostViewModel: BoostViewModel by activityViewModels()

    /**
     * Builds a new ComposeView on each call with the fragment's context and pads the content below
     * the status bar.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { Box(Modifier.statusBarsPadding()) { LorriTroContent.Content(this@LorriTroFragmentV2) } } }

    companion object {
        fun lorriTroViewModelOf(fragment: LorriTroFragmentV2) = fragment.lorriTroViewModel
        fun navigationViewModelOf(fragment: LorriTroFragmentV2) = fragment.navigationViewModel
        fun amberViewModelOf(fragment: LorriTroFragmentV2) = fragment.amberViewModel
        fun boostViewModelOf(fragment: LorriTroFragmentV2) = fragment.boostViewModel

        /** Opens the profile screen paging through [memNoList] from its first member. */
        fun openProfileList(fragment: LorriTroFragmentV2, memNoList: List<Int>, listType: String) {
            // requireContext throws if the fragment is not attached, so this must be called only
            // while it is. The list is wrapped in ProfileArgs.MemNoList under ptrMemNoList, and
            // listType goes under startFrom.
            fragment.startActivity(Intent(fragment.requireContext(), ProfileV2Activity::class.java)
                .putExtra("ptrMemNoList", ProfileArgs.MemNoList(memNoList)).putExtra("startFrom", listType))
        }

        fun openEditProfile(fragment: LorriTroFragmentV2) {
            // Starts from the activity instead of the context, and requireActivity also throws
            // when the fragment is detached.
            fragment.startActivity(Intent(fragment.requireActivity(), EditProfileActivity::class.java).putExtra("gotoEditProfile", "edit"))
        }
    }
}
