/*
 * Checks the mappers from billing entities to models. The item-info response carries its
 * subscribe, amber and boost blocks over field for field, and a missing amber block throws. The
 * product and benefit lists drop null entries but treat a missing list differently.
 */
package com.zaldebex.global.core.model.core_bm_model

import com.zaldebex.global.common_model.billing.BillingItemData
import com.zaldebex.global.common_model.subscribe.BenefitResponseData
import com.zaldebex.global.core.entities.bm.AmberInfoEntity
import com.zaldebex.global.core.entities.bm.AmberListEntity
import com.zaldebex.global.core.entities.bm.BoostInfoEntity
import com.zaldebex.global.core.entities.bm.ItemInfoEntity
import com.zaldebex.global.core.entities.bm.ItemInfoResultEntity
import com.zaldebex.global.core.entities.bm.SubscribeBenefitEntity
import com.zaldebex.global.core.entities.bm.SubscribeInfoEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ItemInfoMapperTest {

    @Test
    fun itemInfoMapsTheThreeBlocks() {
        // A null description is accepted; the code and all three result blocks pass through
        // unchanged.
        val model = ItemInfoEntity(
            code = 1, description = null,
            result = ItemInfoResultEntity(
                SubscribeInfoEntity("y", "sub_1", "2025-01-01"),
                AmberInfoEntity(12),
                BoostInfoEntity(2, "n", 1800f, 600f)
            )
        ).toItemInfoModel()
        assertEquals(1, model.code)
        assertEquals(ItemInfoResultModel(SubscribeInfoModel("y", "sub_1", "2025-01-01"), AmberInfoModel(12), BoostInfoModel(2, "n", 1800f, 600f)), model.result)
    }

    /**
     * A null amber block makes toItemInfoResultModel throw NullPointerException instead of
     * returning a model.
     */
    @Test(expected = NullPointerException::class)
    fun itemInfoWithoutAnAmberBlockIsRejected() {
        ItemInfoResultEntity(SubscribeInfoEntity("n", null, ""), null, BoostInfoEntity(2, "n", 1f, 0f)).toItemInfoResultModel()
    }

    @Test
    fun productListsDropMissingEntriesAndKeepAMissingListApart() {
        val item = BillingItemData(itemCode = "a1")
        // A null entry is filtered out and the rest keep their order; a missing amber list stays
        // null.
        assertEquals(listOf(item), AmberListEntity(1, null, mutableListOf(item, null)).toAmberListModel().result)
        assertNull(AmberListEntity(1, null, null).toAmberListModel().result)
        val benefit = BenefitResponseData(itemCode = "s")
        // Benefit lists also drop nulls, but a missing benefit list becomes empty, not null,
        // unlike the amber list.
        assertEquals(listOf(benefit), SubscribeBenefitEntity("1", null, listOf(null, benefit)).toSubscribeBenefitModel().result)
        assertEquals(emptyList<BenefitResponseData>(), SubscribeBenefitEntity("1", null, null).toSubscribeBenefitModel().result)
    }
}
