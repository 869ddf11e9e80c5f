package app.serverconfig

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * 네트워크 종류(Wi-Fi, Cellular, Unavailable)를 감지하는 유틸리티 객체.
 */
object NetworkTypeDetector {

    enum class NetworkType {
        WIFI,
        CELLULAR,
        UNAVAILABLE
    }

    /**
     * 현재 활성 네트워크의 타입을 반환합니다.
     *
     * @param context Context
     * @return NetworkType (WIFI, CELLULAR, or UNAVAILABLE)
     */
    fun getNetworkType(context: Context): NetworkType {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // A null active network or missing capabilities means no connection, which is reported as
        // UNAVAILABLE.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            ?: return NetworkType.UNAVAILABLE

        // Cellular wins when both transports are present; any other transport, such as Ethernet,
        // is reported as UNAVAILABLE.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.CELLULAR
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.WIFI
            else -> NetworkType.UNAVAILABLE
        }
    }
}
