package profile.content

/**
 * 사용자의 거주지 위치
 *
 * @property country 국가명
 * @property countryCode 국가 코드
 * @property location 위치
 * @property locationCode 위치 코드
 * @property continent 대륙
 * @property continentDetail 상세 대륙
 * @property timezone 시간대
 * @property weather [ProfileWeather]
 */
data class ProfileContentResidenceLocation(
    val country: String,
    val countryCode: String,
    val location: String,
    val locationCode: String,
    val continent: String,
    val continentDetail: String,
    val timezone: String?,
    val weather: ProfileWeather?
)
