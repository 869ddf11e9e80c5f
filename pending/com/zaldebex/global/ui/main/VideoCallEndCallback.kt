/*
 * Function object passing each call's response and status, unchanged and in that order, to
 * MainActivity.videoCallEnd.
 */
package com.zaldebex.global.ui.main

internal class VideoCallEndCallback(val mainActivity: MainActivity) :
    (String, String) -> Unit {
    override fun invoke(response: String, status: String) {
        mainActivity.videoCallEnd(response, status)
    }
}
