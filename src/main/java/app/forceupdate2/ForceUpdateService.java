/*
 * Declares one call that returns force-update data as a Kotlin Flow, given an application id and
 * two version strings.
 */
package app.forceupdate2;

import kotlinx.coroutines.flow.Flow;
import com.zaldebex.global.common_model.splash.ForceUpdateResponseData;

public interface ForceUpdateService {
    Flow<ForceUpdateResponseData> getForceUpdate(String applicationId, String installedVersion, String latestVersion);
}
