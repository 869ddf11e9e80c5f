package com.zaldebex.global.common_model

/**
 * The reply of api/getMapUserData: the envelope and the members of the asked area or cluster, as the profile
 * map lists them.
 */
data class MapUserResponseData(
    override val code: String = "",
    override val description: String = "",
    val result: MapUserResult = MapUserResult()
) : RestApiCommonData

/** The members of a map area, each as a marker of the profile map. */
data class MapUserResult(val list: List<BaseMarkerData.DetailClusterMarkerData> = emptyList())
