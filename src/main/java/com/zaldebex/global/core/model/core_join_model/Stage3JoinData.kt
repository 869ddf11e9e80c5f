/*
 * Models the eleven questions of the third join stage as one sealed type, each subclass holding a
 * fixed step number and the answer chosen so far. Each subclass passes its step and flags to the
 * base constructor, so step, isPrev, isSkip and isVisible are fixed per type rather than per
 * instance, while isComplete and the answer are data class fields. Generated equals and copy use
 * only those fields, so copy() keeps the answer but rebuilds the base with isVisible back to true.
 */
package com.zaldebex.global.core.model.core_join_model

import com.zaldebex.global.common_model.join.PlaceResultData

/**
 * The base flags default to true, and every subclass here passes isSkip and isVisible as true;
 * isVisible is the only mutable flag.
 */
sealed class Stage3JoinData(override val step: Int, override val isPrev: Boolean = true, override val isSkip:Boolean = true, override var isVisible: Boolean = true):
    BaseJoinData {
    //흡연
    data class Smoke(
        override val isComplete: Boolean = false,
        val smoke: ProfileCodeModel = ProfileCodeModel()
    ) : Stage3JoinData(1, false, true, true) {
        /**
         * Step 1 is the only subclass passing isPrev as false. The override adds step and isSkip,
         * which the generated toString would leave out because they are base fields.
         */
        override fun toString(): String =
            "Smoke(step=$step, isComplete=$isComplete, isSkip=$isSkip, smoke=$smoke)"
    }


    //음주
    data class Drink(
        override val isComplete: Boolean = false,
        val drink: ProfileCodeModel = ProfileCodeModel()
    ) : Stage3JoinData(2, true, true, true) {
        override fun toString(): String =
            "Drink(step=$step, isComplete=$isComplete, isSkip=$isSkip, drink=$drink)"
    }

    //자녀여부
    data class IsChildren(
        override val isComplete: Boolean = false,
        val isChildren: ProfileCodeModel = ProfileCodeModel()
    ) : Stage3JoinData(3, true, true, true) {
        override fun toString(): String =
            "IsChildren(step=$step, isComplete=$isComplete, isSkip=$isSkip, isChildren=$isChildren)"
    }

    //자녀계획
    data class ChildrenPlan(
        override val isComplete: Boolean = false,
        val childrenPlan: ProfileCodeModel = ProfileCodeModel()
    ) : Stage3JoinData(4, true, true, true) {
        override fun toString(): String =
            "ChildrenPlan(step=$step, isComplete=$isComplete, isSkip=$isSkip, childrenPlan=$childrenPlan)"
    }

    //출생지
    data class Birthplace(
        override val isComplete: Boolean = false,
        val birthPlace: PlaceResultData = PlaceResultData()
    ) : Stage3JoinData(5, true, true, true) {
        /**
         * This is the only subclass that holds a PlaceResultData instead of a ProfileCodeModel.
         */
        override fun toString(): String =
            "Birthplace(step=$step, isComplete=$isComplete, isSkip=$isSkip, birthPlace=$birthPlace)"
    }

    //최종학력
    data class EducationLevel(
        override val isComplete: Boolean = false,
        val educationLevel: ProfileCodeModel = ProfileCodeModel()
    ) :
        Stage3JoinData(6, true, true, true) {
        override fun toString(): String =
            "EducationLevel(step=$step, isComplete=$isComplete, isSkip=$isSkip, educationLevel=$educationLevel)"
    }

    //직업
    data class Job(
        override val isComplete: Boolean = false,
        var jobList: List<ProfileCodeModel> = emptyList(),
        val newJobList: List<ProfileCodeModel> = emptyList()
    ) : Stage3JoinData(7, true, true, true) {
        /**
         * Unlike the other overrides, this one also prints isPrev. jobList is a var, so
         * reassigning it changes equals and hashCode of the same instance.
         */
        override fun toString(): String =
            "Job(step=$step, isPrev=$isPrev, isComplete=$isComplete, isSkip=$isSkip, jobList=$jobList, newJobList=$newJobList)"
    }

    //운동량
    data class ExerciseIntense(
        override val isComplete: Boolean = false,
        val exerciseIntense: ProfileCodeModel = ProfileCodeModel()
    ) : Stage3JoinData(8, true, true, true) {
        override fun toString(): String =
            "ExerciseIntense(step=$step, isComplete=$isComplete, isSkip=$isSkip, exerciseIntense=$exerciseIntense)"
    }

    //좋아하는 음식
    data class FavoriteFood(
        override val isComplete: Boolean = false,
        val favoriteFoodList: List<ProfileCodeModel> = emptyList()
        ) : Stage3JoinData(9, true, true, true) {
        /**
         * Like Job, this holds a list of codes, empty by default, rather than a single code.
         */
        override fun toString(): String =
            "FavoriteFood(step=$step, isComplete=$isComplete, isSkip=$isSkip, favoriteFoodList=$favoriteFoodList)"
    }

    //체형
    data class BodyType(
        override val isComplete: Boolean = false,
        val bodyType: ProfileCodeModel = ProfileCodeModel()
    ) : Stage3JoinData(10, true, true, true) {
        override fun toString(): String =
            "BodyType(step=$step, isComplete=$isComplete, isSkip=$isSkip, bodyType=$bodyType)"
    }

    //별자리
    data class StarSign(
        override val isComplete: Boolean = false,
        val starSign: ProfileCodeModel = ProfileCodeModel()
    ) : Stage3JoinData(11, true, true, true) {
        /**
         * Step 11 is the highest; the subclasses cover steps 1 to 11 with no gaps or repeats.
         */
        override fun toString(): String =
            "StarSign(step=$step, isComplete=$isComplete, isSkip=$isSkip, starSign=$starSign)"
    }
}
