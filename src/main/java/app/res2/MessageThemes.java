/*
 * Supplies a fixed set of message themes as one list built at class initialization and hands it
 * out through a single getter. Each entry is a MessageThemeData built positionally from a flag, an
 * index, a name, hex colour strings, DrawableIds values, style words and a preview drawable. Each
 * entry carries two runs of these values. In the second run, Aurora, Wave, Sunset and Lavender
 * switch to "#ffffff", iconWhite, buttonLight and "white", while default and CottonCandy keep
 * "black". Nothing here modifies the list after it is built.
 */
package app.res2;

import com.zaldebex.global.common_model.message.MessageThemeData;

import java.util.List;

import app.res.DrawableIds;
import kotlin.collections.CollectionsKt;

/**
 * Abstract holder with only static members; the theme data lives in one shared static list, not
 * per instance.
 */
public abstract class MessageThemes {

    /**
     * Holds six themes in order: default, Aurora, CottonCandy, Wave, Sunset and Lavender. Each
     * entry passes false first, and its int argument matches its list position from 0 to 5, so
     * get(n) returns the theme whose index is n. In every run, the style word fixes the two
     * strings after it. "single" is followed by one hex colour and then "". "singleGradient" is
     * followed by "" and then two comma-separated colours, as in Aurora's "#13dbc7,#00c8d6".
     * "totalGradient" is followed by two empty strings.
     */
    private static final List<MessageThemeData> themes = CollectionsKt.listOf(
            new MessageThemeData(
                    false,
                    0,
                    "default",
                    "#956800",
                    "#202020",
                    "#956800",
                    DrawableIds.iconDefault,
                    "single",
                    "#f1f1f1",
                    "",
                    "#909090",
                    DrawableIds.buttonGray,
                    "black",
                    "#202020",
                    "#956800",
                    DrawableIds.iconDefault,
                    "single",
                    "#ffd52e",
                    "",
                    "#956800",
                    DrawableIds.buttonDefault,
                    "black",
                    DrawableIds.previewDefault
            ),
            new MessageThemeData(
                    false,
                    1,
                    "Aurora",
                    "#005c63",
                    "#202020",
                    "#005c63",
                    DrawableIds.iconAurora,
                    "single",
                    "#e6f5f4",
                    "",
                    "#202020",
                    DrawableIds.buttonDark,
                    "black",
                    "#ffffff",
                    "#ffffff",
                    DrawableIds.iconWhite,
                    "singleGradient",
                    "",
                    "#13dbc7,#00c8d6",
                    "#ffffff",
                    DrawableIds.buttonLight,
                    "white",
                    DrawableIds.previewAurora
            ),
            new MessageThemeData(
                    false,
                    2,
                    "CottonCandy",
                    "#956800",
                    "#202020",
                    "#956800",
                    DrawableIds.iconDefault,
                    "totalGradient",
                    "",
                    "",
                    "#202020",
                    DrawableIds.buttonDark,
                    "black",
                    "#202020",
                    "#956800",
                    DrawableIds.iconDefault,
                    "totalGradient",
                    "",
                    "",
                    "#202020",
                    DrawableIds.buttonDark,
                    "black",
                    DrawableIds.previewCottonCandy
            ),
            new MessageThemeData(
                    false,
                    3,
                    "Wave",
                    "#00459e",
                    "#202020",
                    "#00459e",
                    DrawableIds.iconWave,
                    "single","#ebf2fc",
                    "",
                    "#202020",
                    DrawableIds.buttonLight,
                    "black","#ffffff",
                    "#ffffff",
                    DrawableIds.iconWhite,
                    "single",
                    "#388efe",
                    "",
                    "#ffffff",
                    DrawableIds.buttonLight,
                    "white",
                    DrawableIds.previewWave
            ),
            new MessageThemeData(
                    false,
                    4,
                    "Sunset",
                    "#844303",
                    "#202020",
                    "#844303",
                    DrawableIds.iconSunset,
                    "single","#fff1e2",
                    "",
                    "#202020",
                    DrawableIds.buttonDark,
                    "black","#ffffff",
                    "#ffffff",
                    DrawableIds.iconWhite,
                    "single",
                    "#ff9324",
                    "",
                    "#ffffff",
                    DrawableIds.buttonLight,
                    "white",
                    DrawableIds.previewSunset
            ),
            new MessageThemeData(
                    false,
                    5,
                    "Lavender",
                    "#3c0095",
                    "#202020",
                    "#3c0095",
                    DrawableIds.iconLavender,
                    "single","#fdefff",
                    "",
                    "#202020",
                    DrawableIds.buttonDark,
                    "black","#ffffff",
                    "#ffffff",
                    DrawableIds.iconWhite,
                    "single",
                    "#987df9",
                    "",
                    "#ffffff",
                    DrawableIds.buttonLight,
                    "white",
                    DrawableIds.previewLavender
            )
    );

    /**
     * Returns the same list instance on every call, not a copy, typed as a raw List, so callers
     * must cast elements to MessageThemeData. With six entries, the valid positions are 0 to 5,
     * and get throws IndexOutOfBoundsException for any other position.
     */
    public static final List getThemes() {
        return themes;
    }
}
