/*
 * Implements JoinRepository by forwarding each call to a join.JoinRepository, with no conversion
 * or caching of its own. The load, fetch and get methods return the delegate's observe results
 * directly, and each suspend save method calls one delegate method and returns Unit.
 */
package app.data.repository

import com.zaldebex.global.core.model.core_join_model.BaseJoinData

class JoinRepositoryImpl(
  private val dataSource: join.JoinRepository,
) : JoinRepository {

  override fun loadMemberInfo(memNo: String) =
    dataSource.observeJoinStatus(memNo)

  override suspend fun saveJoinData(memNo: String, memNo3: Int, join: Int, profile: BaseJoinData) {
    dataSource.submitJoin(memNo, memNo3, join, profile)
  }

  override fun loadMemberPage(memNo: String, join: Int, autoLogin: Int) =
    dataSource.observeJoinList(memNo, join, autoLogin)

  override suspend fun saveCurrentStep(memNo: String, memNo3: Int) {
    dataSource.fetchJoinPage(memNo, memNo3)
  }

  override fun loadMember(memNo: String) =
    dataSource.observeJoinDetail(memNo)

  /**
   * Saving the current member number is done through the delegate's cancelJoin, with memNo passed
   * unchanged.
   */
  override suspend fun saveCurrentMemNo(memNo: String) {
    dataSource.cancelJoin(memNo)
  }

  override suspend fun saveCurrentStage(memNo: String, location: Int) {
    dataSource.fetchJoinCount(memNo, location)
  }

  override fun fetchDefaultValue() =
    dataSource.observeJoins()

  override fun getMemberInfo(memNo: String) =
    dataSource.observeJoinHistory(memNo)

  override suspend fun saveSuccessJoin(memNo: String, pushAgree: Boolean) {
    dataSource.updateJoinNotify(memNo, pushAgree)
  }

}
