package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.message.GifListResponseData;

import app.core.context.AppConfig;

import retrofit2.http.GET;
import retrofit2.http.Query;
import kotlinx.coroutines.flow.Flow;

/**
 * Paths are relative, so the base address comes from the client this interface is built with.
 */
public interface GifService {
    @GET("featured")
    Flow<GifListResponseData> getFeaturedGifResult(
            @Query(value = "pos") String pos,
            @Query(value = "limit") int limit,
            @Query(value = "key") String key,
            @Query(value = "client_key") String clientKey,
            @Query(value = "contentfilter") String contentfilter);

    @GET("search")
    Flow<GifListResponseData> getSearchedGifResult(
            @Query(value = "q") String query,
            @Query(value = "pos") String pos,
            @Query(value = "limit") int limit,
            @Query(value = "key") String key,
            @Query(value = "client_key") String clientKey,
            @Query(value = "contentfilter") String contentfilter);

    public abstract class GifServiceDefaults {
        public static Flow<GifListResponseData> getFeaturedGifResultDefault(GifService gifService, String str, int i, String str2, String str3, String str4, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeaturedGifResult");
            }
            // Mask bits 1, 2, 4, 8, 16 select pos "", limit 40, key and client_key from AppConfig,
            // and contentfilter "medium". Example: i2 = 3 replaces pos and limit only.
            return gifService.getFeaturedGifResult((i2 & 1) != 0 ? "" : str, (i2 & 2) != 0 ? 40 : i, (i2 & 4) != 0 ? AppConfig.INSTANCE.getDefaultValue() : str2, (i2 & 8) != 0 ? AppConfig.INSTANCE.getDefaultValue() : str3, (i2 & 16) != 0 ? "medium" : str4);
        }

        public static Flow<GifListResponseData> getSearchedGifResultDefault(GifService gifService, String str, String str2, int i, String str3, String str4, String str5, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSearchedGifResult");
            }
            // The query has no default, so the mask starts at bit 2 for pos. Example: i2 = 6 gives
            // pos "" and limit 40 with the other arguments passed through.
            return gifService.getSearchedGifResult(str, (i2 & 2) != 0 ? "" : str2, (i2 & 4) != 0 ? 40 : i, (i2 & 8) != 0 ? AppConfig.INSTANCE.getDefaultValue() : str3, (i2 & 16) != 0 ? AppConfig.INSTANCE.getDefaultValue() : str4, (i2 & 32) != 0 ? "medium" : str5);
        }
    }
}
