/*
 * Reads memNo from the auth result when invoked and passes it to saveCurrentMemNoUseCaseOf.
 */
package com.zaldebex.global.feature_join

internal class MemNoSaver(
    private val model: JoinViewModel,
) {
    suspend operator fun invoke() {
        saveCurrentMemNoUseCaseOf(model).invoke(authResultOf(model).memNo)
    }
}
