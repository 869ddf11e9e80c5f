/*
 * Implements ProfileRemoteDataSource by forwarding each call, with its request body unchanged, to
 * the ProfileService method of the same name, and returning that result as is. It keeps no state
 * beyond the service, so results, threading and errors all come from ProfileService. Some methods
 * are suspend and others are plain, following the interface; the suspend ones must be called from
 * a coroutine.
 */
package profile

import com.zaldebex.global.core_network.datasource.profile.ProfileRemoteDataSource
import com.zaldebex.global.core_network.service.ProfileService
import okhttp3.RequestBody

/**
 * 프로필 원격 데이터 소스 구현체
 * ProfileService의 메소드들을 위임 패턴으로 래핑
 *
 * @param service 프로필 관련 API 서비스
 */
class ProfileRemoteDataSourceImpl(
	private val service: ProfileService
) : ProfileRemoteDataSource {

	/**
	 * Plain function: the caller receives the service's return value directly, with no coroutine
	 * involved at this layer.
	 */
	override fun checkBlock(param: RequestBody) =
		service.checkBlock(param)

	/**
	 * Suspends for as long as service.checkMemberStatus does, and any exception it throws reaches
	 * the caller unchanged.
	 */
	override suspend fun checkMemberStatus(params: RequestBody) =
		service.checkMemberStatus(params)

	override suspend fun checkProfileShare(params: RequestBody) =
		service.checkProfileShare(params)

	override suspend fun checkSendLikeFree(params: RequestBody) =
		service.checkSendLikeFree(params)

	override fun getMapLocData(param: RequestBody) =
		service.getMapLocData(param)

	override fun getMapUserData(param: RequestBody) =
		service.getMapUserData(param)

	override fun getMemberStatus(param: RequestBody) =
		service.getMemberStatus(param)

	override fun getMsgBadgeSel(param: RequestBody) =
		service.getMsgBadgeSel(param)

	/**
	 * Builds no request body, because the service method takes no parameters.
	 */
	override fun getProfileMy() =
		service.getProfileMy()

	override fun getProfileOpen(param: RequestBody) =
		service.getProfileOpen(param)

	override fun getProfileOther(param: RequestBody) =
		service.getProfileOther(param)

	override fun getProfileVisit(param: RequestBody) =
		service.getProfileVisit(param)

	override fun getProfileVisitPostVisitIns(param: RequestBody) =
		service.getProfileVisitPostVisitIns(param)

	override suspend fun getTranslateAboutMe(params: RequestBody) =
		service.getTranslateAboutMe(params)

	override fun getTranslateContent(param: RequestBody) =
		service.getTranslateContent(param)

	override fun getTranslateLikeConts(param: RequestBody) =
		service.getTranslateLikeConts(param)

	override suspend fun getTranslatedProfileListData(params: RequestBody) =
		service.getTranslatedProfileListData(params)

	override fun postProfileVisitIns(param: RequestBody) =
		service.postProfileVisitIns(param)

	override fun readLike() =
		service.readLike()

	override fun readUpDown() =
		service.readUpDown()

	override fun receiveLikesConfirm(param: RequestBody) =
		service.receiveLikesConfirm(param)

	override suspend fun restoreDown(params: RequestBody) =
		service.restoreDown(params)

	override fun sendBlock(param: RequestBody) =
		service.sendBlock(param)

	/**
	 * Kept separate from sendBlock: the body goes only to sendBlockV3, and neither method falls
	 * back to the other.
	 */
	override fun sendBlockV3(param: RequestBody) =
		service.sendBlockV3(param)

	override fun sendLike(param: RequestBody) =
		service.sendLike(param)

	override fun sendProfileUpdate(param: RequestBody) =
		service.sendProfileUpdate(param)

	/**
	 * Suspend, unlike sendLike and sendProfileUpdate above, following the interface's declaration.
	 */
	override suspend fun sendUpDown(params: RequestBody) =
		service.sendUpDown(params)
}
