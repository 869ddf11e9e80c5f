/*
 * Pairs a ProfileField category with its ProfileItem and derives a resource id from the category.
 */
package com.zaldebex.global.feature_edit_profile.compoenent

import app.res.DrawableIds

data class Profile(val category: ProfileField, val item: ProfileItem) {
    /**
     * Worked out once at construction; HEIGHT gives DrawableIds.height. The when has no else
     * branch, so it compiles only while every ProfileField constant is listed, and a new constant
     * needs a mapping here. As a body property it is left out of equals, hashCode, copy and
     * toString, which use category and item only.
     */
    val stringResId: Int = when (category) {
        ProfileField.HEIGHT -> DrawableIds.height
        ProfileField.PERSONALITY -> DrawableIds.personality
        ProfileField.BODY_TYPE -> DrawableIds.bodyType
        ProfileField.ETHNICITY -> DrawableIds.ethnicity
        ProfileField.RELIGION -> DrawableIds.religion
        ProfileField.SMOKE -> DrawableIds.smoke
        ProfileField.DRINK -> DrawableIds.drink
        ProfileField.STAR_SIGN -> DrawableIds.starSign
        ProfileField.EDUCATION -> DrawableIds.education
        ProfileField.RELATIONSHIP -> DrawableIds.relationship
        ProfileField.SEXUALITY -> DrawableIds.sexuality
        ProfileField.CHILD -> DrawableIds.child
        ProfileField.CHILD_PLAN -> DrawableIds.childPlan
        ProfileField.LANGUAGE -> DrawableIds.language
        ProfileField.BIRTHPLACE -> DrawableIds.birthplace
        ProfileField.JOB -> DrawableIds.job
        ProfileField.HEALTH -> DrawableIds.health
        ProfileField.INTEREST -> DrawableIds.interest
        ProfileField.FAVORITE_FOOD -> DrawableIds.favoriteFood
    }

    /**
     * Empty, but gives Profile.Companion as a target for extension functions.
     */
    companion object
}
