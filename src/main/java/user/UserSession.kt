package user

import app.core.context.AppConfig

/** What the signed-in member's own profile allows. */
object UserSession {
    /** The map's filter and boost need a profile with at least one photo or video. */
    fun isProfileComplete(): Boolean = !AppConfig.myInfo?.member?.media.isNullOrEmpty()
}
