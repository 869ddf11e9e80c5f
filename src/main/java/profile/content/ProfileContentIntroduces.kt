package profile.content

/**
 * [ProfileContent]의 인생을 한마디로 응답 데이터 클래스
 *
 * @property promptCode 운영에서 제공하는 성격 코드
 */
data class ProfileContentIntroduces(
    val promptCode: Int?,
    val prompt: String?,
    val introduceNo: Int?,
    val introduceOriginal: String?,
    val introduceTranslate: String?,
    val introduceLanguage: String?
)
