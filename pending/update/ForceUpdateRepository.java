package update;

import xg.f_2;

public interface ForceUpdateRepository {

    /**
     * reqType2 comes before reqType. Both are Strings, so swapping them still compiles.
     */
    f_2 getForceUpdate(String reqType2,
                       String reqType,
                       String curVersion);

}
