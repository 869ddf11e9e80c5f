/*
 * A single process-wide holder for paging counters, a user list and four item lists. reset
 * restores the counters to their starting values, replaces userListData with a fresh instance and
 * empties all four lists.
 */
package app.core.context

import com.zaldebex.global.common_model.home.UserListData
import com.zaldebex.global.common_model.profile.ProfilePageData

object AppState {
    var startPage : Int = 1
    var pageSize : Int = 1
    var currentPage: Int = 0
    var totalCount: Int = 0
    var userListData = UserListData()
    val pendingItems = mutableListOf<Int>()
    val completedItems = mutableListOf<ProfilePageData>()
    val failedItems = mutableListOf<Any>()
    val savedItems = mutableListOf<Any>()

    fun reset() {
        startPage = 1
        pageSize = 1
        currentPage = 0
        totalCount = 0
        pendingItems.clear()
        completedItems.clear()
        userListData = UserListData()
        failedItems.clear()
        savedItems.clear()
    }
}
