/*
 * Copies a map marker entity into MapMarkerModel field by field and keeps every null, so a missing
 * coordinate or priority only fails later, when the model's ClusterItem methods read it.
 */
package com.zaldebex.global.core.model.core_map_model

import androidx.annotation.Keep
import com.zaldebex.global.core.entities.map.MapMarkerEntity

@Keep
fun MapMarkerEntity.toMapMarkerModel(): MapMarkerModel =
    MapMarkerModel(
        memNo = this.memNo,
        gender = this.gender,
        relationship = this.relationship,
        photoUrl = this.photoUrl,
        latitude = this.latitude,
        longitude = this.longitude,
        countryCode = this.countryCode,
        tier = this.tier,
        priority = this.priority
    )
