package com.zaldebex.global.core.model.core_join_model

// Replaces any entry with the same step, then keeps the list ordered by step.
inline fun MutableList<BaseJoinData>.checkFirstAdd(joinData: BaseJoinData, complete:() -> Unit = {} ):Int {
    // This is the index before removal; -1 means there was no earlier entry for this step.
    val foundIndex = this.indexOfFirst { it.step == joinData.step }
    if(foundIndex != -1) this.remove(this.first { it.step == joinData.step })
    this.add(joinData)
    // Appending puts the entry last, so the list is re-sorted by step.
    this.sort()
    complete()

    return foundIndex
}
