/*
 * Shows a paged onboarding screen in a ViewPager2 with a dot indicator beneath it. When the view
 * is ready, the pager gets its adapter and then the indicator and buttons are wired up. A
 * page-change callback keeps the indicator in step and switches the visible button: the last page
 * shows the button that records agreement and calls dismiss, and every other page shows the button
 * that moves forward one page. The callback is kept in a field so it can be removed before a new
 * one is added and again in onDestroyView.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.binding.ProfileSliderBinding
import app.preferences.AppPreferences
import chat.ui.MessagePagerAdapter
import com.zaldebex.global.common_util.extension.setVisible

class OnboardingFragment : BaseBindingFragment<ProfileSliderBinding,Bundle?>() {
    /**
     * Must be assigned before the agreement button is clicked, or reading this lateinit property
     * throws.
     */
    lateinit var preferenceUtil: AppPreferences
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private val adapter: MessagePagerAdapter by lazy {
        MessagePagerAdapter(requireActivity())
    }

    override fun onViewReady() {
        super.onViewReady()
        setupPager()
        setupIndicatorAndButtons()
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProfileSliderBinding {
        return ProfileSliderBinding.inflate(inflater)
    }

    private fun setupPager() {
        binding.pagerView.adapter = adapter
    }

    private fun setupIndicatorAndButtons() {
        binding.indicator.apply {
            setVisibleDotCounts(10)
            setNoOfPages(adapter.itemCount)
        }

        // Removes any callback from an earlier setup so that repeated calls do not stack listeners
        // on the pager.
        pageChangeCallback?.let {
            binding.pagerView.unregisterOnPageChangeCallback(it)
        }

        binding.pagerView.registerOnPageChangeCallback(PageChangeListener(binding, this).also {
            pageChangeCallback = it
        })

        binding.currentItemButton.setFirstClickEvent {
            preferenceUtil.isAgreeGuideline = true
            dismiss()
        }
        binding.historyButton.collectClicks(500) {
            // Smooth-scrolls one page forward; this button is hidden on the last page.
            binding.pagerView.setCurrentItem(binding.pagerView.currentItem + 1, true)
        }
    }


    /**
     * Holds the fragment so that it reads the adapter's current item count on each selection.
     */
    private class PageChangeListener(
        private val binding: ProfileSliderBinding,
        private val fragment: OnboardingFragment
    ) :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            binding.indicator.selectPage(position)
            // With 4 pages, positions run 0 to 3, so only position 3 counts as last.
            val isLast = position == fragment.adapter.itemCount - 1
            binding.currentItemButton.setVisible(isLast)
            binding.historyButton.setVisible(!isLast)
        }
    }

    override fun onDestroyView() {
        // Depends on setupIndicatorAndButtons having already stored the callback.
        binding.pagerView.unregisterOnPageChangeCallback(pageChangeCallback!!)
        super.onDestroyView()
    }
}
