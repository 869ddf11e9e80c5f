/*
 * Checks the rules that combine and label profile elements in the profile, map and home models,
 * and the conversion of an edited introduce into request data. The profile helpers build every
 * element through el, so between cases only the health, frequency and intensity slots differ.
 * setHealthData merges those three slots into one element of type health. The map model's merge
 * and the home model's setElementType are checked on their own element types, which take the same
 * arguments.
 */
package com.zaldebex.global.core.model.core_profile_model

import com.zaldebex.global.core.model.core_edit_profile_model.MyProfileIntroduceModel
import com.zaldebex.global.core.model.core_home_model.MainProfileElementModel
import com.zaldebex.global.core.model.core_home_model.MainProfileProfileModel
import com.zaldebex.global.core.model.core_home_model.MainProfileProfileModel.Companion.setElementType
import com.zaldebex.global.core.model.core_map_model.MapElementModel
import com.zaldebex.global.core.model.core_map_model.MapProfileItemModel
import com.zaldebex.global.core.model.core_map_model.MapProfileItemModel.Companion.setHealthData
import com.zaldebex.global.core.model.core_profile_model.ProfileItemModel.Companion.getEachProfileIntroduce
import com.zaldebex.global.core.model.core_profile_model.ProfileItemModel.Companion.setHealthData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ProfileElementRulesTest {

    /**
     * Builds an element with the given translated values and same items. key lets a test see which
     * element's translatedKey the merge keeps.
     */
    private fun el(vararg values: String, same: List<String> = emptyList(), key: String = "k") =
        ProfileElementModel("y", key, values.toList(), same, "y", null, null)

    /**
     * The elements are positional: health, frequency and intensity are the 17th to 19th of the 21
     * elements. One introduce is attached after them.
     */
    private fun profile(health: ProfileElementModel, frequency: ProfileElementModel, intensity: ProfileElementModel) =
        ProfileItemModel(
            "o", "t", "en", 1.5, el(), el(), el(), el(), el(), el(), el(), el(), el(), el(), el(), el(),
            el(), el(), el(), el(), health, frequency, intensity, el(), el(), null,
            listOf(ProfileIntroduceModel("en", 1, "o", "t", "p", 2))
        )

    @Test
    fun healthMergesFrequencyIntensityAndHealthKeepingABlankSlot() {
        val item = profile(el("run", same = listOf("s3"), key = "hk"), el("3x", same = listOf("s1")), el())
        val merged = item.setHealthData()
        // The merge takes frequency, then intensity, then health. An empty intensity becomes the
        // word blank, so health stays in third place. sameItems are joined in the same order,
        // giving s1 then s3, since the empty intensity adds nothing. The result keeps health's key
        // hk.
        assertEquals(listOf("3x", "blank", "run"), merged.translatedValue)
        assertEquals(listOf("s1", "s3"), merged.sameItems)
        assertEquals("hk", merged.translatedKey)
        assertEquals("health", merged.type)
        // When all three slots are filled, the values come out as 3x, 5h, run with no placeholder.
        assertEquals(listOf("3x", "5h", "run"), profile(el("run"), el("3x"), el("5h")).setHealthData().translatedValue)
        assertNull(item.getEachProfileIntroduce(1))
    }

    @Test
    fun mapHealthHasNoBlankAndElementsGetTheirFieldNames() {
        // Map and home elements are built from the same seven arguments as ProfileElementModel.
        fun m(vararg v: String) = MapElementModel("y", "k", v.toList(), emptyList(), "y", null, null)
        fun h(vararg v: String) = MainProfileElementModel("y", "k", v.toList(), emptyList(), "y", null, null)
        // The map model uses the same positional layout: run is the 17th element, 3x the 18th, and
        // intensity is left empty.
        val map = MapProfileItemModel(
            "o", "t", "en", 0.0, m(), m(), m(), m(), m(), m(), m(), m(), m(), m(), m(), m(),
            m(), m(), m(), m(), m("run"), m("3x"), m(), m(), m(), null, emptyList()
        )
        val merged = map.setHealthData()
        // Unlike the profile merge, an empty intensity is simply dropped here: the result is 3x
        // then run, with no blank.
        assertEquals(listOf("3x", "run"), merged.translatedValue)
        assertEquals("health", merged.type)

        val home = MainProfileProfileModel(
            "o", "t", "en", 0.0, h(), h(), h(), h(), h(), h(), h(), h(), h(), h(), h(), h(),
            h(), h(), h(), h(), h(), h(), h(), h(), h(), null, emptyList()
        )
        // setElementType works on the home model in place, giving each element a type named after
        // the field that holds it.
        home.setElementType()
        assertEquals("ethnicity", home.ethnicity.type)
        assertEquals("favorFood", home.favorFood.type)
    }

    @Test
    fun introduceEditsCarryTheirNumberAndNewOnesAreNegative() {
        // toIntroduceData takes contentNo from 11 and promptCode from 4, keeping the text and the
        // language.
        val data = MyProfileIntroduceModel(4, "p", 11, "hello", null, "en").toIntroduceData()
        assertEquals(listOf<Any>(11, 4, "hello", "en"), listOf(data.contentNo, data.promptCode, data.introduceText, data.language))
        assertTrue(MyProfileIntroduceModel.initMyProfileIntroduceModel().introduceNo!! < 0)
    }
}
