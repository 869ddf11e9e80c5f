/*
 * A join step whose defaults make it visible, not complete, not skipped and not going back.
 */
package com.zaldebex.global.core.model.core_join_model

/**
 * Default step 1 sorts it first, and checkFirstAdd would replace any other step-1 entry with it.
 */
data class LoadingJoinData(
    override val step: Int = 1,
    override val isPrev: Boolean = false,
    override val isComplete: Boolean = false,
    override val isSkip: Boolean = false,
    override var isVisible: Boolean = true,
):BaseJoinData
