/*
 * Builds the guide page for each pager index: for pages 0, 1 and 2 it formats a main and a sub
 * string from resources, inserting a keyword into each and giving that keyword a bold
 * HoneyColors.color8 style. Both results are stored in the shared refs and then passed, with the
 * page index, to EditProfileGuideLayout. Because every composed page writes the same two refs,
 * they hold the texts of whichever page composed last.
 */
package com.zaldebex.global.feature_edit_profile

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.zaldebex.global.feature_edit_profile.compoenent.EditProfileGuideLayout
import app.res.StringIds
import app.theme.HoneyColors
import app.ui.util.KeywordHighlighter
import kotlin.jvm.internal.Ref

// The texts are written into refs shared with the enclosing screen.
class EditProfilePagerContent(
    private val mainText: Ref.ObjectRef<AnnotatedString>,
    private val subText: Ref.ObjectRef<AnnotatedString>
) {

    /**
     * Composable, so the stringResource calls resolve against the current configuration and run
     * again on recomposition.
     */
    @Composable
    fun renderPage(pagerScope: PagerScope,idx:Int) {
        // An index other than 0, 1 or 2 matches no branch, so nothing is drawn and the refs keep
        // their earlier texts.
        when(idx){
            0->{
                // The keyword fills the template's placeholder and is also passed to
                // KeywordHighlighter with the bold style, so the same string is both inserted and
                // styled.
                mainText.element = KeywordHighlighter.highlight(
                    text = String.format(stringResource(StringIds.page1MainText), stringResource(StringIds.page1MainKeyword)),
                    keyword = stringResource(StringIds.page1MainKeyword),
                    style = SpanStyle(color = HoneyColors.color8, fontWeight = FontWeight.Bold)
                )

                subText.element = KeywordHighlighter.highlight(
                    text = String.format(stringResource(StringIds.page1SubText), stringResource(StringIds.page1SubKeyword)),
                    keyword = stringResource(StringIds.page1SubKeyword),
                    style = SpanStyle(color = HoneyColors.color8, fontWeight = FontWeight.Bold)
                )
                // Reads back the refs just written, so the layout gets this page's texts.
                EditProfileGuideLayout(idx,mainText.element,subText.element)
            }

            // Same steps as page 0, using the page2 resources.
            1->{
                mainText.element = KeywordHighlighter.highlight(
                    text = String.format(stringResource(StringIds.page2MainText), stringResource(StringIds.page2MainKeyword)),
                    keyword = stringResource(StringIds.page2MainKeyword),
                    style = SpanStyle(color = HoneyColors.color8, fontWeight = FontWeight.Bold)
                )

                subText.element = KeywordHighlighter.highlight(
                    text = String.format(stringResource(StringIds.page2SubText), stringResource(StringIds.page2SubKeyword)),
                    keyword = stringResource(StringIds.page2SubKeyword),
                    style = SpanStyle(color = HoneyColors.color8, fontWeight = FontWeight.Bold)
                )
                EditProfileGuideLayout(idx,mainText.element,subText.element)
            }

            // Same steps using the page3 resources; index 2 is the last page rendered.
            2->{
                mainText.element = KeywordHighlighter.highlight(
                    text = String.format(stringResource(StringIds.page3MainText), stringResource(StringIds.page3MainKeyword)),
                    keyword = stringResource(StringIds.page3MainKeyword),
                    style = SpanStyle(color = HoneyColors.color8, fontWeight = FontWeight.Bold)
                )

                subText.element = KeywordHighlighter.highlight(
                    text = String.format(stringResource(StringIds.page3SubText), stringResource(StringIds.page3SubKeyword)),
                    keyword = stringResource(StringIds.page3SubKeyword),
                    style = SpanStyle(color = HoneyColors.color8, fontWeight = FontWeight.Bold)
                )
                EditProfileGuideLayout(idx,mainText.element,subText.element)
            }
        }
    }
}
