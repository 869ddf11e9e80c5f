package app.pay;

import kotlinx.coroutines.flow.Flow;

import network.ApiRequest;

/**
 * Each payment operation hands back a Flow rather than a direct result.
 */
public interface PayRepository {

    Flow payTry(ApiRequest request);

    Flow payEnd(ApiRequest request);

    Flow checkPayTry();
}
