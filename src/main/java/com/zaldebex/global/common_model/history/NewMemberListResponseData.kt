package com.zaldebex.global.common_model.history

/**
 * One member of the new member list as the server sends it: the fields of the list's member row,
 * which NewMemberListUseCase copies it into by JSON name.
 */
typealias NewMemberListResponseData = NewMemberItemData.NewMemberItem
