package com.zaldebex.global.common_model

/**
 * The main list section of the app arguments; nothing reads its fields.
 */
class MainListArgumentsData
