package profile.content

import com.zaldebex.global.core.model.core_profile_model.ReceiveLikesMediaModel

/**
 * [ProfileContent]의 사진, 영상을 나타내는 데이터, url들을 저장하고 있음
 *
 * @property id 이미지/비디오 아이디
 * @property url 이미지/비디오 서버측 주소
 * @property thumbnailUrl 썸네일 주소
 * @property blurUrl 흐림 처리된 이미지 주소
 * @property type 구분코드 (영상/이미지)
 * @property representativeYn 대표사진 유무
 * @property orderNumber 사진 순서
 * @property promptCode 운영 측에서 제공하는 성격 코드
 * @property prompt 성격 코드에 대한 설명문
 */
data class ProfileContentMedia(
    val id: Int,
    val url: String,
    val thumbnailUrl: String?,
    val blurUrl: String?,
    val type: String,
    val representativeYn: String?,
    val orderNumber: Int,
    val promptCode: Int?,
    val prompt: String?
) {
    /** [ReceiveLikesMediaModel]로 변환, 없는 주소는 빈 문자열로 채움 */
    fun toReceiveLikesMediaModel(): ReceiveLikesMediaModel {
        // Arguments are positional, so the order here (id, type, url, thumbnail, blur) must follow
        // the model's constructor. A null thumbnail or blur URL becomes an empty string, never
        // null.
        return ReceiveLikesMediaModel(
            this.id,
            this.type,
            this.url,
            this.thumbnailUrl ?: "",
            this.blurUrl ?: "",
            this.promptCode,
            this.prompt
        )
    }
}
