/*
 * Two list fetches returning raw Flows; fetchListFor also takes a screen id alongside the request
 * key.
 */
package app.repository;

import kotlinx.coroutines.flow.Flow;

public interface ListRequestSource {
    Flow fetchListFor(String screenId, String reqKey);
    Flow fetchList(String reqKey);
}
