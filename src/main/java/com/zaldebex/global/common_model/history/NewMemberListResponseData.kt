package com.zaldebex.global.common_model.history

/**
 * One member of the new member list; nothing reads its fields.
 */
class NewMemberListResponseData
