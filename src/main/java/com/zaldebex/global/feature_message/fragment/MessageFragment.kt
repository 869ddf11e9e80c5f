package com.zaldebex.global.feature_message.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.config.PermissionGroups
import app.preferences.AppPreferences
import app.socket.MainSocketSession
import com.zaldebex.global.feature_message.viewmodel.MessageRoomViewModel

/**
 * The message room that MessageActivity shows for "gotoMessage" (absent from the first commit): the
 * fields its injector sets, and the partner's number from the "ptrNo" argument handed to the
 * activity's MessageRoomViewModel, which then loads the partner and the room's first page.
 */
class MessageFragment : Fragment() {

    lateinit var mainSocket: MainSocketSession

    lateinit var permissionGroups: PermissionGroups

    lateinit var appPreferences: AppPreferences

    private val viewModel: MessageRoomViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.ptrMemNo = requireArguments().getInt("ptrNo")
        viewModel.getPtrData { }
        viewModel.getMsgList(isFirstLoad = true) { }
    }
}
