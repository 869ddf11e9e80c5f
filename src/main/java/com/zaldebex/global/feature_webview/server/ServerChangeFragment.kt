/*
 * A small fragment whose button lets the user pick a server. It keeps the latest list from
 * ServerChangeViewModel's state, hands it to ServerSelectDialog on a tap, and applies the picked
 * entry by saving it and posting a reload event. Nothing happens on a tap until a successful list
 * has arrived.
 */
package com.zaldebex.global.feature_webview.server

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.core.events.EventBus
import app.core.events.ScreenAction
import app.preferences.AppPreferences
import app.serverconfig.ServerConfigManager
import com.zaldebex.global.common_model.ServerInfoData
import com.zaldebex.global.common_model.state.ResultState
import com.zaldebex.global.feature_webview.databinding.FragmentServerChangeBinding
import server.BaseServerChangeFragment
import server.ServerSelectDialog
import kotlinx.coroutines.launch

/**
 * The server switch that addServerChange lays over a screen: its button opens ServerSelectDialog
 * on the servers ServerChangeViewModel loaded; the pick is saved through ServerConfigManager (read
 * again on the next start) and the screen reloads on it.
 */
class ServerChangeFragment : BaseServerChangeFragment<FragmentServerChangeBinding>() {

    /**
     * Both are lateinit: reading either before it is assigned throws
     * UninitializedPropertyAccessException, and preferenceUtil is read on every tap.
     */
    lateinit var serverConfigManager: ServerConfigManager
    lateinit var preferenceUtil: AppPreferences

    private val viewModel: ServerChangeViewModel by viewModels()

    /** The last list the view model loaded (its state moves on to Finish right after). */
    private var servers: List<ServerInfoData>? = null

    override fun createFragmentBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentServerChangeBinding.inflate(inflater, container, false)

    /**
     * Back presses are left to other handlers.
     */
    override fun shouldHandleBack() = false

    override fun onViewReady(savedInstanceState: Bundle?) {
        // Tied to the view's lifecycle scope, so collection stops when the view is destroyed and
        // starts again with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only Success replaces the list; loading, error or Finish states keep the last one.
            viewModel.state.collect { state -> if (state is ResultState.Success) servers = state.data }
        }
        binding.btnServerChange.setOnClickListener {
            // Before the first Success, a tap returns without opening anything.
            val servers = servers ?: return@setOnClickListener
            ServerSelectDialog().apply {
                preferenceUtil = this@ServerChangeFragment.preferenceUtil
                // Copied into an ArrayList because bundleOf accepts it as a Serializable value,
                // which a plain List need not be.
                arguments = bundleOf("serverList" to ArrayList(servers))
                dismissCallback = { result ->
                    (result as? Bundle)?.getParcelable<ServerInfoData>("serverInfoData")?.let(::changeServer)
                }
            }.show(childFragmentManager, null)
        }
    }

    private fun changeServer(server: ServerInfoData) {
        // Saved before the reload is posted, so screens reloading on the event read the new
        // server.
        serverConfigManager.saveServerInfo(server)
        EventBus.post(ScreenAction.Reload)
    }
}
