/*
 * A fragment that inflates MenuBinding and, once its view is ready, fills text3 with a string
 * resource parsed as legacy-mode HTML, so the resource's markup shows as styled text.
 * shouldHandleBack returns the private enabled flag, which stays false.
 */
package com.zaldebex.global.feature_message.fragment

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base2.BaseFragment
import app.binding.MenuBinding
import app.res.StringIds

class MessageInfoFragment : BaseFragment<MenuBinding>() {

    private var enabled = false

    override fun createFragmentBinding(inflater: LayoutInflater, container: ViewGroup?)
            : MenuBinding {
        return MenuBinding.inflate(inflater)
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        binding.text3.text = Html.fromHtml(requireContext().getString(StringIds.message_authorization_main1) , Html.FROM_HTML_MODE_LEGACY)
    }

    override fun shouldHandleBack(): Boolean {
        return enabled
    }
}
