package com.zaldebex.global.common_model.join

/**
 * One shake for Modifier.shake: iterations + 1 spring swings of the given stiffness (intensity);
 * each other field is the amplitude of one transform and 0 leaves it still.
 */
data class ShakeData(
    val iterations: Int,
    val intensity: Float = 100_000f,
    val rotate: Float = 0f,
    val rotateX: Float = 0f,
    val rotateY: Float = 0f,
    val scaleX: Float = 0f,
    val translateX: Float = 0f,
    val translateY: Float = 0f
)
