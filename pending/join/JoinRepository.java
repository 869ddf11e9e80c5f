package join;

import com.zaldebex.global.core.model.core_join_model.BaseJoinData;

import kotlin.coroutines.Continuation;

import stream.DataStream;

/**
 * Methods taking a Continuation are suspend functions whose Object return is either the result or
 * the suspension marker. The DataStream methods take none, so they are ordinary calls, not suspend
 * functions.
 */
public interface JoinRepository {
    Object fetchJoinCount(String joinEntityId, int timeout, Continuation continuation);

    Object fetchJoinPage(String joinEntityId, int timeout, Continuation continuation);

    Object submitJoin(String joinEntityId, int timeout, int retryTimeout, BaseJoinData joinData, Continuation continuation);

    DataStream observeJoinStatus(String joinEntityId);

    DataStream observeJoinList(
            String filterType,
            int page,
            int pageSize);

    DataStream observeJoinDetail(String joinEntityId);
    Object cancelJoin(String joinEntityId, Continuation continuation);

    DataStream observeJoins();

    DataStream observeJoinHistory(String cursor);

    Object updateJoinNotify(String joinEntityId, boolean enabled, Continuation continuation);
}
