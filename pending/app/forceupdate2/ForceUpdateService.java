package app.forceupdate2;

import flow.Flow;

/**
 * Returns a Flow for one application id and its installed and latest version strings.
 */
public interface ForceUpdateService {
    Flow getForceUpdate(String applicationId, String installedVersion, String latestVersion);
}
