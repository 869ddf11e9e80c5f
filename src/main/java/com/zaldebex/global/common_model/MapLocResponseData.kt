package com.zaldebex.global.common_model

/**
 * The reply of api/getMapLocData: the envelope and the clusters of the asked level (continents, countries or
 * locations) that the profile map draws.
 */
data class MapLocResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: List<BaseMarkerData.ClusterMarkerData> = emptyList()
) : RestApiCommonData
