/*
 * Source of force-update data: gives a Flow of the response for a given device, market and app
 * version.
 */
package update;

import kotlinx.coroutines.flow.Flow;
import com.zaldebex.global.common_model.splash.ForceUpdateResponseData;

public interface ForceUpdateRepository {

    Flow<ForceUpdateResponseData> getForceUpdate(String device,
                       String market,
                       String version);

}
