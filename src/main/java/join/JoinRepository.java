package join;

import com.zaldebex.global.core.model.core_join_model.BaseJoinData;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Methods taking a Continuation are suspend functions whose Object return is either the result or
 * the suspension marker. The Flow methods take none, so they are ordinary calls, not suspend
 * functions.
 */
public interface JoinRepository {
    Object fetchJoinCount(String joinEntityId, int timeout, Continuation continuation);

    Object fetchJoinPage(String joinEntityId, int timeout, Continuation continuation);

    Object submitJoin(String joinEntityId, int timeout, int retryTimeout, BaseJoinData joinData, Continuation continuation);

    Flow<Integer> observeJoinStatus(String joinEntityId);

    Flow<BaseJoinData> observeJoinList(
            String filterType,
            int page,
            int pageSize);

    Flow<Integer> observeJoinDetail(String joinEntityId);
    Object cancelJoin(String joinEntityId, Continuation continuation);

    Flow<String> observeJoins();

    Flow<Boolean> observeJoinHistory(String cursor);

    Object updateJoinNotify(String joinEntityId, boolean enabled, Continuation continuation);
}
