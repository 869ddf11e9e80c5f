package profile.content

/**
 * 거주지 날씨: the weather id, icon and temperature of the residence, each absent when unknown.
 */
data class ProfileWeather(
    val id: String?,
    val icon: String?,
    val temperature: String?
)
