package profile.content

/**
 * 프로필 자기소개 데이터 모델
 *
 * @property introduceOriginal 첫 시작이 되는 자기소개 원본 데이터
 * @property introduceTranslate 자기소개에 대한 번역 데이터
 * @property introduceLanguage 사용 언어
 * @property ethnicity 인종
 * @property height 키
 * @property relationship 관계
 * @property bodyType 체형
 * @property birthPlace 출생지
 * @property personality 성격
 * @property language 사용가능한 언어
 * @property smoke 흡연
 * @property drink 음주
 * @property religion 종교
 * @property starSign 별자리
 * @property job 직업
 * @property sexuality 성정체성
 * @property education 학력
 * @property child 아이 여부
 * @property childPlan 가족계획
 * @property health 건강
 * @property healthFrequency 운동 빈도
 * @property healthIntensity 운동 강도
 * @property interest 취미
 * @property favorFood 식단
 * @property introduces [ProfileContentIntroduces] 한마디 소개 데이터
 */
data class ProfileContentProfile(
    val introduceOriginal: String,
    val introduceTranslate: String,
    val introduceLanguage: String,
    val ethnicity: ProfileContentElement,
    val height: ProfileContentElement,
    val relationship: ProfileContentElement,
    val bodyType: ProfileContentElement,
    val birthPlace: ProfileContentElement,
    val personality: ProfileContentElement,
    val language: ProfileContentElement,
    val smoke: ProfileContentElement,
    val drink: ProfileContentElement,
    val religion: ProfileContentElement,
    val starSign: ProfileContentElement,
    val job: ProfileContentElement,
    val sexuality: ProfileContentElement,
    val education: ProfileContentElement,
    val child: ProfileContentElement,
    val childPlan: ProfileContentElement,
    val health: ProfileContentElement,
    val healthFrequency: ProfileContentElement,
    val healthIntensity: ProfileContentElement,
    val interest: ProfileContentElement,
    val favorFood: ProfileContentElement,
    val introduces : List<ProfileContentIntroduces>?
) {
    /**
     * Index is zero-based into the short introductions list. Returns null when the list is null or
     * the index is out of range (negative or at least the size), for example index 3 on a list of
     * two, so callers must handle a missing entry rather than catch an exception.
     */
    fun getIntroduce(i: Int): ProfileContentIntroduces? {
        // getOrNull checks bounds, so a missing list and a short list give the same null result.
        return introduces?.getOrNull(i)
    }
}
