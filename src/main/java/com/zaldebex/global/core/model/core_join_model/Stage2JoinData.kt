/*
 * Models each page of the second join stage as a sealed subtype that carries its fixed step number
 * (1 to 10), a completion flag and that page's answer. The shared fields step, isPrev, isSkip and
 * isVisible come through the parent constructor, so they sit outside each data class's primary
 * constructor: equals, hashCode and copy ignore them, and copy resets isPrev and isVisible to
 * their defaults. Each subtype overrides toString to print those inherited values beside its own
 * fields.
 */
package com.zaldebex.global.core.model.core_join_model

import com.zaldebex.global.common_model.join.PlaceResultData

/**
 * isPrev and isVisible are mutable and start true; every subtype below ends up with isSkip true,
 * either by default or by passing it.
 */
sealed class Stage2JoinData(
    override val step: Int,
    override var isPrev: Boolean = true,
    override val isSkip: Boolean = true,
    override var isVisible: Boolean = true
) : BaseJoinData {
    /**
     * Step 1 is the only subtype that passes isPrev = false; languageList is a var, so it can be
     * replaced in place without copy.
     */
    data class Language(
        override val isComplete: Boolean = false,
        var languageList: List<ProfileCodeModel> = emptyList()
    ) : Stage2JoinData(1, isPrev = false) {
        /**
         * Written by hand because a data class's generated toString lists only primary constructor
         * properties, which would leave out step and isSkip.
         */
        override fun toString(): String =
            "Language(step=$step, isComplete=$isComplete, isSkip=$isSkip, language=$languageList)"
    }

    /**
     * Step 2 holds its place as a var, so it can be swapped without building a new instance.
     */
    data class Live(
        override val isComplete: Boolean = false,
        var live: PlaceResultData = PlaceResultData()
    ) : Stage2JoinData(2) {
        override fun toString(): String =
            "Live(step=$step, isComplete=$isComplete, isSkip=$isSkip, live=$live)"
    }

    data class Ethnicity(
        override val isComplete: Boolean = false,
        val ethnicity: ProfileCodeModel = ProfileCodeModel()
    ) : Stage2JoinData(3) {
        override fun toString(): String =
            "Ethnicity(step=$step, isComplete=$isComplete, isSkip=$isSkip, ethnicity=$ethnicity)"
    }

    data class Religion(
        override val isComplete: Boolean = false,
        val religion: ProfileCodeModel = ProfileCodeModel()
    ) : Stage2JoinData(4) {
        override fun toString(): String =
            "Religion(step=$step, isComplete=$isComplete, isSkip=$isSkip, religion=$religion)"
    }

    data class ExerciseFrequency(
        override val isComplete: Boolean = false,
        val frequency: ProfileCodeModel = ProfileCodeModel()
    ) : Stage2JoinData(5) {
        override fun toString(): String =
            "ExerciseFrequency(step=$step, isComplete=$isComplete, isSkip=$isSkip, exerciseFrequency=$frequency)"
    }

    /**
     * Step 6 holds a list of codes, while step 5 holds a single code.
     */
    data class Exercise(
        override val isComplete: Boolean = false,
        val exerciseList: List<ProfileCodeModel> = emptyList()
    ) : Stage2JoinData(6) {
        override fun toString(): String =
            "Exercise(step=$step, isComplete=$isComplete, isSkip=$isSkip, exercise=$exerciseList)"
    }

    data class Personality(
        override val isComplete: Boolean = false,
        val personality: ProfileCodeModel = ProfileCodeModel()
    ) : Stage2JoinData(7) {
        override fun toString(): String =
            "Personality(step=$step, isComplete=$isComplete, isSkip=$isSkip, personality=$personality)"
    }

    data class Interest(
        override val isComplete: Boolean = false,
        val interestList: List<ProfileCodeModel> = emptyList()
    ) : Stage2JoinData(8) {
        override fun toString(): String =
            "Interest(step=$step, isComplete=$isComplete, isSkip=$isSkip, interestList=$interestList)"
    }

    /**
     * Step 9 keeps the free text and its language as plain strings beside the chosen title code,
     * with empty strings as defaults.
     */
    data class Introduction(
        override val isComplete: Boolean = false,
        val title: ProfileCodeModel = ProfileCodeModel(),
        val content: String = "",
        val contentLanguage: String = ""
    ) : Stage2JoinData(9, isSkip = true) {
        /**
         * Unlike steps 1 to 8, this string also prints isPrev and isVisible.
         */
        override fun toString(): String =
            "Introduction(step=$step, isPrev=$isPrev, isComplete=$isComplete, isSkip=$isSkip, " +
                "isVisible=$isVisible, title=$title, content=$content, contentLanguage=$contentLanguage)"
    }

    /**
     * Step 10 carries four separate lists of photos and videos to insert and to delete, each empty
     * by default.
     */
    data class Photo(
        override val isComplete: Boolean = false,
        val insPhotos: List<InsPhotoData> = emptyList(),
        val insVideos: List<InsVideoData> = emptyList(),
        val delPhotos: List<DelPhotoData> = emptyList(),
        val delVideos: List<DelVideoData> = emptyList()
    ) : Stage2JoinData(10, isSkip = true) {
        override fun toString(): String =
            "Photo(step=$step, isPrev=$isPrev, isComplete=$isComplete, isSkip=$isSkip, " +
                "isVisible=$isVisible, insPhotos=$insPhotos, insVideos=$insVideos, " +
                "delPhotos=$delPhotos, delVideos=$delVideos)"
    }
}
