/*
 * Supplies the three pages of a ViewPager2, creating a new fragment whenever FragmentStateAdapter
 * asks for a position. getItemCount must stay in step with the branches of createFragment.
 */
package chat.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zaldebex.global.feature_message.fragment.MessageListFragment
import com.zaldebex.global.feature_message.fragment.SecondTabFragment
import com.zaldebex.global.feature_message.fragment.ThirdTabFragment

class MessagePagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(index: Int): Fragment {
        // Any position outside 0 to 2 throws IllegalArgumentException.
        return when (index) {
            0 -> MessageListFragment()
            1 -> SecondTabFragment()
            2 -> ThirdTabFragment()
            else -> throw IllegalArgumentException("Invalid position")
        }
    }
}
