/*
 * Retrofit interface for a GIF listing API, with featured and search calls sent as GET query
 * strings. Static helpers fill in defaults for omitted arguments: the caller passes every argument
 * together with a bit mask, each set bit swaps one argument for its default before the interface
 * method runs, and the handler must be null.
 */
package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.message.GifListResponseData;

import app.core.context.AppConfig;

import retrofit2.http.GET;
import retrofit2.http.Query;
import kotlinx.coroutines.flow.Flow;

public interface GifService {
    /**
     * The path is relative and resolves against the base URL of the Retrofit instance that creates
     * this service; Retrofit URL-encodes each query value.
     */
    @GET("featured")
    Flow<GifListResponseData> getFeaturedGifResult(
            @Query(value = "pos") String pos,
            @Query(value = "limit") int limit,
            @Query(value = "key") String key,
            @Query(value = "client_key") String clientKey,
            @Query(value = "contentfilter") String contentfilter);

    /**
     * Adds the search term as q ahead of the same five parameters that the featured call takes.
     */
    @GET("search")
    Flow<GifListResponseData> getSearchedGifResult(
            @Query(value = "q") String query,
            @Query(value = "pos") String pos,
            @Query(value = "limit") int limit,
            @Query(value = "key") String key,
            @Query(value = "client_key") String clientKey,
            @Query(value = "contentfilter") String contentfilter);

    /**
     * Each helper mirrors one interface method, and its mask bits follow that method's parameter
     * order.
     */
    public abstract class GifServiceDefaults {
        /**
         * limit is an int, so the caller must still pass some value in that slot even when bit 2
         * requests the default of 40.
         */
        public static Flow<GifListResponseData> getFeaturedGifResultDefault(GifService gifService, String pos, int limit, String key, String clientKey, String contentfilter, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeaturedGifResult");
            }
            // Mask bits 1, 2, 4, 8, 16 select pos "", limit 40, key and client_key from AppConfig,
            // and contentfilter "medium". Example: mask = 3 replaces pos and limit only.
            return gifService.getFeaturedGifResult((mask & 1) != 0 ? "" : pos, (mask & 2) != 0 ? 40 : limit, (mask & 4) != 0 ? AppConfig.INSTANCE.getDefaultValue() : key, (mask & 8) != 0 ? AppConfig.INSTANCE.getDefaultValue() : clientKey, (mask & 16) != 0 ? "medium" : contentfilter);
        }

        public static Flow<GifListResponseData> getSearchedGifResultDefault(GifService gifService, String query, String pos, int limit, String key, String clientKey, String contentfilter, int mask, Object handler) {
            // As in the featured helper, the handler check runs before any argument is replaced.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSearchedGifResult");
            }
            // The query has no default, so the mask starts at bit 2 for pos. Example: mask = 6 gives
            // pos "" and limit 40 with the other arguments passed through.
            return gifService.getSearchedGifResult(query, (mask & 2) != 0 ? "" : pos, (mask & 4) != 0 ? 40 : limit, (mask & 8) != 0 ? AppConfig.INSTANCE.getDefaultValue() : key, (mask & 16) != 0 ? AppConfig.INSTANCE.getDefaultValue() : clientKey, (mask & 32) != 0 ? "medium" : contentfilter);
        }
    }
}
