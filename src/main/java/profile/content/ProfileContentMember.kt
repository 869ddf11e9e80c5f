package profile.content

/**
 * 사용자 데이터 통합 모델
 *
 * @property memNo 사용자 고유번호
 * @property gender 성별
 * @property nickName 닉네임
 * @property age 나이
 * @property phoneNumber 전화번호
 * @property residenceLocation 위치 관련 데이터 모델
 * @property profile [ProfileContentProfile] 자기소개 상세 멤버 클래스
 * @property media [ProfileContentMedia] 썸네일 멤버 클래스
 */
data class ProfileContentMember(
    val memNo: Int,
    val gender: String,
    val nickName: String,
    val age: Int,
    val phoneNumber: String?,
    val activeStatus: String?,
    val residenceLocation: ProfileContentResidenceLocation,
    val profile: ProfileContentProfile,
    val media: List<ProfileContentMedia>
) {
    /**
     * media 데이터만 업데이트 시 사용
     */
    fun withMedia(updatedList: List<ProfileContentMedia>): ProfileContentMember {
        // Returns a new member with only the media list replaced and every other field shared;
        // this instance is unchanged.
        return copy(
            media = updatedList
        )
    }
}
