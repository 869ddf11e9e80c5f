/*
 * Sealed contract for join-flow steps that sort by their step number.
 */
package com.zaldebex.global.core.model.core_join_model

sealed interface BaseJoinData:Comparable<BaseJoinData> {
    val isPrev:Boolean
    val isComplete:Boolean
    val step:Int
    val isSkip:Boolean
    var isVisible:Boolean

    /**
     * Subtracts step numbers, so step 1 against step 3 gives -2 and lists sort in ascending step
     * order.
     */
    override operator fun compareTo(other: BaseJoinData):Int = step - other.step
}
