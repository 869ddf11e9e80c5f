package com.zaldebex.global.common_model

/**
 * The map section of the app arguments; nothing reads its fields.
 */
class GoogleMapData
