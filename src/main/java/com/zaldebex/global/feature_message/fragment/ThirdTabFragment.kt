package com.zaldebex.global.feature_message.fragment

import androidx.fragment.app.Fragment

/**
 * The third page of chat.ui.MessagePagerAdapter (the guideline's pager): nothing
 * but its adapter names it, so it is a page with no view of its own.
 */
class ThirdTabFragment : Fragment()
