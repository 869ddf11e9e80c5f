package app.home;

import api.ApiRequest;

import kotlin.coroutines.Continuation;

import stream.DataStream;

/**
 * Most calls return a DataStream; restoreDown alone is a suspending call taking a Continuation and
 * returning Object.
 */
public interface HomeRepository {
    DataStream checkMyProfile();

    DataStream getCountryList();

    DataStream getLikeNotice();

    DataStream getMainInfo(ApiRequest request);

    DataStream getMainList(ApiRequest request);

    DataStream getMainListV2(ApiRequest request);

    DataStream getMainListV2NoneProfile(ApiRequest request);

    DataStream getNewNoticeV2();

    DataStream getProfileCheck();

    DataStream getSwipeMemList(ApiRequest request);

    Object restoreDown(ApiRequest request, Continuation continuation);

    DataStream sendUpDown(ApiRequest request);

    DataStream sendUserWarnConfirm(ApiRequest request);
}
