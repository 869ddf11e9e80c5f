package com.zaldebex.global.core_network.datasource.profile;

import com.zaldebex.global.common_model.RestApiData;
import com.zaldebex.global.core.entities.profile.TranslateAboutMeEntity;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;

import kotlinx.coroutines.flow.Flow;

/**
 * Methods taking a Continuation are suspending and return their result through it; the others
 * return an Flow handle.
 */
public interface ProfileRemoteDataSource {
    public Object checkMemberStatus(@Body RequestBody request, Continuation<? super RestApiData> continuation);

    public Object checkProfileShare(@Body RequestBody request, Continuation<? super RestApiData> continuation);

    public Object getTranslateAboutMe(@Body RequestBody request, Continuation<? super TranslateAboutMeEntity> continuation);

    /**
     * Raw Continuation here, unlike the typed ones above, so the result type is not fixed by this
     * signature.
     */
    public Object restoreDown(RequestBody request, Continuation continuation);

    public Object sendUpDown(RequestBody request, Continuation continuation);

    public Flow checkBlock(RequestBody request);

    public Object checkSendLikeFree(RequestBody request, Continuation continuation);

    public Flow getMapLocData(RequestBody request);

    public Flow getMapUserData(RequestBody request);

    public Flow getMemberStatus(RequestBody request);

    public Flow getMsgBadgeSel(RequestBody request);

    /**
     * Takes no request body, unlike most members.
     */
    public Flow getProfileMy();

    public Flow getProfileOpen(RequestBody request);

    public Flow getProfileOther(RequestBody request);

    public Flow getProfileVisit(RequestBody request);

    public Flow getProfileVisitPostVisitIns(RequestBody request);

    public Flow getTranslateContent(RequestBody request);

    public Flow getTranslateLikeConts(RequestBody request);

    public Object getTranslatedProfileListData(RequestBody request, Continuation continuation);

    public Flow postProfileVisitIns(RequestBody request);

    /**
     * No request argument; readLike and readUpDown depend on no caller input.
     */
    public Flow readLike();

    public Flow readUpDown();

    public Flow receiveLikesConfirm(RequestBody request);

    public Flow sendBlock(RequestBody request);

    public Flow sendBlockV3(RequestBody request);

    public Flow sendLike(RequestBody request);

    public Flow sendProfileUpdate(RequestBody request);
}
