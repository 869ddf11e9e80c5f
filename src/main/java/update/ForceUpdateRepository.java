package update;

import kotlinx.coroutines.flow.Flow;
import com.zaldebex.global.common_model.splash.ForceUpdateResponseData;

public interface ForceUpdateRepository {

    /**
     * reqType2 comes before reqType. Both are Strings, so swapping them still compiles.
     */
    Flow<ForceUpdateResponseData> getForceUpdate(String reqType2,
                       String reqType,
                       String curVersion);

}
