package com.zaldebex.global.feature_message.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base2.BaseFragment
import app.binding.TitleSubtitleBinding

class MessageListFragment : BaseFragment<TitleSubtitleBinding>() {

    private var enabled = false

    override fun createFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TitleSubtitleBinding {
        return TitleSubtitleBinding.inflate(inflater)
    }

    override fun shouldHandleBack(): Boolean {
        // Nothing in this class ever sets enabled to true, so back presses are never handled here.
        return enabled
    }
}
