/*
 * Parcelled by name, so renaming a constant breaks reading it back.
 */
package com.zaldebex.global.common_model.join

/**
 * Which join flow a login hands on: AuthResultData carries it by name through a Parcel.
 */
enum class JoinType {
    NONE,
    JOIN_INIT,
    PROFILE_INIT,
    PROFILE_SAVE
}
