/*
 * Turns a visibility request into an Orbit side effect posted by AmberPurchaseViewModel, leaving
 * its state unchanged.
 */
package com.zaldebex.global.ui.bm

import app.di.HomeEvent
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/** Opens or closes the amber purchase sheet: the screen showing it follows this event. */
fun AmberPurchaseViewModel.setVisible(isShow: Boolean) = intent {
    postSideEffect(HomeEvent.AmberPurchaseDialog(isShow))
}
