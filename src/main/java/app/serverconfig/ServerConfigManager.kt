/*
 * Keeps the server addresses in AppConfig and AppPreferences in step. saveServerInfo hands fresh
 * ServerInfoData to AppConfig and writes each of its ten URLs to preferences. pushStoredServerInfo
 * rebuilds the same data from those stored values and hands it to AppConfig, so AppConfig can be
 * filled without new data.
 */
package app.serverconfig

import app.core.context.AppConfig
import app.preferences.AppPreferences
import com.zaldebex.global.common_model.ServerInfoData

class ServerConfigManager(private val preferences: AppPreferences) {

    fun pushStoredServerInfo() {
        AppConfig.setServerInfo(
            ServerInfoData(
                photoUrl = preferences.basePhotoUrl,
                photoUploadUrl = preferences.basePhotoUploadUrl,
                videoUrl = preferences.baseVideoUrl,
                videoUploadUrl = preferences.baseVideoUploadUrl,
                webUrl = preferences.webUrl,
                apiUrl = preferences.apiUrl,
                payApiUrl = preferences.payApiUrl,
                imgServerUrl = preferences.imgServerUrl,
                socketUrl = preferences.socketUrl,
                videoCallSocketUrl = preferences.videoCallSocketUrl,
            )
        )
    }

    /**
     * AppConfig is set before preferences are written, so readers of AppConfig see the new URLs at
     * once.
     */
    fun saveServerInfo(data: ServerInfoData) {
        AppConfig.setServerInfo(data)
        preferences.apply {
            webUrl = data.webUrl
            apiUrl = data.apiUrl
            payApiUrl = data.payApiUrl
            imgServerUrl = data.imgServerUrl
            basePhotoUrl = data.photoUrl
            basePhotoUploadUrl = data.photoUploadUrl
            baseVideoUrl = data.videoUrl
            baseVideoUploadUrl = data.videoUploadUrl
            socketUrl = data.socketUrl
            videoCallSocketUrl = data.videoCallSocketUrl
        }
    }

    companion object
}
