package app.data.repository

import com.zaldebex.global.core.model.core_join_model.BaseJoinData
import com.zaldebex.global.join.JoinStatusDataSource

/**
 * Each method forwards its arguments unchanged to a single data-source call. The callee's name
 * often differs from the method's, so check the data source before relying on a name.
 */
class JoinRepositoryImpl(
  private val dataSource: JoinStatusDataSource,
) : JoinRepository {

  override fun observeMember(memNo: String) =
    dataSource.observeJoinStatus(memNo)

  override suspend fun submitJoin(memNo: String, memNo3: Int, join: Int, profile: BaseJoinData) {
    dataSource.submitJoin(memNo, memNo3, join, profile)
  }

  override fun observeProfile(memNo: String, join: Int, autoLogin: Int) =
    dataSource.observeJoinList(memNo, join, autoLogin)

  /**
   * This calls fetchJoinPage and returns nothing, so any result it produces stays inside the data
   * source.
   */
  override suspend fun updateProfile(memNo: String, memNo3: Int) {
    dataSource.fetchJoinPage(memNo, memNo3)
  }

  override fun observeNickName(memNo: String) =
    dataSource.observeJoinDetail(memNo)

  override suspend fun deleteMember(memNo: String) {
    dataSource.cancelJoin(memNo)
  }

  /**
   * location is passed through without a range check.
   */
  override suspend fun updateLocation(memNo: String, location: Int) {
    dataSource.fetchJoinCount(memNo, location)
  }

  override fun observeCountryList() =
    dataSource.observeJoins()

  override fun observePlaceDetail(memNo: String) =
    dataSource.observeJoinHistory(memNo)

  override suspend fun updateMarketing(memNo: String, pushAgree: Boolean) {
    dataSource.updateJoinNotify(memNo, pushAgree)
  }

}
