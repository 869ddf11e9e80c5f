/*
 * A generic base that gives each screen's view model an orbit container and a single entry point
 * for actions, and shares the logger with subclasses.
 */
package com.zaldebex.global.feature_map.profile

import androidx.lifecycle.ViewModel
import app.core.context.AppLogger
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container

/**
 * A view model that holds one orbit container, built from [initialStateSupplier], and takes the
 * screen's events through [handleAction].
 */
abstract class BaseMviViewModel<STATE : Any, ACTION : Any, SIDE_EFFECT : Any>(
    protected val appLogger: AppLogger,
    initialStateSupplier: () -> STATE
) : ViewModel(), ContainerHost<STATE, SIDE_EFFECT> {
    /**
     * The supplier is called once, while the view model is being built.
     */
    override val container: Container<STATE, SIDE_EFFECT> = container(initialStateSupplier())

    abstract fun handleAction(action: ACTION)
}
