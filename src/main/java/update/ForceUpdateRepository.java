package update;

import kotlinx.coroutines.flow.Flow;

public interface ForceUpdateRepository {

    /**
     * reqType2 comes before reqType. Both are Strings, so swapping them still compiles.
     */
    Flow getForceUpdate(String reqType2,
                       String reqType,
                       String curVersion);

}
