/*
 * Process-wide StateFlows hold message-room results, so every MainViewModel writes and reads the
 * same values through the extensions below. hasNewMessage stays true until resetNewMessageFlag
 * clears it.
 */
package com.zaldebex.global.ui.main

import com.zaldebex.global.common_model.message.ReceiveMessageChatData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * MainViewModel's message-room result members, called when a message room opened from a main tab
 * (MapFragment) returns: the room's latest message, its member, the new-message flag and the rooms
 * removed. MainViewModel is activity-scoped, so one state serves the main screen.
 */
object MainMessageState {
    val latestMessage = MutableStateFlow<ReceiveMessageChatData?>(null)
    val targetMemNo = MutableStateFlow(0)
    val hasNewMessage = MutableStateFlow(false)
    val removedRooms = MutableStateFlow(emptySet<Int>())
}

fun MainViewModel.updateLatestMessage(message: ReceiveMessageChatData) {
    // The message is stored before the flag is raised, so code reacting to the flag reads the new
    // message.
    MainMessageState.latestMessage.value = message
    MainMessageState.hasNewMessage.value = true
}

fun MainViewModel.setTargetMemNo(memNo: Int) {
    MainMessageState.targetMemNo.value = memNo
}

fun MainViewModel.resetNewMessageFlag() {
    MainMessageState.hasNewMessage.value = false
}

/**
 * update applies the change atomically. Adding a number already in the set leaves it equal, so the
 * StateFlow emits nothing; the set never shrinks here.
 */
fun MainViewModel.removeRoom(memNo: Int) = MainMessageState.removedRooms.update { it + memNo }
