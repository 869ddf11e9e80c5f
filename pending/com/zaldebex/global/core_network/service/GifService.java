package com.zaldebex.global.core_network.service;

import com.zaldebex.global.common_model.message.GifListResponseData;

import app.core.context.AppConfig;

import pi.f_2;
import pi.t_2;

/**
 * Paths are relative, so the base address comes from the client this interface is built with.
 */
public interface GifService {
    /**
     * f_2 here is pi.f_2; the return type is written as xg.f_2 to keep the two apart.
     */
    @f_2("featured")
    xg.f_2<GifListResponseData> getFeaturedGifResult(
            @t_2(value = "pos") String pos,
            @t_2(value = "limit") int limit,
            @t_2(value = "key") String key,
            @t_2(value = "client_key") String clientKey,
            @t_2(value = "contentfilter") String contentfilter);

    @f_2("search")
    xg.f_2<GifListResponseData> getSearchedGifResult(
            @t_2(value = "q") String query,
            @t_2(value = "pos") String pos,
            @t_2(value = "limit") int limit,
            @t_2(value = "key") String key,
            @t_2(value = "client_key") String clientKey,
            @t_2(value = "contentfilter") String contentfilter);

    public abstract class GifServiceDefaults {
        public static xg.f_2 getFeaturedGifResultDefault(GifService gifService, String str, int i, String str2, String str3, String str4, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFeaturedGifResult");
            }
            // Mask bits 1, 2, 4, 8, 16 select pos "", limit 40, key and client_key from AppConfig,
            // and contentfilter "medium". Example: i2 = 3 replaces pos and limit only.
            return gifService.getFeaturedGifResult((i2 & 1) != 0 ? "" : str, (i2 & 2) != 0 ? 40 : i, (i2 & 4) != 0 ? AppConfig.INSTANCE.getDefaultValue() : str2, (i2 & 8) != 0 ? AppConfig.INSTANCE.getDefaultValue() : str3, (i2 & 16) != 0 ? "medium" : str4);
        }

        public static xg.f_2 getSearchedGifResultDefault(GifService gifService, String str, String str2, int i, String str3, String str4, String str5, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSearchedGifResult");
            }
            // The query has no default, so the mask starts at bit 2 for pos. Example: i2 = 6 gives
            // pos "" and limit 40 with the other arguments passed through.
            return gifService.getSearchedGifResult(str, (i2 & 2) != 0 ? "" : str2, (i2 & 4) != 0 ? 40 : i, (i2 & 8) != 0 ? AppConfig.INSTANCE.getDefaultValue() : str3, (i2 & 16) != 0 ? AppConfig.INSTANCE.getDefaultValue() : str4, (i2 & 32) != 0 ? "medium" : str5);
        }
    }
}
