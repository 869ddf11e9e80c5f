/*
 * Declares the remote calls for profile data: own and other profiles, visits, likes, up and down
 * votes, blocking, translation, badges and map data. Most calls take a RequestBody with the
 * caller's input; getProfileMy, readLike and readUpDown take none. Two call styles exist side by
 * side: methods with a Continuation suspend and deliver one result through it, while methods
 * returning Flow hand back a stream to collect. Some results are common_model response types and
 * others are core entity types, so callers handle both families.
 */
package com.zaldebex.global.core_network.datasource.profile;

import com.zaldebex.global.common_model.RestApiData;
import com.zaldebex.global.core.entities.profile.TranslateAboutMeEntity;

import com.zaldebex.global.common_model.MapLocResponseData;
import com.zaldebex.global.common_model.MapUserResponseData;
import com.zaldebex.global.common_model.RestApiResponseData;
import com.zaldebex.global.common_model.profile.ProfileMsgBadgeResponseData;
import com.zaldebex.global.common_model.profile.ProfileResponseData;
import com.zaldebex.global.common_model.profile.ProfileTranslateInfoResponseData;
import com.zaldebex.global.common_model.profile_v2.CheckBlockResponseData;
import com.zaldebex.global.common_model.profile_v2.SendBlockResponseData;
import com.zaldebex.global.core.entities.like.LikeCheckFreeEntity;
import com.zaldebex.global.core.entities.profile.RestoreDownEntity;
import com.zaldebex.global.core.entities.profile.UpDownEntity;
import com.zaldebex.global.core.entities.profile_my.MyProfileEntity;
import com.zaldebex.global.core.entities.profile_my.ProfileUpdateEntity;
import com.zaldebex.global.core.entities.profile_other.BadgeUpdEntity;
import com.zaldebex.global.core.entities.profile_other.OtherProfileEntity;
import com.zaldebex.global.core.entities.profile_other.ReceiveLikesConfirmEntity;
import com.zaldebex.global.core.entities.profile_other.TranslateContentEntity;
import com.zaldebex.global.core.entities.profile_other.TranslateLikeContsEntity;

import okhttp3.RequestBody;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;

import kotlinx.coroutines.flow.Flow;

/**
 * Methods taking a Continuation are suspending and return their result through it; the others
 * return an Flow handle.
 */
public interface ProfileRemoteDataSource {
    /**
     * checkMemberStatus suspends and returns RestApiData, while getMemberStatus below returns the
     * same type as a Flow; the choice depends on whether the caller runs in a coroutine or
     * collects a stream.
     */
    public Object checkMemberStatus(@Body RequestBody request, Continuation<? super RestApiData> continuation);

    public Object checkProfileShare(@Body RequestBody request, Continuation<? super RestApiData> continuation);

    /**
     * Returns a core entity, TranslateAboutMeEntity, by suspending; getTranslateContent and
     * getTranslateLikeConts also return entity types, but as Flow.
     */
    public Object getTranslateAboutMe(@Body RequestBody request, Continuation<? super TranslateAboutMeEntity> continuation);

    public Object restoreDown(RequestBody request, Continuation<? super RestoreDownEntity> continuation);

    public Object sendUpDown(RequestBody request, Continuation<? super UpDownEntity> continuation);

    /**
     * checkBlock returns CheckBlockResponseData as a Flow, while sendBlock and sendBlockV3 return
     * RestApiResponseData and SendBlockResponseData respectively, so code moving between them must
     * change how it reads the result.
     */
    public Flow<CheckBlockResponseData> checkBlock(RequestBody request);

    public Object checkSendLikeFree(RequestBody request, Continuation<? super LikeCheckFreeEntity> continuation);

    public Flow<MapLocResponseData> getMapLocData(RequestBody request);

    public Flow<MapUserResponseData> getMapUserData(RequestBody request);

    public Flow<RestApiData> getMemberStatus(RequestBody request);

    public Flow<ProfileMsgBadgeResponseData> getMsgBadgeSel(RequestBody request);

    /**
     * Takes no request, like readLike and readUpDown, so the caller supplies no input.
     */
    public Flow<MyProfileEntity> getProfileMy();

    /**
     * getProfileOpen, getProfileVisit and getProfileVisitPostVisitIns all return
     * ProfileResponseData, so their results can share one handler.
     */
    public Flow<ProfileResponseData> getProfileOpen(RequestBody request);

    public Flow<OtherProfileEntity> getProfileOther(RequestBody request);

    public Flow<ProfileResponseData> getProfileVisit(RequestBody request);

    public Flow<ProfileResponseData> getProfileVisitPostVisitIns(RequestBody request);

    public Flow<TranslateContentEntity> getTranslateContent(RequestBody request);

    public Flow<TranslateLikeContsEntity> getTranslateLikeConts(RequestBody request);

    /**
     * Suspends and resolves to ProfileTranslateInfoResponseData, unlike the Flow-based translate
     * calls above.
     */
    public Object getTranslatedProfileListData(RequestBody request, Continuation<? super ProfileTranslateInfoResponseData> continuation);

    /**
     * Returns the generic RestApiResponseData, as sendBlock and sendLike do.
     */
    public Flow<RestApiResponseData> postProfileVisitIns(RequestBody request);

    public Flow<BadgeUpdEntity> readLike();

    public Flow<BadgeUpdEntity> readUpDown();

    public Flow<ReceiveLikesConfirmEntity> receiveLikesConfirm(RequestBody request);

    public Flow<RestApiResponseData> sendBlock(RequestBody request);

    public Flow<SendBlockResponseData> sendBlockV3(RequestBody request);

    public Flow<RestApiResponseData> sendLike(RequestBody request);

    public Flow<ProfileUpdateEntity> sendProfileUpdate(RequestBody request);
}
