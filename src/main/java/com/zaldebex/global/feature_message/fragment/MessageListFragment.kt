package com.zaldebex.global.feature_message.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.MessageListBinding
import app.preferences.AppPreferences
import app.socket.MainSocketSession
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MessageListFragment : HiltMessageRoomBaseFragment<MessageListBinding>() {

    /** Socket */
    @Inject
    lateinit var mainSocket: MainSocketSession

    /** Preference */
    @Inject
    lateinit var preferenceUtil: AppPreferences

    private var enabled = false

    override fun createFragmentBinding(inflater: LayoutInflater, container: ViewGroup?): MessageListBinding =
        MessageListBinding.inflate(inflater, container, false)

    override fun shouldHandleBack(): Boolean {
        // Nothing in this class ever sets enabled to true, so back presses are never handled here.
        return enabled
    }
}
