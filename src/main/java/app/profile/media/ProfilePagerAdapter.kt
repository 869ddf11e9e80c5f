/*
 * Feeds a ViewPager2 with one fragment per profile page, keeping the page list in an
 * AsyncListDiffer so updates are diffed in the background. Each page is identified by its numeric
 * memNo, which serves as the stable item ID that FragmentStateAdapter uses to keep or drop
 * fragments. Pages with viewType 0 become profile fragments carrying their arguments; any other
 * page becomes an ad fragment.
 */
package app.profile.media

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.profile.ProfileFragment
import com.zaldebex.global.common_model.profile.ProfilePageData
import com.zaldebex.global.feature_profile.adapter.ProfileAdMobFragment

class ProfilePagerAdapter(
    fragmentManager: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Lazy initialization lets this refer to diffCallback, declared below, because the differ is
     * only built on first use after construction.
     */
    private val asyncAdapterList by lazy { AsyncListDiffer(this, diffCallback) }
    private val diffCallback by lazy { ProfileDiffCallback() }

    private val currentList2: List<ProfilePageData> get() = asyncAdapterList.currentList

    fun getMemNoAt(position: Int): String? {
        val list = currentList2
        // An empty list yields null, but a non-empty list still throws on an out-of-range
        // position.
        return if (list.isEmpty()) null else list[position]?.memNo
    }

    override fun containsItem(itemId: Long): Boolean =
        currentList2.map { it.memNo.toLong() }.contains(itemId)

    override fun getItemCount(): Int = currentList2.size

    override fun createFragment(position: Int): Fragment {
        val args = bundleOf(
            "ptrNo" to currentList2[position].memNo,
            "isTranslated" to currentList2[position].isTranslated
        )

        return if (currentList2[position].viewType == 0) {
            ProfileFragment()
                .also { it.arguments = args }
                .apply { currentList2[position].totalData?.let(::setProfileData) }
        } else {
            // Ad pages get no arguments, only profile pages do.
            ProfileAdMobFragment()
        }
    }

    override fun getItemId(position: Int): Long = currentList2[position].memNo.toLong()

    // complete runs once the new list has been committed
    fun submitItems(list: List<ProfilePageData>, complete: () -> Unit = {}) {
        // Copying into a new ArrayList stops later changes to the caller's list from affecting the
        // differ's snapshot.
        asyncAdapterList.submitList(ArrayList(list)) { complete() }
    }

    private class ProfileDiffCallback : DiffUtil.ItemCallback<ProfilePageData>() {
        override fun areItemsTheSame(
            oldItem: ProfilePageData,
            newItem: ProfilePageData
        ): Boolean = oldItem.memNo == newItem.memNo

        override fun areContentsTheSame(
            oldItem: ProfilePageData,
            newItem: ProfilePageData
        ): Boolean = oldItem == newItem
    }
}
