/*
 * Models the seven steps of the first join stage as a sealed hierarchy implementing BaseJoinData.
 * Each subclass fixes its step number, from 1 for Nickname to 7 for Height, and its isPrev flag
 * through the superclass constructor. Each subclass also carries a completion flag and the value
 * collected at that step. No subclass passes isSkip, so it stays false, while isVisible stays
 * mutable for every step.
 */
package com.zaldebex.global.core.model.core_join_model

/**
 * These shared flags are superclass properties, not data class constructor parameters, so each
 * subclass's equals, hashCode and copy ignore step, isPrev, isSkip and isVisible.
 */
sealed class Stage1JoinData(
    override val step: Int,
    override val isPrev: Boolean = false,
    override val isSkip: Boolean = false,
    override var isVisible: Boolean = true,
) : BaseJoinData {

    data class Nickname(
        override val isComplete: Boolean = false,
        var nickname: String = ""
    ) : Stage1JoinData(step = 1, isPrev = false) {
        /**
         * The generated toString would print only isComplete and nickname, so this override adds
         * the inherited step and flags.
         */
        override fun toString(): String =
            "Nickname(step=$step, isPrev=$isPrev, isComplete=$isComplete, isSkip=$isSkip, nickname=$nickname)"
    }

    data class Birth(
        override val isComplete: Boolean = false,
        var birth: String = ""
    ) : Stage1JoinData(step = 2, isPrev = true) {
        override fun toString(): String =
            "Birth(step=$step, isPrev=$isPrev, isComplete=$isComplete, isSkip=$isSkip, birth=$birth)"
    }

    data class Gender(
        override val isComplete: Boolean = false,
        val gender: ProfileCodeModel = ProfileCodeModel()
    ) : Stage1JoinData(step = 3, isPrev = true) {
        override fun toString(): String =
            "Gender(step=$step, isComplete=$isComplete, isSkip=$isSkip, gender=$gender)"
    }

    data class Location(
        override val isComplete: Boolean = false,
        val latitude: Double = 0.0,
        val longitude: Double = 0.0
    ) : Stage1JoinData(step = 4, isPrev = false) {
        override fun toString(): String =
            "Location(step=$step, isPrev=$isPrev, isComplete=$isComplete, isSkip=$isSkip, lat=$latitude, long=$longitude)"
    }

    data class Sexuality(
        override val isComplete: Boolean = false,
        val sexuality: ProfileCodeModel = ProfileCodeModel()
    ) : Stage1JoinData(step = 5, isPrev = true) {
        override fun toString(): String =
            "Sexuality(step=$step, isComplete=$isComplete, isSkip=$isSkip, sexuality=$sexuality)"
    }

    data class Relationship(
        override val isComplete: Boolean = false,
        val relationship: ProfileCodeModel = ProfileCodeModel()
    ) : Stage1JoinData(step = 6, isPrev = true) {
        override fun toString(): String =
            "Relationship(step=$step, isComplete=$isComplete, isSkip=$isSkip, relationship=$relationship)"
    }

    data class Height(
        override val isComplete: Boolean = true,
        val height: ProfileCodeModel = ProfileCodeModel()
    ) : Stage1JoinData(step = 7, isPrev = true) {
        override fun toString(): String =
            "Height(step=$step, isComplete=$isComplete, isSkip=$isSkip, height=$height)"
    }
}
