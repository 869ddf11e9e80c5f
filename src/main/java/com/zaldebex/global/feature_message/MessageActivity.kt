/*
 * Hosts the message screens in one fragment container. initViews shows either a single message or
 * the message list, picked by an intent extra, and adds it to the back stack. While the activity
 * is at least CREATED, a Message event seen while a MessageFragment is shown waits 500 ms and
 * tries to finish the activity. If that does not finish it, the fragment now in the container is
 * recorded in fragmentState, and onResumeFragments later removes it and clears the flag. A
 * MessageList event always finishes the activity.
 */
package com.zaldebex.global.feature_message

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import binding.ActivityMessageBinding
import com.zaldebex.global.common_util.extension.addFragment
import com.zaldebex.global.common_util.extension.findFragment
import com.zaldebex.global.common_util.extension.getIntExtraOrDefault
import com.zaldebex.global.common_util.extension.launchAfterDelay
import com.zaldebex.global.feature_message.fragment.MessageFragment
import com.zaldebex.global.feature_message.fragment.MessageListFragment
import app.core.events.EventBus
import app.core.events.ScreenAction
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import resources.ViewIds

class MessageActivity : MessageBaseActivity() {
    // When first is true, the fragment in second is removed on the next onResumeFragments
    private var fragmentState: Pair<Boolean, Fragment?> = Pair(false, null)

    private fun showMessageFragment(bundle: Bundle?) {
        addFragment(
            containerId = ViewIds.fragmentContainer,
            fragment = MessageFragment().apply { arguments = bundle },
            addToBackStack = true,
        )
    }

    private fun showMessageList() {
        addFragment(containerId = ViewIds.fragmentContainer, fragment = MessageListFragment(), addToBackStack = true)
    }

    private fun findContentFragment() = findFragment(containerId = ViewIds.fragmentContainer)

    override fun createBinding(): ActivityMessageBinding = ActivityMessageBinding.inflate(layoutInflater)

    override fun startLifecycleJobs() {
        super.startLifecycleJobs()

        lifecycleScope.launch {
            // Collection runs whenever the lifecycle is at least CREATED, so events that arrive
            // while the activity is stopped are still handled.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                EventBus.eventStateFlow
                    .filter { it is ScreenAction.Message }
                    .map { it as ScreenAction.Message }
                    .onEach {
                        if (findContentFragment() is MessageFragment) {
                            // The fragment type is checked when the event arrives, but the
                            // fragment stored in fragmentState is whatever the container holds
                            // after the 500 ms delay.
                            launchAfterDelay(500) {
                                // Removal is deferred until fragments are resumed again
                                if (!finishActivity()) {
                                    fragmentState = Pair(true, findContentFragment())
                                }
                            }
                        }
                    }.launchIn(this)
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                EventBus.eventStateFlow
                    .filter { it is ScreenAction.MessageList }
                    .map { it as ScreenAction.MessageList }
                    .onEach {
                        finish()
                    }.launchIn(this)
            }
        }
    }

    override fun finishActivity(action: String, checkStackState: Boolean): Boolean {
        // For example, one back stack entry finishes the activity and returns true; two entries
        // with checkStackState false return false and keep the activity open.
        val isOnlyFragment = supportFragmentManager.backStackEntryCount == 1

        return if (isOnlyFragment || checkStackState) {
            super.finishActivity(action, checkStackState)
            true
        } else {
            false
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        with(intent) {
            // A missing or unknown activityType adds no fragment, so the container stays empty.
            when (getStringExtra("activityType")) {
                "gotoMessage" -> showMessageFragment(bundleOf("ptrNo" to getIntExtraOrDefault("ptrNo")))
                "gotoMessageList" -> showMessageList()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        firebaseManager.setAppState("message")
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        if (fragmentState.first) {
            fragmentState.second?.let {
                // commitAllowingStateLoss does not throw if the activity's state has already been
                // saved; the popBackStack after it is asynchronous.
                supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
                supportFragmentManager.popBackStack()
            }
            // The flag is cleared even when no fragment was stored, so a pending removal is
            // handled only once.
            fragmentState = Pair(false, null)
        }
    }
}
