package com.zaldebex.global.common_model

/**
 * The new member list section of the app arguments; nothing reads its fields.
 */
class NewMemberListArgumentsData
