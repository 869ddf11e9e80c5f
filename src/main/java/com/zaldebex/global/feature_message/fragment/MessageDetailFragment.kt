/*
 * A fragment that inflates ProfileCardBinding2 without a parent container. shouldHandleBack
 * returns the private enabled flag, which nothing here sets, so it always returns false.
 */
package com.zaldebex.global.feature_message.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base2.BaseFragment
import app.binding.ProfileCardBinding2

class MessageDetailFragment : BaseFragment<ProfileCardBinding2>() {

    private var enabled = false

    override fun createFragmentBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ProfileCardBinding2 {
        return ProfileCardBinding2.inflate(inflater)
    }

    override fun shouldHandleBack(): Boolean {
        return enabled
    }
}
