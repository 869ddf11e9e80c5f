/*
 * Picks what to show for a received like. If transYn is yes, it sends the stored translation. If
 * there is a user comment, it translates it through language detection and CommentsCollector.
 * Otherwise it sends a generic comment for the like's kind.
 */
package com.zaldebex.global.feature_profile_compose

import app.core.context.LanguageDetector
import app.res.StringIds
import com.zaldebex.global.common_util.extension.isYes
import mvi.FlowScope
import mvi.send

suspend fun translateLikeRoutine(
    scope: FlowScope,
    model: ProfileV2VieModel
) {
    // If the state holds no like data, nothing is sent.
    val likeData = (scope.state as ProfileUiState).likeData
        ?: return

    when {
        isYes(likeData.likeConts.transYn) ->
            send(scope, ProfileEvent.LikeTranslated(likeData.likeConts.transComment))
        else -> {
            // This is used only when there is no user comment. A likeSlct other than b, c or d
            // gives an empty string.
            val topicStr = when(likeData.likeConts.likeSlct) {
                "b" -> model.applicationContext.getString(StringIds.photo_basic_comment)
                "c" -> model.applicationContext.getString(StringIds.video_basic_comment)
                "d" -> model.applicationContext.getString(StringIds.about_me_basic_comment)
                else -> ""
            }

            when {
                isYes(likeData.likeConts.commentYn) ->
                    LanguageDetector.detectLanguage(likeData.likeConts.comment)
                        .collect(CommentsCollector(model, likeData, scope))

                else -> send(scope, ProfileEvent.BasicComment(topicStr))
            }
        }
    }
}
