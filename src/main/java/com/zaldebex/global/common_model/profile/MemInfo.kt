/*
 * Holds one member's profile as Gson maps it from JSON, with a key field and a display string for
 * each attribute, plus the result of comparing this profile with another. The comparison part is
 * the sameProfile list, which isHighlightKey checks to decide whether an attribute is highlighted,
 * and the common strings listing shared languages, interests, foods and exercise. Several Kotlin
 * property names differ from their JSON names, so the SerializedName values, not the property
 * names, must match the payload.
 */
package com.zaldebex.global.common_model.profile

import com.google.gson.annotations.SerializedName

/**
 * Most attributes appear twice, as a Key field and a Str field mapped from JSON names such as
 * heightStrKey and heightStr. The Kotlin names sometimes drop or change parts; for example,
 * exerciseFrequencyKey reads mateHealthFreqKey. jobStr is typed Any, so Gson fills it with
 * whatever JSON type arrives (a string, a number as Double, a map or a list), and callers must
 * check its type before treating it as text.
 */
data class MemInfo(
    @SerializedName("introductionStrKey")
    val introductionKey : String = "",
    @SerializedName("firstNameKey")
    val firstNameKey: String = "",
    @SerializedName("lastNameKey")
    val lastNameKey: String = "",
    @SerializedName("ethnicityStrKey")
    val ethnicityKey: String = "",
    @SerializedName("heightStrKey")
    val heightKey: String = "",
    @SerializedName("bodyTypeStrKey")
    val bodyTypeKey: String = "",
    @SerializedName("jobStrKey")
    val jobKey: String = "",
    @SerializedName("personalityStrKey")
    val personalityKey: String = "",
    @SerializedName("smokeStrKey")
    val smokeKey: String = "",
    @SerializedName("drinkStrKey")
    val drinkKey: String = "",
    @SerializedName("religionStrKey")
    val religionKey: String = "",
    @SerializedName("educationStrKey")
    val educationKey: String = "",
    @SerializedName("languageStrKey")
    val languageKey: String = "",
    @SerializedName("childStrKey")
    val childKey: String = "",
    @SerializedName("parentingPlanStrKey")
    val parentingPlanKey: String = "",
    @SerializedName("interestsStrKey")
    val interestKey: String = "",
    @SerializedName("favoriteFoodStrKey")
    val favoriteFoodKey: String = "",
    @SerializedName("exerciseStrKey")
    val exerciseKey: String = "",
    @SerializedName("mateHealthFreqKey")
    val exerciseFrequencyKey: String = "",
    @SerializedName("mateHealthIntnsKey")
    val exerciseIntensityKey: String = "",
    @SerializedName("starSignStrKey")
    val starSignKey: String = "",
    @SerializedName("birthplaceStrKey")
    val birthplaceKey : String = "",

    @SerializedName("sexualOrientationKey")
    val sexualOrientationKey : String = "",

    @SerializedName("introductionStr")
    val introductionStr: String = "",
    @SerializedName("firstName")
    val firstName: String = "",
    @SerializedName("lastName")
    val lastName: String = "",
    @SerializedName("ethnicityStr")
    val ethnicityStr: String = "",
    @SerializedName("heightStr")
    val heightStr: String = "",
    @SerializedName("bodyTypeStr")
    val bodyTypeStr: String = "",
    @SerializedName("jobStr")
    val jobStr: Any = "",
    @SerializedName("personalityStr")
    val personalityStr: String = "",
    @SerializedName("smokeStr")
    val smokeStr: String = "",
    @SerializedName("drinkStr")
    val drinkStr: String = "",
    @SerializedName("religionStr")
    val religionStr: String = "",
    @SerializedName("religionIsOpen")
    val religionIsOpen: String = "n",
    @SerializedName("educationStr")
    val educationStr: String = "",
    @SerializedName("languageStr")
    val languageStr: String = "",
    @SerializedName("childStr")
    val childStr: String = "",
    @SerializedName("parentingPlanStr")
    val parentingPlanStr: String = "",
    @SerializedName("interestsStr")
    val interestsStr: String = "",
    @SerializedName("favoriteFoodStr")
    val favoriteFoodStr: String = "",
    @SerializedName("exerciseStr")
    val exerciseStr: String = "",
    @SerializedName("mateHealthFreqStr")
    val exerciseFrequencyStr: String = "",
    @SerializedName("mateHealthIntnsStr")
    val exerciseIntensityStr: String = "",
    @SerializedName("starSignStr")
    val starSignStr: String = "",
    @SerializedName("birthplaceStr")
    val birthplaceStr: String = "",


    // ===== 비교 결과 =====
    @SerializedName("sameProfile")
    val sameProfile: List<String> = emptyList(),

    // 친화도용 정보 목록
    @SerializedName("commonLanguageStr")
    val commonLanguageStr: String = "",
    @SerializedName("commonInterestsStr")
    val commonInterestsStr: String = "",
    @SerializedName("commonFavoriteFoodStr")
    val commonFavoriteFoodStr: String = "",
    @SerializedName("commonExerciseStr")
    val commonExerciseStr: String = "",
) {

    fun isHighlightKey(key: String): Boolean{
        // Exact, case-sensitive membership test on sameProfile. With sameProfile = ["jobStrKey"],
        // the call isHighlightKey("jobStrKey") returns true and isHighlightKey("JobStrKey")
        // returns false. An empty list makes every key false, and duplicate entries change
        // nothing.
        return sameProfile.contains(key)
    }
}
